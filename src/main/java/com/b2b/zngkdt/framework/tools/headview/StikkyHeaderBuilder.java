package com.b2b.zngkdt.framework.tools.headview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Makes a header that lies over the top of a list or scroll view (siblings in a FrameLayout,
 * header drawn last) move up with the content until only minHeightHeader of it is left, which
 * then stays in place.
 * Use: stickTo(list).setHeader(headerId, root).minHeightHeader(px).build(), once the header has
 * been laid out. build() gives the list a top padding of the header's height so its first row
 * starts below the header.
 */
public class StikkyHeaderBuilder {

	private ViewGroup mScrollable;
	private View mHeader;
	private int mMinHeightHeader;

	private StikkyHeaderBuilder(ViewGroup scrollable) {
		this.mScrollable = scrollable;
	}

	public static StikkyHeaderBuilder stickTo(ListView listView) {
		return new StikkyHeaderBuilder(listView);
	}

	public static StikkyHeaderBuilder stickTo(ScrollView scrollView) {
		return new StikkyHeaderBuilder(scrollView);
	}

	/**
	 * @param id   id of the header view
	 * @param root the view that holds it
	 */
	public StikkyHeaderBuilder setHeader(int id, ViewGroup root) {
		mHeader = root.findViewById(id);
		return this;
	}

	/**
	 * @param minHeight the part of the header (px, from its bottom) that never scrolls away
	 */
	public StikkyHeaderBuilder minHeightHeader(int minHeight) {
		mMinHeightHeader = minHeight;
		return this;
	}

	public void build() {
		final int headerHeight = mHeader.getHeight();
		final int maxTranslation = Math.max(0, headerHeight - mMinHeightHeader);
		mScrollable.setClipToPadding(false);
		mScrollable.setPadding(mScrollable.getPaddingLeft(), headerHeight, mScrollable.getPaddingRight(), mScrollable.getPaddingBottom());
		// Checked before every frame: a scroll always leads to a new frame.
		mScrollable.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				mHeader.setTranslationY(-Math.min(scrolled(), maxTranslation));
				return true;
			}
		});
	}

	/**
	 * How far the content has moved up, in px; any large value once the first row of a list is
	 * gone.
	 */
	private int scrolled() {
		if (mScrollable instanceof ListView) {
			ListView listView = (ListView) mScrollable;
			if (listView.getChildCount() == 0) {
				return 0;
			}
			if (listView.getFirstVisiblePosition() > 0) {
				return Integer.MAX_VALUE;
			}
			return listView.getPaddingTop() - listView.getChildAt(0).getTop();
		}
		return mScrollable.getScrollY();
	}
}
