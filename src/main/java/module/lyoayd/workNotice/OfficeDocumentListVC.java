/*
 * Shows a pull-to-refresh, paged list of office documents for the user named in the intent, inside
 * a ViewPager that is built with a single page. Setup in onCreate runs in a fixed order: the
 * service is bound to the handler, views are found, the per-page state arrays and the page view
 * are built, and only then is the first page requested. GetNewsListTask fetches one page in the
 * background and posts the result to the handler as message 2. The handler merges it into
 * newsMapData, updates the empty-state views and the adapter, and clears the busy flag tag. All
 * per-page arrays are indexed by tempPos, the selected pager position.
 */
package module.lyoayd.workNotice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.adapter.OfficeDocumentListAdapter;
import module.lyoayd.workNotice.data.OfficeDocumentBLImpl;
import module.lyoayd.workNotice.entity.OfficeDocument;

/**
 * 公文列表页面
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class OfficeDocumentListVC extends BaseVC {

	private Context context;
	private TypeTabLayout tab;
	
	private LinearLayout typeLayout, none_linear1;
	private ViewPager vp;
	
	private ImageView none_image1;
	private TextView none_text1;

	private MyPagerAdapter myAdapter;
	private View[] views;
	
	private LinearLayout[] none_linear;
	private ImageView[] none_image;
	private TextView[] none_text;
	private PullToRefreshListView[] mPullListView;
	private ListView[] listViews;
	private OfficeDocumentListAdapter[] adapters;
	private CommonViewTitle head;
	
	private LoadingView loadDialog;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	// Rows loaded so far, keyed by a type code. The handler only ever uses "1", so this holds one
	// growing list that page 1 replaces and later pages extend.
	private Map<String, List<OfficeDocument>> newsMapData = new HashMap<String, List<OfficeDocument>>();
	private List<View> vessel = new ArrayList<View>();

	private int tag = 0;
	// Rows asked for per request. The handler also compares each result's size with this value to
	// decide whether more pages exist.
	private int pageSize = 10;
	private int tempPos = 0;// 记录当前页
	private String userName;
	private String moduleName;
	
	private OfficeDocumentBLImpl service;
	// Per-page arrays with one slot per pager page, sized in initData. currentPages holds the
	// 1-based page number sent with the next request.
	private Integer[] currentPages, totalpages, counts;
	private boolean[] isFirstLoad, isReflesh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_list);
		context = this;

		// The service is built with the handler and must exist before getNewsListByType runs,
		// because the task's doInBackground calls it.
		service = new OfficeDocumentBLImpl(handler, context);
		
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		
		showLoadDialog();
		initView();
		initLoadState();
	}

	// Order matters here: initData must create currentPages before getNewsListByType reads it, and
	// setViewPageList needs vp, which initView found earlier in onCreate.
	private void initLoadState() {
		showNoneLayout1(vp, none_linear1, "Data");
		
		initTypeLayout();
		initData();
		setViewPageList();
		tag = 1;// 首次加载未返回前不响应下拉刷新
		getNewsListByType();
	}
	
	/**
	 * 获得列表数据
	 */
	protected void getNewsListByType() {
		// A new task is made for each call because an AsyncTask can run only once. The arguments
		// are all strings: the type code, the selected page's number and the page size.
		GetNewsListTask task = new GetNewsListTask();
		task.execute("1", currentPages[tempPos]+"", pageSize+"");
	}
	
	/**
	 * 获取列表数据
	 */
	public class GetNewsListTask extends AsyncTask<Object, Integer, List<OfficeDocument>> {

		@Override
		protected List<OfficeDocument> doInBackground(Object... arg) {
			// Only indexes 1 and 2 are read; the type code at index 0 is not sent to the service.
			String currentPage = (String) arg[1];
			String pageSize = (String) arg[2];
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("currentPage", currentPage);
			params.put("pageSize", pageSize);
			return service.getListByType(params);
		}

		@Override
		protected void onPostExecute(List<OfficeDocument> list) {
			// Results are applied by the handler as message 2 rather than here. A null list from
			// the service is passed on unchanged, and the handler treats it as no more data.
			Message msg = handler.obtainMessage(2, list);
			handler.sendMessage(msg);
			super.onPostExecute(list);
		}
	}
	
	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.oa_document_Title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		// The centre title falls back to an empty string when the intent carries no module name.
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);

		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
		vp = (ViewPager) findViewById(R.id.viewpagerLayout);

		none_linear1 = (LinearLayout) findViewById(R.id.none_oa_document_list);
		none_image1 = (ImageView) findViewById(R.id.common_none_image);
		none_text1 = (TextView) findViewById(R.id.common_none_text);
	}
	
	/**
	 * 设置viewpage的list集合
	 */
	private void setViewPageList() {
		// Every per-page array has length 1, which matches the loop's single pass and the single
		// slot made in initData.
		views = new View[1];
		mPullListView = new PullToRefreshListView[1];
		listViews = new ListView[1];
		adapters = new OfficeDocumentListAdapter[1];
		none_linear = new LinearLayout[1];
		none_image = new ImageView[1];
		none_text = new TextView[1];

		for (int i = 0; i < 1; i++) {
			views[i] = getLayoutInflater().inflate(R.layout.oa_document_listview, null);
			mPullListView[i] = (PullToRefreshListView) views[i].findViewById(R.id.oa_document_list);
			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);
			listViews[i] = mPullListView[i].getRefreshableView();
			listViews[i].setCacheColorHint(0);
			listViews[i].setDividerHeight(0);
			
			none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_oa_document_listview);
			none_image[i] = (ImageView) views[i].findViewById(R.id.common_none_image);
			none_text[i] = (TextView) views[i].findViewById(R.id.common_none_text);

			// vessel is the pager's page list; MyPagerAdapter adds and removes these views by
			// position.
			vessel.add(views[i]);

			mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// tag works as a busy flag. It is set here and for the first load, and cleared only
					// at the end of handling message 2, so a pull during a load sends no extra request.
					if (tag == 0) {
						tag = 1;
						// A pull-down restarts at page 1, which makes the handler clear the stored
						// list before adding the result.
						currentPages[tempPos] = 1;

						// If the last result ended the list, the handler removed the loading
						// footer; it is added back here so that loading can show again.
						if (!mPullListView[tempPos].hasMoreData()) {// mPullListView.hasMoreData() 判断是否有跟多数据
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
						}
						getNewsListByType();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					if (tag == 0) {
						tag = 1;
						// The page number is advanced before the request, so the handler sees a
						// page above 1 and appends rather than replaces.
						currentPages[tempPos] = currentPages[tempPos] + 1;
						getNewsListByType();
					}
				}
			});
		}
		myAdapter = new MyPagerAdapter();
		vp.setAdapter(myAdapter);
		vp.setCurrentItem(tempPos);
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * 初始化悬浮栏目条
	 */
	protected void initTypeLayout() {
		// The category strip is hidden, so no tab bar shows above the single page.
		typeLayout.setVisibility(View.GONE);
	}

	/**
	 * 监听返回按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-press event finishes the screen with the slide-out animation; key
		// repeats do not. The event is passed to the superclass in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);// 页面退出动画
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取上次刷新时间
	 * 
	 */
	private String formatDateTime(long time) {
		// A time of 0 gives an empty label; any other time is formatted as month-day hour:minute.
		return (0 == time) ? "" : mDateFormat.format(new Date(time));
	}
	
	protected void onPause() {
		super.onPause();
	}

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
	 * 设置viewPage滑动时间监听
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (tab != null) {
				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * position, tab.horizontalScrollView.getHeight());
				tab.titleAdapter.changeStatus(position);
				tab.titleAdapter.notifyDataSetChanged();
			}
			// tempPos chooses which slot of every per-page array the handler and the listeners
			// use. A page with no adapter and no count yet gets its first load, with a dialog.
			tempPos = position;
			if (adapters[tempPos] == null && counts[tempPos] == null) {
				showLoadDialog();
				getNewsListByType();
			}
		}
	}
	

	// Serves the prebuilt views in vessel. instantiateItem returns the view itself as the page
	// key, which is why isViewFromObject compares by identity.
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
			// Returning null means the pager saves no adapter state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}
	}

	// Builds and shows a new loading dialog on each call and stores it in loadDialog for
	// closeDialog.
	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);//设置点返回键隐藏
		loadDialog.startAnim();
		loadDialog.show();
	}
	
	protected void initData() {
		// Each page starts on page 1, with zero total pages and no refresh running.
		currentPages = new Integer[1];
		totalpages = new Integer[1];
		isFirstLoad = new boolean[1];
		isReflesh = new boolean[1];
		counts = new Integer[1];
		for (int i = 0; i < currentPages.length; i++) {
			totalpages[i] = 0;
			currentPages[i] = 1;
			isFirstLoad[i] = true;// 第一次进入时刷新
			isReflesh[i] = false;// 是否开始刷新
		}
	}
	
	protected void closeDialog() {
		// Does nothing if no dialog was created or it is already hidden, so both the handler and
		// onDestroy can call it.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}
	
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// The dialog is closed before the null check, so a failed load still removes it.
				closeDialog();
				if(msg.obj != null){
					String typeCode = "1";
					if(newsMapData.get(typeCode) != null){
						// Page 1 means a first load or a pull-down, so earlier rows are dropped.
						// Later pages append: for example, page 2 with 10 rows grows a 10-row list
						// to 20.
						if (currentPages[tempPos] == 1) {// 第一页数据
							newsMapData.get(typeCode).clear();// 移去所有内容
						}
						newsMapData.get(typeCode).addAll((List<OfficeDocument>) msg.obj);
					}else{
						// On the first non-null result, the map stores this same list object, and
						// the same object is passed to the new adapter below.
						newsMapData.put(typeCode, (List<OfficeDocument>) msg.obj);
					}
					
					// The data view is shown first, then swapped for the empty view only when the
					// merged list has no rows.
					showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "Data", tempPos);
					if (newsMapData.get(typeCode).size() == 0) {
						showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "noneData", tempPos);
					}
					
					if (adapters[tempPos] != null) {// 如果不为null
						adapters[tempPos].notifyDataSetChanged();
					} else {// adapter为空
						adapters[tempPos] = new OfficeDocumentListAdapter(OfficeDocumentListVC.this, (List<OfficeDocument>) msg.obj, userName);
						listViews[tempPos].setAdapter(adapters[tempPos]);// 设置适配器
					}
				}
				
				// These steps run whether or not a list arrived, so both refresh indicators stop
				// after every request.
				isReflesh[tempPos] = false;
				mPullListView[tempPos].onPullDownRefreshComplete();
				mPullListView[tempPos].onPullUpRefreshComplete();
				// A full page means more may follow. With pageSize 10, a result of 10 rows keeps
				// loading enabled, while 7 rows or a null result ends it and removes the footer,
				// which the pull-down handler can add back.
				if (null == msg.obj || msg.obj == null
						|| msg.obj != null && ((List<OfficeDocument>) msg.obj).size() != pageSize) {
					mPullListView[tempPos].setHasMoreData(false);
					listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
				} else {
					mPullListView[tempPos].setHasMoreData(true);
				}
				String text = formatDateTime(System.currentTimeMillis());
				mPullListView[tempPos].setLastUpdatedLabel(text);
				// Clearing tag last reopens pull refresh only after the result has been fully
				// applied.
				tag = 0;
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 滚动到底部时加载下一页
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0
					&& currentPages[tempPos] < totalpages[tempPos] && !isReflesh[tempPos]) {
				isReflesh[tempPos] = true;
				currentPages[tempPos] = currentPages[tempPos] + 1;
				isFirstLoad[tempPos] = false;
				getNewsListByType();
			}
		}
	};

	/**
	 * 无数据 布局显示(新闻)
	 * 
	 * @param DataLayout
	 *            展示数据view
	 * @param noneDataLayout
	 *            无数据view
	 * @param cmd
	 *            无数据状态
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd, int index) {
		// index picks the page's own empty-state image and text. A cmd other than the three known
		// values changes nothing.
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

	/**
	 * 无数据 布局显示(栏目)
	 * 
	 * @param DataLayout
	 *            展示数据view
	 * @param noneDataLayout
	 *            无数据view
	 * @param cmd
	 *            无数据状态
	 */
	private void showNoneLayout1(View DataLayout, View noneDataLayout, String cmd) {
		// Works like showNoneLayout but for the activity-level empty view; at start-up it hides
		// that view and shows the pager.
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

	/**
	 * 获取页面名称
	 */
	@Override
	public String getPageName() {
		return "lyoa_receivedocument";
	}
}
