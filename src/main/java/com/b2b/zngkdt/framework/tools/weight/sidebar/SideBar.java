package com.b2b.zngkdt.framework.tools.weight.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar of letters at the side of a list. Touching or dragging along it reports
 * the letter under the finger, once each time that letter changes. It shows A to Z and # until
 * setStringB gives the letters the list really has.
 */
public class SideBar extends View {

	/**
	 * Told the letter under the finger.
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final int TEXT_COLOR = Color.rgb(0x66, 0x66, 0x66);
	private static final int CHOSEN_COLOR = Color.rgb(0x33, 0x99, 0xFF);
	private static final int TOUCH_BACKGROUND = 0x30000000;
	private static final float TEXT_SIZE_SP = 12;

	private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	/**
	 * Index of the letter under the finger, -1 while the bar is not touched.
	 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Replaces the letters shown, in the given order.
	 */
	public void setStringB(Object[] b) {
		letters = new String[b.length];
		for (int i = 0; i < b.length; i++) {
			letters[i] = String.valueOf(b[i]);
		}
		choose = -1;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0) {
			return;
		}
		if (choose != -1) {
			canvas.drawColor(TOUCH_BACKGROUND);
		}
		float cellHeight = (float) getHeight() / letters.length;
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
				getResources().getDisplayMetrics());
		// Many letters on a short bar get smaller text, so they never overlap.
		paint.setTextSize(Math.min(textSize, cellHeight * 0.8f));
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float baselineOffset = (cellHeight - metrics.ascent - metrics.descent) / 2;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? CHOSEN_COLOR : TEXT_COLOR);
			paint.setFakeBoldText(i == choose);
			canvas.drawText(letters[i], getWidth() / 2f, cellHeight * i + baselineOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.length == 0) {
			return false;
		}
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				invalidate();
				break;
			default:
				if (index != choose && index >= 0 && index < letters.length) {
					choose = index;
					if (onTouchingLetterChangedListener != null) {
						onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
					}
					invalidate();
				}
				break;
		}
		return true;
	}
}
