package com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh and load-more. Rows: the refresh header (position 0), the
 * views given to addHeaderView, the items of the adapter given to setAdapter, and the load-more
 * footer last. Item clicks therefore arrive one position (plus one per added header) past the
 * item's index in the caller's list.
 * Load-more fires when the last item comes into view (after a scroll or a layout), not through a
 * scroll listener, so setOnScrollListener stays free for the caller.
 */
public class XRecyclerView extends RecyclerView {

	private static final float DRAG_RATE = 3;
	private static final int TYPE_REFRESH_HEADER = 10000;
	private static final int TYPE_FOOTER = 10001;
	private static final int TYPE_HEADER_START = 10002;

	private List<View> mHeaderViews = new ArrayList<View>();
	private ArrowRefreshHeader mRefreshHeader;
	private LoadingMoreFooter mFootView;
	private WrapAdapter mWrapAdapter;
	private LoadingListener mLoadingListener;
	private boolean pullRefreshEnabled = true;
	private boolean loadingMoreEnabled = true;
	private boolean isLoadingData = false;
	private boolean isNoMore = false;
	private float mLastY = -1;

	private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			if (mWrapAdapter != null) {
				mWrapAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			if (mWrapAdapter != null) {
				mWrapAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size() + 1, itemCount);
			}
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			if (mWrapAdapter != null) {
				mWrapAdapter.notifyItemRangeInserted(positionStart + mHeaderViews.size() + 1, itemCount);
			}
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			if (mWrapAdapter != null) {
				mWrapAdapter.notifyItemRangeRemoved(positionStart + mHeaderViews.size() + 1, itemCount);
			}
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			if (mWrapAdapter != null) {
				mWrapAdapter.notifyItemMoved(fromPosition + mHeaderViews.size() + 1, toPosition + mHeaderViews.size() + 1);
			}
		}
	};

	private final Runnable mCheckLoadMore = new Runnable() {
		@Override
		public void run() {
			checkLoadMore();
		}
	};

	public interface LoadingListener {
		void onRefresh();

		void onLoadMore();
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshHeader = new ArrowRefreshHeader(context);
		mRefreshHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mFootView = new LoadingMoreFooter(context);
		mFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setLoadingListener(LoadingListener listener) {
		mLoadingListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setLoadingMoreEnabled(boolean enabled) {
		loadingMoreEnabled = enabled;
		if (!enabled) {
			mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
		}
	}

	/**
	 * The style numbers name indicator animations; the platform spinner stands for every style.
	 */
	public void setRefreshProgressStyle(int style) {
	}

	/**
	 * The style numbers name indicator animations; the platform spinner stands for every style.
	 */
	public void setLoadingMoreProgressStyle(int style) {
	}

	public void setArrowImageView(int resid) {
		mRefreshHeader.setArrowImageView(resid);
	}

	public void setOnTopListener(ArrowRefreshHeader.OnTopMoveListener listener) {
		mRefreshHeader.setOnTopMoveListener(listener);
	}

	public void addHeaderView(View view) {
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		mHeaderViews.add(view);
		if (mWrapAdapter != null) {
			mWrapAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * With true, opens the refresh header and calls onRefresh, as a pull would.
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshing && pullRefreshEnabled && mLoadingListener != null) {
			mRefreshHeader.startRefresh();
			mLoadingListener.onRefresh();
		}
	}

	/**
	 * Ends a refresh: closes the header and lets load-more run again after noMoreLoading.
	 */
	public void refreshComplete() {
		mRefreshHeader.refreshComplete();
		if (isNoMore) {
			isNoMore = false;
			mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
		}
	}

	public void loadMoreComplete() {
		isLoadingData = false;
		if (!isNoMore) {
			mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
		}
	}

	/**
	 * The last page has been loaded: ends the load in progress and stops load-more until the next
	 * refreshComplete.
	 */
	public void noMoreLoading() {
		isLoadingData = false;
		isNoMore = true;
		mFootView.setState(LoadingMoreFooter.STATE_NOMORE);
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (mWrapAdapter != null) {
			mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
		}
		mWrapAdapter = new WrapAdapter(adapter);
		super.setAdapter(mWrapAdapter);
		adapter.registerAdapterDataObserver(mDataObserver);
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
		if (layout instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = (GridLayoutManager) layout;
			// Header and footer rows take the whole width of the grid.
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return mWrapAdapter != null && mWrapAdapter.isHeaderOrFooter(position) ? gridManager.getSpanCount() : 1;
				}
			});
		}
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state == SCROLL_STATE_IDLE) {
			postCheckLoadMore();
		}
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		postCheckLoadMore();
	}

	private void postCheckLoadMore() {
		removeCallbacks(mCheckLoadMore);
		post(mCheckLoadMore);
	}

	/**
	 * Starts a load when the last item (or the footer after it) is in view and nothing stands
	 * against it.
	 */
	private void checkLoadMore() {
		if (mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore || mWrapAdapter == null) {
			return;
		}
		if (mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING || mWrapAdapter.adapter.getItemCount() == 0) {
			return;
		}
		LayoutManager layoutManager = getLayoutManager();
		if (!(layoutManager instanceof LinearLayoutManager)) {
			return;
		}
		// The footer has no height while idle, so at the very end of the list it sits on the
		// bottom edge and does not count as visible: the last item is what is looked for.
		if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() < mWrapAdapter.getItemCount() - 2) {
			return;
		}
		isLoadingData = true;
		mFootView.setState(LoadingMoreFooter.STATE_LOADING);
		mLoadingListener.onLoadMore();
	}

	private boolean isOnTop() {
		return mRefreshHeader.getParent() != null && mRefreshHeader.getTop() >= 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A child may take the down event, so the first move can be the first event seen here.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				if (pullRefreshEnabled && isOnTop()) {
					mRefreshHeader.onMove(deltaY / DRAG_RATE);
					if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
						return false;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mLastY = -1;
				if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction()) {
					if (mLoadingListener != null) {
						mLoadingListener.onRefresh();
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private class WrapAdapter extends Adapter<ViewHolder> {

		private Adapter adapter;

		WrapAdapter(Adapter adapter) {
			this.adapter = adapter;
		}

		boolean isHeaderOrFooter(int position) {
			return position <= mHeaderViews.size() || position == getItemCount() - 1;
		}

		@Override
		public int getItemCount() {
			return adapter.getItemCount() + mHeaderViews.size() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_REFRESH_HEADER;
			}
			if (position <= mHeaderViews.size()) {
				return TYPE_HEADER_START + position - 1;
			}
			if (position == getItemCount() - 1) {
				return TYPE_FOOTER;
			}
			return adapter.getItemViewType(position - mHeaderViews.size() - 1);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_REFRESH_HEADER) {
				return new SimpleViewHolder(mRefreshHeader);
			}
			if (viewType == TYPE_FOOTER) {
				return new SimpleViewHolder(mFootView);
			}
			if (viewType >= TYPE_HEADER_START && viewType - TYPE_HEADER_START < mHeaderViews.size()) {
				return new SimpleViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_START));
			}
			return adapter.onCreateViewHolder(parent, viewType);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			if (position >= getItemCount() - 2) {
				// The last item or the footer is being laid out: the end of the list may be in
				// view.
				postCheckLoadMore();
			}
			if (isHeaderOrFooter(position)) {
				return;
			}
			adapter.onBindViewHolder(holder, position - mHeaderViews.size() - 1);
		}
	}

	private static class SimpleViewHolder extends ViewHolder {
		SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * The last row: a spinner while a page loads, a note once there is no more, nothing (zero
	 * height) otherwise.
	 */
	private static class LoadingMoreFooter extends LinearLayout {

		static final int STATE_LOADING = 0;
		static final int STATE_COMPLETE = 1;
		static final int STATE_NOMORE = 2;

		private ProgressBar mProgressBar;
		private TextView mText;

		LoadingMoreFooter(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER);
			int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
			mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			addView(mProgressBar, new LayoutParams(size, size));
			mText = new TextView(context);
			mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mText.setPadding(padding, padding, padding, padding);
			addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			setState(STATE_COMPLETE);
		}

		void setState(int state) {
			switch (state) {
				case STATE_LOADING:
					mProgressBar.setVisibility(View.VISIBLE);
					mText.setVisibility(View.VISIBLE);
					mText.setText("正在加载...");
					break;
				case STATE_COMPLETE:
					mProgressBar.setVisibility(View.GONE);
					mText.setVisibility(View.GONE);
					break;
				case STATE_NOMORE:
					mProgressBar.setVisibility(View.GONE);
					mText.setVisibility(View.VISIBLE);
					mText.setText("没有更多了");
					break;
			}
		}
	}
}
