package com.b2b.zngkdt.framework.tools.weight.address.addresslink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel picker. It shows visibleItems rows of the adapter's items with the current
 * item in the middle row, between two lines; dragging or flinging turns it, and it always comes
 * to rest with an item in the middle. Changing listeners hear each change of the current item,
 * also while the wheel turns. A new adapter starts at its first item.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int SNAP_DURATION = 300;
	private static final int LINE_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);
	private static final int[] SHADOW_COLORS = {0xEEFFFFFF, 0x99FFFFFF, 0x00FFFFFF};

	private WheelViewAdapter viewAdapter;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private int currentItem = 0;
	/**
	 * How far the wheel is turned, in pixels: item i is centred at i * itemHeight.
	 */
	private int position = 0;
	private int itemHeight = 0;
	private boolean touching = false;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * Parent handed to the adapter; the item views are drawn by this view, never attached.
	 */
	private final LinearLayout itemsParent;
	/**
	 * Item views reused from frame to frame, one per row drawn.
	 */
	private final List<View> rowViews = new ArrayList<View>();
	private final Paint linePaint = new Paint();
	private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
	private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		itemsParent = new LinearLayout(context);
		itemsParent.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				setPosition(position + (int) distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(0, position, 0, (int) -velocityY, 0, 0, 0, maxPosition());
				invalidate();
				return true;
			}
		});
		// A held finger must still turn the wheel.
		gestureDetector.setIsLongpressEnabled(false);
		gestureDetector.setOnDoubleTapListener(null);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rowViews.clear();
		scroller.forceFinished(true);
		itemHeight = 0;
		setPosition(0);
		requestLayout();
		invalidate();
	}

	/**
	 * Number of rows shown; the wheel asks for that many item heights.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int maxPosition() {
		return Math.max(0, (getItemsCount() - 1) * itemHeight);
	}

	/**
	 * Turns the wheel to p (kept within the items) and tells the changing listeners when that
	 * puts another item in the middle.
	 */
	private void setPosition(int p) {
		position = Math.max(0, Math.min(p, maxPosition()));
		int item = itemHeight == 0 ? 0 : (position + itemHeight / 2) / itemHeight;
		if (item != currentItem) {
			int old = currentItem;
			currentItem = item;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, item);
			}
		}
		invalidate();
	}

	/**
	 * Gives the adapter's view for a row (an empty one outside the items), measured and laid
	 * out at the given width and the item height.
	 */
	private View getRowView(int slot, int index, int width, int height) {
		View convertView = slot < rowViews.size() ? rowViews.get(slot) : null;
		View view;
		if (index >= 0 && index < getItemsCount()) {
			view = viewAdapter.getItem(index, convertView, itemsParent);
		} else {
			view = viewAdapter.getEmptyItem(convertView, itemsParent);
		}
		if (view == null) {
			return null;
		}
		if (slot < rowViews.size()) {
			rowViews.set(slot, view);
		} else {
			rowViews.add(view);
		}
		view.measure(MeasureSpec.makeMeasureSpec(width, width == 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
				height == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
						: MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (viewAdapter != null) {
			// The item height is the height of the first item (or of an empty one).
			View first = getRowView(0, 0, 0, 0);
			int newItemHeight = first == null ? 0 : first.getMeasuredHeight();
			if (newItemHeight != itemHeight) {
				itemHeight = newItemHeight;
				position = currentItem * itemHeight;
			}
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
				for (int i = 0; i < getItemsCount(); i++) {
					View item = getRowView(0, i, 0, 0);
					if (item != null) {
						width = Math.max(width, item.getMeasuredWidth());
					}
				}
			}
			height = itemHeight * visibleItems;
		}
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || itemHeight == 0) {
			return;
		}
		int left = getPaddingLeft();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		// Item i is centred at center + i * itemHeight - position on screen.
		int first = (int) Math.floor((position - center) / (double) itemHeight);
		int last = (int) Math.ceil((position + getHeight() - center) / (double) itemHeight);
		int slot = 0;
		for (int i = first; i <= last; i++) {
			View view = getRowView(slot++, i, width, itemHeight);
			if (view == null) {
				continue;
			}
			int top = center + i * itemHeight - position - itemHeight / 2;
			canvas.save();
			canvas.translate(left, top);
			view.draw(canvas);
			canvas.restore();
		}

		int selectedTop = center - itemHeight / 2;
		int selectedBottom = selectedTop + itemHeight;
		topShadow.setBounds(0, 0, getWidth(), selectedTop);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, selectedBottom, getWidth(), getHeight());
		bottomShadow.draw(canvas);
		canvas.drawLine(0, selectedTop, getWidth(), selectedTop, linePaint);
		canvas.drawLine(0, selectedBottom, getWidth(), selectedBottom, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touching = false;
				break;
		}
		gestureDetector.onTouchEvent(event);
		if (!touching) {
			// Starts the fling's animation, or the snap to the nearest item.
			invalidate();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setPosition(scroller.getCurrY());
			if (scroller.isFinished()) {
				invalidate();
			}
		} else if (!touching && itemHeight != 0 && position % itemHeight != 0) {
			// At rest between two items: turn to the nearer one.
			int target = currentItem * itemHeight;
			scroller.startScroll(0, position, 0, target - position, SNAP_DURATION);
			invalidate();
		}
	}
}
