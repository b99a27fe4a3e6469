package com.b2b.zngkdt.framework.tools.weight.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change by swiping only while fling is enabled; otherwise only
 * setCurrentItem (the tab buttons) moves it. Fling starts disabled.
 */
public class NoFlingViewPager extends ViewPager {

	private boolean isFlingEnable = false;

	public NoFlingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param enable true lets the user swipe between pages
	 */
	public void setFlingEnable(boolean enable) {
		this.isFlingEnable = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isFlingEnable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isFlingEnable && super.onTouchEvent(ev);
	}
}
