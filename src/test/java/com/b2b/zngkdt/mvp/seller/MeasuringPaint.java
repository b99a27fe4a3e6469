package com.b2b.zngkdt.mvp.seller;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Robolectric's legacy graphics measure no text bounds (the native graphics runtime, which does,
 * has no Linux Arm build); the shop's "all products" tab sizes its label bitmap by them.
 */
@Implements(Paint.class)
public class MeasuringPaint extends ShadowPaint {

	@Implementation
	protected void getTextBounds(String text, int start, int end, Rect bounds) {
		bounds.set(0, -(int) getTextSize(), (int) measureText(text, start, end), 0);
	}
}
