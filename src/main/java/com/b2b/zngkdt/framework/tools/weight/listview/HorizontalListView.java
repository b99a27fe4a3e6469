package com.b2b.zngkdt.framework.tools.weight.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its items out side by side and scrolls sideways by drag and fling. Only the
 * items in sight are children; items scrolled out are handed back to the adapter for reuse.
 * A tap on an item reports the item's index in the adapter to the OnItemClickListener. A list
 * with nothing to scroll and no item listener leaves touches to its parent.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * How far the list is scrolled, in pixels from its first item's left edge.
	 */
	private int scrollPosition = 0;
	/**
	 * Largest scrollPosition; Integer.MAX_VALUE until the last item has been laid out.
	 */
	private int maxScrollPosition = Integer.MAX_VALUE;
	/**
	 * Adapter index of the first child, and that child's left edge in list coordinates.
	 */
	private int firstPosition = 0;
	private int firstLeft = 0;
	private boolean dataChanged = false;
	private float downX;
	private final int touchSlop;

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final LinkedList<View> recycledViews = new LinkedList<View>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				scrollPosition += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(scrollPosition, 0, (int) -velocityX, 0, 0, maxScrollPosition, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = firstPosition + i;
						performItemClick(child, position, adapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
		// A held finger must still drag, and two quick taps are two taps.
		gestureDetector.setIsLongpressEnabled(false);
		gestureDetector.setOnDoubleTapListener(null);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		scroller.forceFinished(true);
		scrollPosition = 0;
		recycledViews.clear();
		removeAllViewsInLayout();
		firstPosition = 0;
		firstLeft = 0;
		maxScrollPosition = Integer.MAX_VALUE;
		dataChanged = false;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
				&& adapter.getCount() > 0) {
			// Without a fixed height the list is as tall as its first item.
			View child = obtainView(0);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			int childHeightSpec = params == null ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			recycle(child);
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// New data, or a new size that the children were not measured for: lay the items out
		// afresh, keeping the scroll position.
		if (dataChanged || changed) {
			dataChanged = false;
			while (getChildCount() > 0) {
				recycle(getChildAt(0));
				removeViewInLayout(getChildAt(0));
			}
			firstPosition = 0;
			firstLeft = 0;
			maxScrollPosition = Integer.MAX_VALUE;
		}
		if (scroller.computeScrollOffset()) {
			scrollPosition = scroller.getCurrX();
		}
		if (scrollPosition < 0) {
			scrollPosition = 0;
			scroller.forceFinished(true);
		}
		fillRight();
		if (scrollPosition > maxScrollPosition) {
			scrollPosition = maxScrollPosition;
			scroller.forceFinished(true);
			fillRight();
		}
		removeOutOfSight();
		fillLeft();
		positionChildren();
		if (!scroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private int contentWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * Adds items after the last child until the right edge is covered or the items run out.
	 */
	private void fillRight() {
		int right = firstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			right += getChildAt(i).getMeasuredWidth();
		}
		int position = firstPosition + getChildCount();
		while (right - scrollPosition < contentWidth() && position < adapter.getCount()) {
			View child = addChild(position, -1);
			right += child.getMeasuredWidth();
			position++;
		}
		if (position >= adapter.getCount()) {
			maxScrollPosition = Math.max(0, right - contentWidth());
		}
	}

	/**
	 * Adds items before the first child until the left edge is covered.
	 */
	private void fillLeft() {
		while (firstLeft - scrollPosition > 0 && firstPosition > 0) {
			View child = addChild(firstPosition - 1, 0);
			firstPosition--;
			firstLeft -= child.getMeasuredWidth();
		}
	}

	/**
	 * Removes the children that lie wholly left or right of the visible part.
	 */
	private void removeOutOfSight() {
		while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() - scrollPosition <= 0) {
			View child = getChildAt(0);
			firstLeft += child.getMeasuredWidth();
			firstPosition++;
			removeViewInLayout(child);
			recycle(child);
		}
		int lastLeft = firstLeft;
		for (int i = 0; i < getChildCount() - 1; i++) {
			lastLeft += getChildAt(i).getMeasuredWidth();
		}
		while (getChildCount() > 0 && lastLeft - scrollPosition >= contentWidth()) {
			View child = getChildAt(getChildCount() - 1);
			removeViewInLayout(child);
			recycle(child);
			if (getChildCount() > 0) {
				lastLeft -= getChildAt(getChildCount() - 1).getMeasuredWidth();
			}
		}
	}

	private void positionChildren() {
		int left = getPaddingLeft() + firstLeft - scrollPosition;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	private View addChild(int position, int index) {
		View child = obtainView(position);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(contentWidth(), MeasureSpec.EXACTLY), 0, params.width),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
		return child;
	}

	private View obtainView(int position) {
		View convertView = adapter.getViewTypeCount() == 1 ? recycledViews.poll() : null;
		return adapter.getView(position, convertView, this);
	}

	private void recycle(View child) {
		if (adapter.getViewTypeCount() == 1) {
			recycledViews.offer(child);
		}
	}

	/**
	 * Takes over a gesture from a child (an item with its own click listener) once it moves
	 * sideways, so such items still scroll the list.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				gestureDetector.onTouchEvent(ev);
				return false;
			case MotionEvent.ACTION_MOVE:
				return maxScrollPosition > 0 && Math.abs(ev.getX() - downX) > touchSlop;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// onInterceptTouchEvent has already handed the down to the gesture detector.
			return getOnItemClickListener() != null || maxScrollPosition > 0;
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
