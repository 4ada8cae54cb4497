package common.widget.pullreflash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container around a scrolling view T: dragging down while T is at its top shows the
 * header and, released past the header's height, asks the listener to reload (pull down); dragging
 * up while T is at its end does the same with the footer (pull up), when pull load is enabled.
 * The caller ends a refresh with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Told when the user pulls the list down (reload) or up / to its end (next page). */
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The pull distance is this many times the finger's travel. */
	private static final float FRICTION = 0.5f;

	protected final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	private final int mTouchSlop;
	private float mDownY;
	/** 1 while dragging the header, -1 while dragging the footer, 0 otherwise. */
	private int mDragging;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		showPull(mHeaderLayout, 0);
		showPull(mFooterLayout, 0);
	}

	/** The scrolling view this container wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when T shows its first row at the top, so a drag down is a pull. */
	protected abstract boolean isReadyForPullDown();

	/** True when T shows its last row at the bottom, so a drag up is a pull. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mRefreshListener = listener;
	}

	protected OnRefreshListener<T> getOnRefreshListener() {
		return mRefreshListener;
	}

	/** Pull up at the end of the list asks for the next page. */
	public void setPullLoadEnabled(boolean enabled) {
		mPullLoadEnabled = enabled;
	}

	public boolean isPullLoadEnabled() {
		return mPullLoadEnabled;
	}

	/** Reaching the end of the list by scrolling asks for the next page (see PullToRefreshListView). */
	public void setScrollLoadEnabled(boolean enabled) {
		mScrollLoadEnabled = enabled;
	}

	public boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	/** The footer strip that pull up shows. */
	public LoadingLayout getFooterLoadingLayout() {
		return mFooterLayout;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	public void onPullDownRefreshComplete() {
		mHeaderLayout.setState(LoadingLayout.RESET);
		showPull(mHeaderLayout, 0);
	}

	public void onPullUpRefreshComplete() {
		mFooterLayout.setState(LoadingLayout.RESET);
		showPull(mFooterLayout, 0);
	}

	protected boolean isRefreshing() {
		return mHeaderLayout.getState() == LoadingLayout.REFRESHING || mFooterLayout.getState() == LoadingLayout.REFRESHING;
	}

	/** Opens the strip to the given height; a closed strip is gone. */
	private void showPull(LoadingLayout strip, int height) {
		strip.getLayoutParams().height = height;
		strip.setVisibility(height > 0 ? VISIBLE : GONE);
		strip.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mDragging = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDragging == 0 && !isRefreshing()) {
			float dy = ev.getY() - mDownY;
			if (dy > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown()) {
				mDragging = 1;
			} else if (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
				mDragging = -1;
			}
		}
		return mDragging != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragging == 0) {
			return false;
		}
		LoadingLayout strip = mDragging > 0 ? mHeaderLayout : mFooterLayout;
		int pulled = (int) Math.max(0, (ev.getY() - mDownY) * mDragging * FRICTION);
		boolean far = pulled >= strip.getMinimumHeight();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			showPull(strip, pulled);
			strip.setState(far ? LoadingLayout.RELEASE : LoadingLayout.PULL);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int dragging = mDragging;
			mDragging = 0;
			if (far && ev.getAction() == MotionEvent.ACTION_UP && mRefreshListener != null) {
				strip.setState(LoadingLayout.REFRESHING);
				showPull(strip, strip.getMinimumHeight());
				if (dragging > 0) {
					mRefreshListener.onPullDownToRefresh(this);
				} else {
					mRefreshListener.onPullUpToRefresh(this);
				}
			} else {
				strip.setState(LoadingLayout.RESET);
				showPull(strip, 0);
			}
			return true;
		default:
			return true;
		}
	}
}
