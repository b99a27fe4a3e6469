package com.b2b.zngkdt.framework.tools.weight.detailscrollview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.b2b.zngkdt.framework.tools.weight.detailscrollview.biz.OnScrollChangeStatus;

/**
 * Two pages stacked one above the other, each as tall as this view: its first child and its
 * second child. Pulling up past the end of the first page brings in the second; pulling down at
 * the start of the second goes back. Top() is called on arriving at the first page, Bottom() on
 * arriving at the second.
 */
public class ScrollViewContainer extends ViewGroup {

	private static final long ANIMATION_TIME = 300;

	/**
	 * 0 shows the first page, 1 the second.
	 */
	private int mCurrentPage = 0;
	/**
	 * Offset of the first page's top: 0 on the first page, minus the height on the second.
	 */
	private int mMoveLen = 0;
	private float mLastY;
	private boolean isPulling = false;
	private ValueAnimator mAnimator;
	private OnScrollChangeStatus mOnScrollChangeStatus;

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangeStaus(OnScrollChangeStatus onScrollChangeStatus) {
		this.mOnScrollChangeStatus = onScrollChangeStatus;
	}

	/**
	 * Goes back to the start of the first page.
	 */
	public void backToTop() {
		if (getChildCount() > 0) {
			getChildAt(0).scrollTo(0, 0);
		}
		moveToPage(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = getHeight();
		if (!isPulling && mAnimator == null) {
			mMoveLen = -mCurrentPage * height;
		}
		for (int i = 0; i < getChildCount() && i < 2; i++) {
			View child = getChildAt(i);
			int top = mMoveLen + i * height;
			child.layout(0, top, getWidth(), top + height);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getChildCount() < 2) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getY();
				isPulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mLastY;
				mLastY = ev.getY();
				if (!isPulling && mAnimator == null) {
					View page = getChildAt(mCurrentPage);
					float x = ev.getX();
					float y = ev.getY() - page.getTop();
					if ((mCurrentPage == 0 && dy < 0 && !canScroll(page, 1, x, y))
							|| (mCurrentPage == 1 && dy > 0 && !canScroll(page, -1, x, y))) {
						isPulling = true;
						// The page loses the gesture from here on.
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
						cancel.recycle();
					}
				}
				if (isPulling) {
					mMoveLen += (int) dy;
					if (mMoveLen > 0) {
						mMoveLen = 0;
					} else if (mMoveLen < -getHeight()) {
						mMoveLen = -getHeight();
					}
					requestLayout();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isPulling) {
					isPulling = false;
					int start = -mCurrentPage * getHeight();
					// A pull of a sixth of the height turns the page; less springs back.
					if (Math.abs(mMoveLen - start) > getHeight() / 6) {
						moveToPage(1 - mCurrentPage);
					} else {
						moveToPage(mCurrentPage);
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Whether the view under (x, y), or one of its descendants there, can still scroll in the
	 * direction (1 down the content, -1 up).
	 */
	private boolean canScroll(View view, int direction, float x, float y) {
		if (ViewCompat.canScrollVertically(view, direction)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			float localX = x + view.getScrollX();
			float localY = y + view.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (child.getVisibility() == VISIBLE && localX >= child.getLeft() && localX < child.getRight()
						&& localY >= child.getTop() && localY < child.getBottom()
						&& canScroll(child, direction, localX - child.getLeft(), localY - child.getTop())) {
					return true;
				}
			}
		}
		return false;
	}

	private void moveToPage(final int page) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		final int oldPage = mCurrentPage;
		mAnimator = ValueAnimator.ofInt(mMoveLen, -page * getHeight());
		mAnimator.setDuration(ANIMATION_TIME);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mMoveLen = (Integer) animation.getAnimatedValue();
				requestLayout();
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			private boolean canceled = false;

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (canceled) {
					return;
				}
				mAnimator = null;
				mCurrentPage = page;
				requestLayout();
				if (page != oldPage && mOnScrollChangeStatus != null) {
					if (page == 0) {
						mOnScrollChangeStatus.Top();
					} else {
						mOnScrollChangeStatus.Bottom();
					}
				}
			}
		});
		mAnimator.start();
	}
}
