/*
 * Turns each array element into a reusable TextView row for a wheel: getItem and getEmptyItem both
 * go through getTextView, which reuses a TextView handed back by the wheel or builds a newly
 * styled one.
 */
package com.b2b.zngkdt.framework.tools.weight.address.addresslink;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over a fixed array: each item is a centred line of text (the item's toString).
 * The array never changes, so there is nothing to tell observers.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private static final int TEXT_COLOR = Color.rgb(0x58, 0x58, 0x58);
	private static final float TEXT_SIZE_SP = 18;
	private static final float PADDING_DP = 8;

	private final Context context;
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView textView = getTextView(convertView);
		// String.valueOf turns a null element into the text "null" rather than failing.
		textView.setText(String.valueOf(items[index]));
		return textView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView textView = getTextView(convertView);
		// Blank rows get the same styling and padding, so they are as tall as real rows.
		textView.setText("");
		return textView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	/**
	 * A convertView that is not a TextView is ignored, and a fresh view is made.
	 */
	private TextView getTextView(View convertView) {
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Converts dp to pixels for this screen, e.g. 8 dp at density 2 gives 16 px; the cast
		// drops any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
				context.getResources().getDisplayMetrics());
		textView.setPadding(padding, padding, padding, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		textView.setTextColor(TEXT_COLOR);
		// One line with an ellipsis keeps every row the same height, which a wheel that measures
		// only its first row relies on.
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}
}
