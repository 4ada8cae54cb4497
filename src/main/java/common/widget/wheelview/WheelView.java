package common.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import common.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows visibleItems rows of its adapter with the current item in the middle row
 * (marked by a band). Dragging moves the current item one row per item height; tapping a row
 * scrolls to it. Both report onScrollingStarted / onScrollingFinished to the scrolling listeners.
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint centerPaint = new Paint();
	private final int touchSlop;
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		centerPaint.setColor(0x3318b4ed);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		buildItems();
	}

	/** Number of rows shown (the middle one is the current item). */
	public void setVisibleItems(int count) {
		visibleItems = count;
		buildItems();
	}

	/** Makes index the current item; an index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		currentItem = index;
		buildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** Lays out the visible rows around the current item, reusing the previous row views. */
	private void buildItems() {
		if (viewAdapter == null) {
			return;
		}
		List<View> cached = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			cached.add(getChildAt(i));
		}
		removeAllViews();
		int first = currentItem - visibleItems / 2;
		for (int row = 0; row < visibleItems; row++) {
			final int index = first + row;
			View old = row < cached.size() ? cached.get(row) : null;
			boolean real = index >= 0 && index < viewAdapter.getItemsCount();
			View item = real ? viewAdapter.getItem(index, old, this) : viewAdapter.getEmptyItem(old, this);
			if (item == null) {
				continue;
			}
			if (real) {
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						scrollToItem(index);
					}
				});
			} else {
				item.setOnClickListener(null);
				item.setClickable(false);
			}
			addView(item);
		}
	}

	/** A tap on a row: the wheel turns to that item. */
	private void scrollToItem(int index) {
		notifyScrollingStarted();
		setCurrentItem(index);
		notifyScrollingFinished();
	}

	private void notifyScrollingStarted() {
		scrolling = true;
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		scrolling = false;
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingFinished(this);
		}
	}

	/** A drag that goes beyond the touch slop belongs to the wheel, not to the row under it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
			notifyScrollingStarted();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(ev.getY() - lastY) > touchSlop) {
				notifyScrollingStarted();
			}
			if (scrolling) {
				int h = Math.max(1, getChildCount() > 0 ? getChildAt(0).getHeight() : getHeight() / Math.max(1, visibleItems));
				// moving the finger up brings the later items into the middle
				int steps = (int) ((lastY - ev.getY()) / h);
				if (steps != 0) {
					lastY -= steps * h;
					int target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem + steps));
					setCurrentItem(target);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				notifyScrollingFinished();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	/** The band behind the middle row marks the current item. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int middle = visibleItems / 2;
		if (middle < getChildCount()) {
			View row = getChildAt(middle);
			canvas.drawRect(0, row.getTop(), getWidth(), row.getBottom(), centerPaint);
		}
		super.dispatchDraw(canvas);
	}
}
