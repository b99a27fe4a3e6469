package com.b2b.zngkdt.framework.tools.weight.address.addresslink;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when wheel view has started scroll
 *<p>The onScrollingFinished() method is called after wheel view stops scroll
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
