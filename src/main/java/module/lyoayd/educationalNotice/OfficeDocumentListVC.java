/*
 * Shows a pull-to-refresh list of office documents for the user named in the launching intent,
 * fetched ten rows at a time. onCreate builds the views, then initLoadState sizes every per-page
 * array to one entry and sends the first request. Each request runs service.getListByType in
 * GetNewsListTask, and the result is posted to handler. handler merges the rows into newsMapData,
 * updates the adapter and the empty-state views, and clears tag, which gates further pull
 * requests. All per-page arrays are indexed by tempPos, the position of the page being shown.
 */
package module.lyoayd.educationalNotice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;
import common.widget.TypeTabLayout;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshBase.OnRefreshListener;
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.educationalNotice.adapter.OfficeDocumentListAdapter;
import module.lyoayd.educationalNotice.data.OfficeDocumentBLImpl;
import module.lyoayd.educationalNotice.entity.OfficeDocument;

/**
 * @Description: 公文列表页面
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class OfficeDocumentListVC extends BaseVC {

	private CommonViewTitle head;//head总布局
	private LinearLayout typeLayout;//category_layout总布局
	private ViewPager vp;//viewpagerLayout总布局
	private View[] views;
	private boolean isFirstLoad[];
	private PullToRefreshListView[] mPullListView;
	private ListView[] listViews;
	private OfficeDocumentBLImpl service;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");//格式化日期格式
	private LoadingView loadDialog;//提示spinner加载
	private Integer[] currentPages;//当前页
	private Integer[] totalpages;//总页数
	// Holds the loaded rows under the fixed key "1". A response for page 1 clears this list before
	// its rows are appended.
	private Map<String, List<OfficeDocument>> newsMapData = new HashMap<String, List<OfficeDocument>>();
	// initData allocates this array but never fills it, so its entries stay null and
	// onPageSelected's check turns on the adapter alone.
	private Integer[] counts;
	private boolean isReflesh[];
	private OfficeDocumentListAdapter[] adapters;
	// Page views in pager order. MyPagerAdapter takes both its count and its items from this list.
	private List<View> vessel = new ArrayList<View>();
	private MyPagerAdapter myadapter;
	private LinearLayout none_linear1;//无数据布局
	private ImageView none_image1;
	private TextView none_text1;

	private LinearLayout[] none_linear;//无数据布局
	private ImageView[] none_image;
	private TextView[] none_text;
	private TypeTabLayout tab;
	private Context context;
	private String moduleName;
	private String userName;
	// 0 means no request is pending. It is set to 1 before a pull-triggered or initial fetch so
	// further pulls are ignored until handler sets it back to 0.
	private int tag = 0;
	// Rows asked for per request. A response of exactly this many rows is taken to mean another
	// page may exist.
	private int pageSize = 10;
	// Index of the page shown. It starts at 0 and changes only in onPageSelected.
	private int tempPos = 0;
	// Created on the main thread when the activity is constructed, so handleMessage runs there and
	// may touch the views directly.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID://分页数据加载
					closeDialog();
					if (null != msg.obj) {
						String type = "1";
						if (newsMapData.get(type) != null) {
							// A response for page 1, from the first load or a pull-down, replaces
							// the rows instead of adding to them.
							if (currentPages[tempPos] == 1) {
								newsMapData.get(type).clear();
							}
							newsMapData.get(type).addAll((List<OfficeDocument>) msg.obj);
						} else {
							newsMapData.put(type, (List<OfficeDocument>) msg.obj);
						}
						// Shows the list first. The next check switches to the empty view when the
						// merged list has no rows, for example a first page with zero documents.
						showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "Data", tempPos);
						if (newsMapData.get(type).size() == 0) {
							showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "noneData", tempPos);
						}
						if (adapters[tempPos] != null) {
							adapters[tempPos].notifyDataSetChanged();
						} else {
							// The map had no entry on the first non-null response, so the list
							// given here is the same object just stored under "1", which later
							// addAll calls extend.
							adapters[tempPos] = new OfficeDocumentListAdapter(OfficeDocumentListVC.this, (List<OfficeDocument>) msg.obj, userName);
							listViews[tempPos].setAdapter(adapters[tempPos]);
						}
					}
					// This runs even for a null result, so both refresh indicators stop and tag
					// returns to 0, and the user can retry by pulling.
					isReflesh[tempPos] = false;
					mPullListView[tempPos].onPullDownRefreshComplete();
					mPullListView[tempPos].onPullUpRefreshComplete();
					// With pageSize 10, a response of 10 rows keeps loading enabled, while 7 rows
					// ends it and removes the footer. If there are 20 rows in total, the third
					// request returns 0 rows and ends it.
					if (null != msg.obj && ((List<OfficeDocument>) msg.obj).size() == pageSize) {
						mPullListView[tempPos].setHasMoreData(true);
					} else {
						mPullListView[tempPos].setHasMoreData(false);
						listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
					}
					String label = formatDateTime(System.currentTimeMillis());
					mPullListView[tempPos].setLastUpdatedLabel(label);
					tag = 0;
					break;
			}
			super.handleMessage(msg);
		}
	};

	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			//滚动到底部且还有未加载的页时加载下一页
			if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0
					&& currentPages[tempPos] < totalpages[tempPos] && !isReflesh[tempPos]) {
				isReflesh[tempPos] = true;
				currentPages[tempPos]++;
				isFirstLoad[tempPos] = false;
				getNewsListByType();
			}
		}
	};

	// service must hold handler before any fetch. initView must run before initLoadState, which
	// uses vp, typeLayout and none_linear1.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_list);
		context = this;
		service = new OfficeDocumentBLImpl(handler, context);
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		showLoadDialog();
		initView();
		initLoadState();
	}

	private void initLoadState() {
		showNoneLayout1(vp, none_linear1, "Data");
		initTypeLayout();
		initData();
		setViewPageList();
		tag = 1;// 首次加载未返回前不响应下拉刷新
		getNewsListByType();
	}

	// Fetches the page number stored in currentPages[tempPos]. The leading "1" argument is not put
	// into the request parameters.
	protected void getNewsListByType() {
		GetNewsListTask getNewsListTask = new GetNewsListTask();
		getNewsListTask.execute("1", currentPages[tempPos] + "", pageSize + "");
	}

	/**
	 * @Title: initView
	 * @Description: 控件实例化
	 */
	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.oa_document_Title);
		head.addLeftText(0, 0.0F, R.drawable.common_back, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
		vp = (ViewPager) findViewById(R.id.viewpagerLayout);
		none_linear1 = (LinearLayout) findViewById(R.id.none_oa_document_list);
		none_image1 = (ImageView) findViewById(R.id.common_none_image);
		none_text1 = (TextView) findViewById(R.id.common_none_text);
	}

	// Builds the single page with its list and empty-state views. It must run after initData,
	// because the refresh listeners read currentPages.
	private void setViewPageList() {
		views = new View[1];
		mPullListView = new PullToRefreshListView[1];
		listViews = new ListView[1];
		adapters = new OfficeDocumentListAdapter[1];
		none_linear = new LinearLayout[1];
		none_image = new ImageView[1];
		none_text = new TextView[1];
		for (int i = 0; i < 1; i++) {
			views[i] = getLayoutInflater().inflate(R.layout.oa_document_listview, null);
			mPullListView[i] = (PullToRefreshListView) views[i].findViewById(R.id.oa_document_list);//PullToRefreshListView
			// Pull-up gestures are off, and loading is driven by scrolling to the end instead.
			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);
			listViews[i] = mPullListView[i].getRefreshableView();
			listViews[i].setCacheColorHint(0);
			listViews[i].setDividerHeight(0);
			none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_oa_document_listview);
			none_image[i] = (ImageView) views[i].findViewById(R.id.common_none_image);
			none_text[i] = (TextView) views[i].findViewById(R.id.common_none_text);
			vessel.add(views[i]);

			//ListView下拉刷新和上拉加载功能
			mPullListView[i].setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Pull-down restarts at page 1. If the footer was removed because the data ran
					// out, it is added back before the fetch.
					if (tag == 0) {
						tag = 1;
						currentPages[tempPos] = 1;
						if (!mPullListView[tempPos].hasMoreData()) {
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
						}
						getNewsListByType();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Asks for the next page only when no request is pending.
					if (tag == 0) {
						tag = 1;
						currentPages[tempPos]++;
						getNewsListByType();
					}
				}

			});

		}
		myadapter = new MyPagerAdapter();
		vp.setAdapter(myadapter);
		// Selects page 0, the only page built here.
		vp.setCurrentItem(tempPos);
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// Serves the prebuilt views in vessel and uses each view as its own page key.
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object object) {
			Log.d("k", "destroyItem");
			((ViewPager) container).removeView(vessel.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			Log.d("k", "finishUpdate");
		}

		@Override
		public int getCount() {
			Log.d("k", "getCount");
			return vessel.size();
		}

		/**
		 * Inserts the stored view at index 0 of the container and returns that same view, so
		 * isViewFromObject can compare by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			Log.d("k", "instantiateItem");
			((ViewPager) container).addView(vessel.get(position), 0);
			return vessel.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			Log.d("k", "isViewFromObject");
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// Returns no saved state, so page state is not kept by the pager across a save and
			// restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}
	}


	// This screen has no category choices, so the category row is hidden.
	protected void initTypeLayout() {
		typeLayout.setVisibility(View.GONE);
	}

	// Switches one page between its list and its empty-state view. "noneData" and "serviceError"
	// set the image and text first, "Data" shows the list, and any other command changes nothing.
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd, int index) {
		if ("noneData".equals(cmd)) {
			none_image[index].setBackgroundResource(R.drawable.none_content);
			none_text[index].setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			none_image[index].setBackgroundResource(R.drawable.service_error);
			none_text[index].setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}

	// Same switch as showNoneLayout, but for the whole-screen empty view held in the single
	// none_*1 fields.
	private void showNoneLayout1(View DataLayout, View noneDataLayout, String cmd) {
		if ("noneData".equals(cmd)) {
			none_image1.setBackgroundResource(R.drawable.none_content);
			none_text1.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			none_image1.setBackgroundResource(R.drawable.service_error);
			none_text1.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press finishes with a slide-right animation. The event is still passed to
		// the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// The tab strip is updated only when tab has been set.
			if (tab != null) {
				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * position, tab.horizontalScrollView.getHeight());
				tab.titleAdapter.changeStatus(position);
				tab.titleAdapter.notifyDataSetChanged();
			}

			tempPos = position;
			// Loads a selected page only if it has never received an adapter, so returning to a
			// loaded page does not refetch.
			if (adapters[tempPos] == null && counts[tempPos] == null) {
				showLoadDialog();
				getNewsListByType();
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}

	// Takes the type, page number and page size as strings and sends the user name, page and size
	// to the service off the main thread.
	public class GetNewsListTask extends AsyncTask<Object, Integer, List<OfficeDocument>> {
		@Override
		protected List<OfficeDocument> doInBackground(Object... arg0) {
			String currentPage = (String) arg0[1];
			String pageSize = (String) arg0[2];
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("currentPage", currentPage);
			params.put("pageSize", pageSize);
			return service.getListByType(params);
		}

		@Override
		protected void onPostExecute(List<OfficeDocument> result) {
			// Hands the result, which may be null, to handler, so all view and state changes
			// happen in one place.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 页面销毁时关闭加载对话框，以免窗口泄漏
		closeDialog();
		super.onDestroy();
	}

	/**
	 * @Description: 格式化日期
	 */
	private String formatDateTime(long timeStamp) {
		// A timestamp of 0 gives an empty label. Any other value is shown as month-day and 24-hour
		// time.
		if (0 == timeStamp) {
			return "";
		}
		return mDateFormat.format(new Date(timeStamp));
	}

	/***
	 * 显示等待框
	 */
	private void showLoadDialog() {
		// Each call creates a new dialog and replaces the field, so closeDialog reaches only the
		// most recent one.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		// Back can dismiss the dialog, but a touch outside it cannot.
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	/***
	 * 页面参数初始化
	 */
	protected void initData() {
		// Sizes every per-page array for one page, starting on page 1 with no refresh in progress.
		currentPages = new Integer[1];
		totalpages = new Integer[1];
		isFirstLoad = new boolean[1];
		isReflesh = new boolean[1];
		counts = new Integer[1];
		for (int i = 0; i < currentPages.length; i++) {
			totalpages[i] = 0;
			currentPages[i] = 1;
			isFirstLoad[i] = true;
			isReflesh[i] = false;
		}
	}

	/***
	 * 去除弹窗
	 */
	protected void closeDialog() {
		// Does nothing if no dialog was created or it is already hidden.
		if (null != loadDialog && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	@Override
	public String getPageName() {
		return "lyoa_receivedocument";
	}
}
