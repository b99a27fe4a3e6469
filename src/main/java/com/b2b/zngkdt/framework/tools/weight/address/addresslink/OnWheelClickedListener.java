package com.b2b.zngkdt.framework.tools.weight.address.addresslink;

/**
 * Wheel item click listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked
 * (pressed and released in place)
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when wheel item clicked.
	 * Item is not scrolled to center if it's clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
