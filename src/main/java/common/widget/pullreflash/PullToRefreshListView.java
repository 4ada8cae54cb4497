package common.widget.pullreflash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * A ListView with pull down to reload and, for the next page, pull up at the end
 * (setPullLoadEnabled) or scrolling to the end (setScrollLoadEnabled). Scroll loading shows a
 * footer row inside the list and stops once the caller says setHasMoreData(false).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
	private LoadingLayout mLoadMoreFooter;
	private boolean mHasMoreData = true;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	public void setScrollLoadEnabled(boolean enabled) {
		if (enabled == isScrollLoadEnabled()) {
			return;
		}
		super.setScrollLoadEnabled(enabled);
		if (enabled) {
			if (mLoadMoreFooter == null) {
				mLoadMoreFooter = new LoadingLayout(getContext(), false);
			}
			mRefreshableView.addFooterView(mLoadMoreFooter, null, false);
		} else if (mLoadMoreFooter != null) {
			mRefreshableView.removeFooterView(mLoadMoreFooter);
		}
	}

	/** With scroll loading, the footer row inside the list; else the pull-up strip. */
	@Override
	public LoadingLayout getFooterLoadingLayout() {
		return isScrollLoadEnabled() ? mLoadMoreFooter : super.getFooterLoadingLayout();
	}

	public boolean hasMoreData() {
		return mHasMoreData;
	}

	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
		if (mLoadMoreFooter != null) {
			mLoadMoreFooter.setState(hasMoreData ? LoadingLayout.RESET : LoadingLayout.NO_MORE_DATA);
		}
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		if (mLoadMoreFooter != null) {
			mLoadMoreFooter.setState(mHasMoreData ? LoadingLayout.RESET : LoadingLayout.NO_MORE_DATA);
		}
	}

	@Override
	protected boolean isRefreshing() {
		return super.isRefreshing() || (mLoadMoreFooter != null && mLoadMoreFooter.getState() == LoadingLayout.REFRESHING);
	}

	@Override
	protected boolean isReadyForPullDown() {
		Adapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty() || mRefreshableView.getChildCount() == 0) {
			return true;
		}
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		Adapter adapter = mRefreshableView.getAdapter();
		int count = mRefreshableView.getChildCount();
		if (adapter == null || adapter.isEmpty() || count == 0) {
			return true;
		}
		return mRefreshableView.getLastVisiblePosition() >= adapter.getCount() - 1
				&& mRefreshableView.getChildAt(count - 1).getBottom()
						<= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}

	/** When the list comes to rest with its last row shown, scroll loading asks for the next page. */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isScrollLoadEnabled() && mHasMoreData && scrollState == SCROLL_STATE_IDLE && !isRefreshing()
				&& getOnRefreshListener() != null && mRefreshableView.getAdapter() != null
				&& mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getAdapter().getCount() - 1) {
			mLoadMoreFooter.setState(LoadingLayout.REFRESHING);
			getOnRefreshListener().onPullUpToRefresh(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
