/*
 * Builds a banner from a ViewPager with a row of dots stacked over it in this FrameLayout.
 * setImageString or setImageInt makes one ImageView page per entry and passes the list to
 * setPages, which rebuilds the dots, installs a new adapter and restarts the timer. The
 * page-change listener repaints the dots on every page change. scrollTask reposts itself on the
 * shared handler, so startScroll and onDetachedFromWindow remove it first; a move is pending only
 * while isStar is true and the view has a window token.
 */
package com.b2b.zngkdt.framework.tools.weight.viewpager.autoviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.mvp.productdetail.adapter.ViewPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: one page per picture, a row of dots at the bottom, and (unless setIsStar(false)) a move
 * to the next page every few seconds while attached, back to the first after the last. A tap
 * reports the 0-based index of the page in the list given to setImageString / setImageInt.
 */
public class CarouseViewPager extends FrameLayout implements View.OnClickListener {

	/**
	 * Milliseconds between automatic moves, and also the wait before the first move after each
	 * startScroll.
	 */
	private static final long SCROLL_INTERVAL = 4000;

	private ViewPager mViewPager;
	private LinearLayout mSpoitLayout;
	/**
	 * Replaced, never appended to, by setPages; scrollTask reads its size for the wrap-around.
	 */
	private List<View> imageViewsList = new ArrayList<View>();
	/**
	 * One dot per page in the same order, so dot i marks page i.
	 */
	private List<View> spoitList = new ArrayList<View>();
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private boolean isStar = true;
	private onClick onClick;
	/**
	 * Created on the constructing thread, so scrollTask runs on that thread's looper.
	 */
	private Handler handler = new Handler();

	private Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// With zero or one page nothing moves, but the task still reposts itself below.
			if (imageViewsList.size() > 1) {
				// Wraps to the start: with 3 pages, from index 2 the target is (2 + 1) % 3 = 0.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % imageViewsList.size(), true);
			}
			// Reposting keeps the loop alive; only removeCallbacks ends it.
			handler.postDelayed(this, SCROLL_INTERVAL);
		}
	};

	public interface onClick {
		void onClick(int position);
	}

	public CarouseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = ImageLoadUtil.getImageLoader(context);
		options = ImageLoadUtil.getDisplayImageOptions();
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mSpoitLayout = new LinearLayout(context);
		mSpoitLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Added after the pager, so the dots draw on top of it, centred 8 dp above the bottom
		// edge.
		LayoutParams spoitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		spoitParams.bottomMargin = dp(8);
		addView(mSpoitLayout, spoitParams);
		// Keeps the dots in step whether the user swiped or scrollTask moved the page.
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectSpoit(position);
			}
		});
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * Pictures by URL; replaces any earlier pictures.
	 */
	public void setImageString(List<String> imageuris) {
		List<View> views = new ArrayList<View>();
		for (String uri : imageuris) {
			ImageView imageView = newPage();
			imageLoader.displayImage(uri, imageView, options);
			views.add(imageView);
		}
		setPages(views);
	}

	/**
	 * Pictures from the app's own drawables; replaces any earlier pictures.
	 */
	public void setImageInt(List<Integer> imageIds) {
		List<View> views = new ArrayList<View>();
		for (Integer id : imageIds) {
			ImageView imageView = newPage();
			imageView.setImageResource(id);
			views.add(imageView);
		}
		setPages(views);
	}

	public void setOnClick(onClick onClick) {
		this.onClick = onClick;
	}

	/**
	 * Shows or hides the row of dots (View.VISIBLE, View.GONE ...).
	 */
	public void setVisSpoit(int visibility) {
		mSpoitLayout.setVisibility(visibility);
	}

	/**
	 * @param isStar true turns the automatic page change on
	 */
	public void setIsStar(boolean isStar) {
		this.isStar = isStar;
		startScroll();
	}

	@Override
	public void onClick(View v) {
		if (onClick != null) {
			// The index comes from the pager's current item, not from v, because all pages share
			// this one listener.
			onClick.onClick(mViewPager.getCurrentItem());
		}
	}

	private ImageView newPage() {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		return imageView;
	}

	private void setPages(List<View> views) {
		imageViewsList = views;
		// Old dots are removed so the row again has exactly one dot per page.
		mSpoitLayout.removeAllViews();
		spoitList.clear();
		for (int i = 0; i < views.size(); i++) {
			View spoit = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
			params.leftMargin = dp(3);
			params.rightMargin = dp(3);
			mSpoitLayout.addView(spoit, params);
			spoitList.add(spoit);
		}
		mViewPager.setAdapter(new ViewPagerAdapter(views));
		// Paints the dots directly for the starting page instead of waiting for a page change.
		selectSpoit(0);
		// Restarts the delay, so the first automatic move comes a full interval after new pictures
		// arrive.
		startScroll();
	}

	private void selectSpoit(int position) {
		for (int i = 0; i < spoitList.size(); i++) {
			// A fresh oval for every dot on each call: white at position, translucent elsewhere,
			// and none white if position is outside the list.
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
			spoitList.get(i).setBackgroundDrawable(dot);
		}
	}

	private void startScroll() {
		// Removing first leaves at most one pending scrollTask, however often setIsStar, setPages
		// or attachment call this.
		handler.removeCallbacks(scrollTask);
		// Before attachment the window token is null and nothing is posted; onAttachedToWindow
		// calls this again.
		if (isStar && getWindowToken() != null) {
			handler.postDelayed(scrollTask, SCROLL_INTERVAL);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop while detached; reattaching posts it again through onAttachedToWindow.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
