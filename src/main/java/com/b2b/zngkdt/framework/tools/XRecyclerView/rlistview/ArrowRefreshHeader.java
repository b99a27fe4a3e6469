package com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-to-refresh row that XRecyclerView keeps at position 0. Its visible height is the
 * distance the list has been pulled down; while refreshing it stays open at its content height.
 */
public class ArrowRefreshHeader extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_RELEASE_TO_REFRESH = 1;
	static final int STATE_REFRESHING = 2;
	static final int STATE_DONE = 3;

	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mStatusTextView;
	private int mState = STATE_NORMAL;
	/**
	 * Height of the arrow, spinner and text row: the open height while refreshing.
	 */
	private int mMeasuredHeight;
	private ValueAnimator mAnimator;
	private OnTopMoveListener mOnTopMoveListener;

	/**
	 * Told when the header opens (onCancel) and when it has closed again (onShow), so a bar laid
	 * over the top of the list can get out of the way while the list is pulled.
	 */
	public interface OnTopMoveListener {
		void onShow();

		void onCancel();
	}

	public ArrowRefreshHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mContainer = new LinearLayout(context);
		mContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(0, dp(10), 0, dp(10));
		mArrowImageView = new ImageView(context);
		mArrowImageView.setImageResource(android.R.drawable.arrow_down_float);
		content.addView(mArrowImageView, new LayoutParams(dp(20), dp(20)));
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgressBar.setVisibility(View.GONE);
		content.addView(mProgressBar, new LayoutParams(dp(20), dp(20)));
		mStatusTextView = new TextView(context);
		mStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mStatusTextView.setText("下拉刷新");
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = dp(10);
		content.addView(mStatusTextView, textParams);
		mContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		content.measure(unspecified, unspecified);
		mMeasuredHeight = content.getMeasuredHeight();
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	void setArrowImageView(int resid) {
		mArrowImageView.setImageResource(resid);
	}

	void setOnTopMoveListener(OnTopMoveListener listener) {
		mOnTopMoveListener = listener;
	}

	int getState() {
		return mState;
	}

	void setState(int state) {
		if (state == mState) {
			return;
		}
		switch (state) {
			case STATE_NORMAL:
				mArrowImageView.setVisibility(View.VISIBLE);
				mArrowImageView.setRotation(0);
				mProgressBar.setVisibility(View.GONE);
				mStatusTextView.setText("下拉刷新");
				break;
			case STATE_RELEASE_TO_REFRESH:
				mArrowImageView.setVisibility(View.VISIBLE);
				mArrowImageView.setRotation(180);
				mProgressBar.setVisibility(View.GONE);
				mStatusTextView.setText("释放立即刷新");
				break;
			case STATE_REFRESHING:
				mArrowImageView.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.VISIBLE);
				mStatusTextView.setText("正在刷新...");
				break;
			case STATE_DONE:
				mArrowImageView.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
				mStatusTextView.setText("刷新完成");
				break;
		}
		mState = state;
	}

	int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		int old = getVisibleHeight();
		if (height == old) {
			return;
		}
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
		if (mOnTopMoveListener != null) {
			if (old == 0) {
				mOnTopMoveListener.onCancel();
			} else if (height == 0) {
				mOnTopMoveListener.onShow();
			}
		}
	}

	/**
	 * Follows a finger move of delta pixels (already damped) at the top of the list.
	 */
	void onMove(float delta) {
		if (getVisibleHeight() > 0 || delta > 0) {
			stopAnimator();
			setVisibleHeight((int) delta + getVisibleHeight());
			if (mState <= STATE_RELEASE_TO_REFRESH) {
				setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
			}
		}
	}

	/**
	 * The finger has left: opens to the refreshing height when pulled far enough, otherwise
	 * closes. Returns true when this release starts a refresh.
	 */
	boolean releaseAction() {
		boolean isOnRefresh = false;
		if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
			setState(STATE_REFRESHING);
			isOnRefresh = true;
		}
		smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
		return isOnRefresh;
	}

	/**
	 * Shows the refreshing state without a pull.
	 */
	void startRefresh() {
		setState(STATE_REFRESHING);
		smoothScrollTo(mMeasuredHeight);
	}

	void refreshComplete() {
		setState(STATE_DONE);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// A refresh started in the meantime keeps the header open.
				if (mState == STATE_DONE) {
					smoothScrollTo(0);
					setState(STATE_NORMAL);
				}
			}
		}, 200);
	}

	private void stopAnimator() {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
	}

	private void smoothScrollTo(int destHeight) {
		stopAnimator();
		if (getVisibleHeight() == destHeight) {
			return;
		}
		mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
		mAnimator.setDuration(300);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}
}
