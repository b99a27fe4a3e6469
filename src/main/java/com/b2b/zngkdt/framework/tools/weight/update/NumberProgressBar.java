/*
 * Draws a horizontal progress bar with three parts: a thick reached line, the "NN%" text just
 * after it, and a thin grey line for the rest. Progress starts at 0, only grows through
 * incrementProgressBy, and is capped at 100. onMeasure sizes the height to the tallest of the text
 * and the two lines, plus padding. onDraw places each part from the current width and progress on
 * every redraw.
 */
package com.b2b.zngkdt.framework.tools.weight.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar (0 to 100) with the percentage written at the end of the reached
 * part: a coloured line, "NN%", then a grey line for the rest.
 */
public class NumberProgressBar extends View {

	private static final int MAX = 100;

	private int mProgress = 0;
	private Paint mReachedPaint;
	private Paint mUnreachedPaint;
	private Paint mTextPaint;
	private float mReachedHeight;
	private float mUnreachedHeight;
	private float mTextOffset;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mReachedHeight = dp(2f);
		mUnreachedHeight = dp(1f);
		mTextOffset = dp(3f);
		mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mReachedPaint.setColor(Color.rgb(66, 145, 241));
		mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.rgb(66, 145, 241));
		mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * Adds by to the progress, which stops at 100.
	 */
	public void incrementProgressBy(int by) {
		// Zero or negative steps are ignored, so the progress never goes down.
		if (by > 0) {
			mProgress = Math.min(MAX, mProgress + by);
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ascent is negative, so this difference is the full height of a line of text.
		int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
		int height = Math.max(textHeight, (int) Math.max(mReachedHeight, mUnreachedHeight)) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerY = getHeight() / 2f;
		String text = mProgress + "%";
		float textWidth = mTextPaint.measureText(text);
		// For example, a content width of 200 at progress 50 puts the reached end 100 pixels from
		// the left padding.
		float reachedEnd = left + (right - left) * mProgress / MAX;
		float textStart = reachedEnd + mTextOffset;
		// Near 100% the text would run past the right edge. It is pinned there instead, and the
		// reached line ends one offset before it.
		if (textStart + textWidth > right) {
			textStart = right - textWidth;
			reachedEnd = textStart - mTextOffset;
		}
		if (reachedEnd > left) {
			canvas.drawRect(left, centerY - mReachedHeight / 2, reachedEnd, centerY + mReachedHeight / 2, mReachedPaint);
		}
		// Subtracting half of descent plus ascent puts the text's vertical middle on centerY.
		canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
		float unreachedStart = textStart + textWidth + mTextOffset;
		// When the text has been pinned to the right, this start lies past the edge and no grey
		// line is drawn.
		if (unreachedStart < right) {
			canvas.drawRect(unreachedStart, centerY - mUnreachedHeight / 2, right, centerY + mUnreachedHeight / 2, mUnreachedPaint);
		}
	}
}
