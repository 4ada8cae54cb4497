/*
 * Shows the current user's office documents as a paged, pull-to-refresh list on the single page of
 * a ViewPager. onCreate reads the module title and user name from the intent, shows a loading
 * dialog and builds the views, then initLoadState sets up the per-page arrays and requests page 1.
 * Each request runs GetNewsListTask, which calls service.getListByType off the UI thread and posts
 * the resulting list to handler. The handler merges it into newsMapData, updates the adapter,
 * footer and refresh state, and clears the flags that block further requests. Every per-page array
 * has length 1 and is indexed by tempPos.
 */
package module.lyoayd.schoolNews;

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

import module.lyoayd.schoolNews.adapter.OfficeDocumentListAdapter;
import module.lyoayd.schoolNews.data.OfficeDocumentBLImpl;
import module.lyoayd.schoolNews.entity.OfficeDocument;

/**
 * HandlerLeak is suppressed because handler is an anonymous inner Handler that holds a reference
 * to this activity.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class OfficeDocumentListVC extends BaseVC{
	private Context context;
	private CommonViewTitle head;
	// mPullListView, listViews and adapters are parallel arrays indexed by page position,
	// allocated in setViewPageList.
	private PullToRefreshListView[] mPullListView;
	private ListView[] listViews;
	private OfficeDocumentListAdapter[] adapters;
	// Produces the month-day hour:minute text shown as the list's last-updated label.
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	// The handler always stores under key "1". The first response's list object is both put here
	// and handed to the adapter, so later clear and addAll calls on it show up through
	// notifyDataSetChanged.
	private Map<String, List<OfficeDocument>> newsMapData = new HashMap<String, List<OfficeDocument>>();// 存放所有类型新闻数据
	// Starts at 1. Pull-down resets it to 1, and pull-up or reaching the list end adds 1.
	private Integer[] currentPages;// 每个新闻类型当前的页数
	// Set to 0 by initData. The scroll listener loads another page only while currentPages is
	// below this value.
	private Integer[] totalpages;// 每个新闻类型总的页数
	private boolean[] isFirstLoad;// 第一次数据是否加载完成
	private boolean[] isReflesh;// 是否正在刷新
	// Left null by initData. onPageSelected reads a null count together with a null adapter as
	// "page never loaded".
	private Integer[] counts;//每个类别下的信息数量
	private View[] views;
	// The un-suffixed views form the activity-level empty state around the ViewPager. The arrays
	// hold each inflated page's own empty-state views.
	private ImageView none_image1, none_image[];
	private TextView none_text1, none_text[];
	private LinearLayout none_linear1, none_linear[];
    private LoadingView loadDialog;
    private LinearLayout typeLayout;
    // Page views served by MyPagerAdapter, filled in setViewPageList.
    private List<View> vessel = new ArrayList<View>();
    private String moduleName;
    private TypeTabLayout tab;
    private ViewPager vp;
    private MyPagerAdapter myAdapter;
	
    private int tag = 0;// 标签为0时可以刷新，为1时禁止刷新【防止在数据还没返回的时候，继续加载数据】
    // Sent as the request's page size and also used to guess whether more data exists: a response
    // of exactly this many items keeps loading enabled.
    private int pageSize = 10;
    private OfficeDocumentBLImpl service;
    // Index of the selected ViewPager page. It selects which slot of every per-page array a
    // response or request uses.
    private int tempPos = 0;
    private String userName;
    
	// Created on the activity's thread, so handleMessage runs on the UI thread and may touch
	// views.
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID: {
				closeDialog();
				// A null result skips the merge but still falls through to reset the refresh flags
				// and footer below.
				if(null!=msg.obj){
                    String sActionCode = "1";
					if (newsMapData.get(sActionCode) != null) {  //刷信息数据
						// Page 1 comes from the first load or a pull-down, so it replaces the old
						// items instead of appending duplicates.
						if (currentPages[tempPos] == 1) {
							newsMapData.get(sActionCode).clear();
						}
						newsMapData.get(sActionCode).addAll((List<OfficeDocument>) msg.obj);
					} else {
						newsMapData.put(sActionCode, (List<OfficeDocument>) msg.obj);
					}
					// Shows the list first, then swaps in the empty view if the merged list turns
					// out to have no entries.
					showNoneLayout(mPullListView[tempPos],none_linear[tempPos],"Data",tempPos);
					if(newsMapData.get(sActionCode).size() == 0){
						showNoneLayout(mPullListView[tempPos],none_linear[tempPos],"noneData",tempPos);
					}
					if (adapters[tempPos] != null) {
						adapters[tempPos].notifyDataSetChanged();
					} else {
						adapters[tempPos] = new OfficeDocumentListAdapter(OfficeDocumentListVC.this,(List<OfficeDocument>) msg.obj,userName);
						listViews[tempPos].setAdapter(adapters[tempPos]);
					}
				}
				isReflesh[tempPos] = false;
				mPullListView[tempPos].onPullDownRefreshComplete();
				mPullListView[tempPos].onPullUpRefreshComplete();
				// For example, 10 items with pageSize 10 means more may follow. Seven items means
				// this was the last page, so loading is disabled and the footer is removed. A
				// later pull-down adds the footer back.
				if(null!=msg.obj && ((List<OfficeDocument>) msg.obj).size()==pageSize){
					mPullListView[tempPos].setHasMoreData(true);
				}else{
					mPullListView[tempPos].setHasMoreData(false);
					listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
				}
				String label = formatDateTime(System.currentTimeMillis());
				mPullListView[tempPos].setLastUpdatedLabel(label);
	            // Releasing tag lets pull-down and pull-up start a new request.
	            tag = 0;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		/**
		 * firstVisibleItem 第一个可见的item在整个ListView对应的位置 visibleItemCount
		 * 可以看到的条目个数 totalItemCount ListView总的条目个数
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// True when the last row is visible, e.g. firstVisibleItem 0 plus 8 visible equals a
			// total of 8. A total of 0 is excluded so an empty list does not trigger loading.
			if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
				if ((currentPages[tempPos] < totalpages[tempPos]) && !isReflesh[tempPos]) {
					// isReflesh is set before the request so further scroll callbacks during
					// loading do not fetch the same page again.
					isReflesh[tempPos] = true;
					currentPages[tempPos] = currentPages[tempPos] + 1;
					isFirstLoad[tempPos] = false;
					getNewsListByType();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_list);
		context = this;
		// The service gets handler so it can report back to this activity.
		service = new OfficeDocumentBLImpl(handler,context);
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");//当前用户;
		showLoadDialog(); //加载滚动动画
		// initView must run before initLoadState, which uses vp and typeLayout found here.
		initView(); //初始化视图
		initLoadState(); //初始化列表状态，类别状态。
	}
	
	//初始化加载状态
	private void initLoadState(){
		            showNoneLayout1(vp,none_linear1, "Data");
					initTypeLayout();
					// initData must precede the request because getNewsListByType reads
					// currentPages[tempPos].
					initData(); //初始化数据
					setViewPageList(); //设置数据
					tag = 1;// 首次加载未返回前不响应下拉刷新
					getNewsListByType(); //请求列表数据
	}
	
	/**
	 * 上方标签中数据请求
	 */
	protected void getNewsListByType() {
		GetNewsListTask task = new GetNewsListTask();
		// doInBackground reads the page number and page size, as strings, from positions 1 and 2.
		task.execute("1",currentPages[tempPos] + "", pageSize + "");
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.oa_document_Title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "": moduleName);
		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
		vp = (ViewPager) findViewById(R.id.viewpagerLayout);
		none_linear1 = (LinearLayout) findViewById(R.id.none_oa_document_list);
		none_image1 = (ImageView) findViewById(R.id.common_none_image);
		none_text1 = (TextView) findViewById(R.id.common_none_text);
	}
	
	/**
	 * 设置ListView的相关参数，及添加监听器
	 */
	private void setViewPageList(){
		views = new View[1];
		mPullListView = new PullToRefreshListView[1];
		listViews = new ListView[1];
		adapters = new OfficeDocumentListAdapter[1];
		none_linear = new LinearLayout[1];
		none_image = new ImageView[1];
		none_text = new TextView[1];
		for (int i = 0; i < 1; i++) {
			views[i] = this.getLayoutInflater().inflate(R.layout.oa_document_listview, null);
			mPullListView[i] = (PullToRefreshListView) views[i].findViewById(R.id.oa_document_list);
			// Manual pull-up is off. With scroll loading enabled, the widget's footer loads more
			// when the list end is reached.
			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);
			listViews[i] = mPullListView[i].getRefreshableView();
			// A cache color hint of 0 is transparent.
			listViews[i].setCacheColorHint(0);
			listViews[i].setDividerHeight(0);
			none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_oa_document_listview);
			none_image[i] = (ImageView) views[i].findViewById(R.id.common_none_image);
			none_text[i] = (TextView) views[i].findViewById(R.id.common_none_text);
			vessel.add(views[i]);
			/**
			 * 设置listview的刷新监听
			 */
			mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Ignored while tag is 1, so a pull during an outstanding request does
					// nothing.
					if (tag == 0) {
						tag = 1;
						currentPages[tempPos] = 1;
						// The handler removed the footer when the last page was reached.
						// Restarting from page 1 needs it back.
						if(!mPullListView[tempPos].hasMoreData()){
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
						}
						getNewsListByType();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					if (tag == 0) {
						tag = 1;
						// Moves to the next page. The handler appends the result because the page
						// is no longer 1.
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
	 * 类别视图初始化
	 */
	protected void initTypeLayout()
    {
		// The category strip is hidden since only one list type is shown.
		typeLayout.setVisibility(View.GONE);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (no repeat) finishes with a slide-out animation. The event is
		// still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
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
	 * 设置时间显示格式
	 * 
	 * @param time
	 * @return
	 */
	private String formatDateTime(long time) {
		// A time of 0 gives an empty label instead of a formatted date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	/**
	 * 数据刷新时动画
	 */
	private void showLoadDialog() {
        loadDialog = new LoadingView(context, R.style.dialog);
        // The dialog can be dismissed with back but not by tapping outside it.
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(true);
        loadDialog.startAnim();
        loadDialog.show();
    }

	/**
	 * 初始化界面数据
	 */
	protected void initData() {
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

	/**
	 * 关闭刷新动画
	 */
	protected void closeDialog() {
		// Safe to call repeatedly. It does nothing if the dialog was never created or is already
		// hidden.
		if (null != loadDialog && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}
	
	@Override
	public String getPageName() {
		return "lyoa_receivedocument";
	}
	
	// cmd selects the state: "noneData" and "serviceError" show the page's placeholder with a
	// matching image and text, "Data" shows the list, and any other value changes nothing.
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
		}else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	// Same as showNoneLayout, but uses the activity-level placeholder views instead of one page's.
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
		}else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	// The params array holds three strings: a type code, the page number and the page size.
	public class GetNewsListTask extends AsyncTask<Object, Integer, List<OfficeDocument>> {
		
		@Override
		protected List<OfficeDocument> doInBackground(Object... params) {
			String currentPage = (String) params[1];
			String pageSize = (String) params[2];
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("userName",userName);
			param.put("currentPage",currentPage);
			param.put("pageSize",pageSize);
			// Runs on a background thread, so the blocking service call does not freeze the UI.
			return service.getListByType(param);
		}

		@Override
		protected void onPostExecute(List<OfficeDocument> result) {
			// onPostExecute already runs on the UI thread. Posting through handler keeps all
			// response handling in handleMessage.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}
	
	// Serves the prebuilt views in vessel by position, using each view itself as the page key.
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
			// A page matches its key only when they are the same view object.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// No pager state is saved, so restoreState gets nothing to apply.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The tab strip is synced only when one exists.
			if (tab != null){
				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * position, tab.horizontalScrollView.getHeight());
				tab.titleAdapter.changeStatus(position);
				tab.titleAdapter.notifyDataSetChanged();
			}
			
			
			tempPos = position;
			// Requests data only for a page that has never been loaded, showing the loading dialog
			// while it waits.
			if (adapters[tempPos] == null && counts[tempPos] == null) {
				//判断当前位置的list是否为空
				showLoadDialog();
				getNewsListByType();
			}
		}

	}

}
