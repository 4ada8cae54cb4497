/*
 * Shows the current user's received documents as a paged list with pull-to-refresh, hosted in a
 * one-page ViewPager. onCreate shows a loading dialog and finds the views, then initLoadState
 * allocates the per-page arrays, builds the pager and starts the first GetNewsListTask. Each task
 * fetches one page in the background and posts the result to the handler. The handler merges the
 * result into newsMapData, switches between the list and the empty layout, creates or refreshes
 * the adapter and decides whether more pages exist. Per-page arrays all have length one and are
 * indexed by tempPos, and the field tag blocks refresh gestures while a load is pending.
 */
package module.lyoayd.filePass;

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

import module.lyoayd.filePass.adapter.OfficeDocumentListAdapter;
import module.lyoayd.filePass.data.OfficeDocumentBLImpl;
import module.lyoayd.filePass.entity.OfficeDocument;

/**
 * 收文
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class OfficeDocumentListVC extends BaseVC{
	private OfficeDocumentBLImpl service; 
	// Used only for the "last updated" label on the list, as month-day hour:minute.
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private Context context;
	/** 标题 */
	private CommonViewTitle head;
	private String moduleName;//模块名称
	/** 搂出的listview数据 */
	private Map<String,List<OfficeDocument>> newsMapData = new HashMap<String,List<OfficeDocument>>();
	// The arrays from here to counts are allocated with length one in setViewPageList or initData,
	// and indexed by the pager position tempPos.
	private OfficeDocumentListAdapter[] adapters;
	private PullToRefreshListView[] mPullListView;
	private Integer[] totalpages;//分页总页数
	private Integer[] currentPages;//当前页
	private boolean[] isFirstLoad;//是否第一次加载
	private boolean[] isReflesh;//是否正加载
	private LoadingView loadDialog;
	private Integer[] counts;//类型对应的数据量
	
	private LinearLayout[] none_linear;
	private ImageView[] none_image;
	private TextView[] none_text;
	
	private View[] views;//显示view
	private ViewPager vp;
	private MyPagerAdapter myAdapter;
	private List<View> vessel = new ArrayList<View>();	 
	private TypeTabLayout tab;
	// 0 means idle and 1 means a load is pending; the refresh listeners act only at 0, and the
	// handler sets it back to 0 after every list result.
	private int tag=0;
	private String userName;//用户名
	private LinearLayout typeLayout;
	
	private ListView[] listViews;
	private int pageSize = 10;//每页数据量
	 
	private int tempPos = 0;//当前pager位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_list);
		context = this;
		// The service is given this activity's handler and context.
		service = new OfficeDocumentBLImpl(handler,context);
		moduleName = this.getIntent().getStringExtra("module_name");
		userName = this.getIntent().getStringExtra("userName");
		// The dialog is shown before the views are built so it covers the first load; initView
		// must run before initLoadState, which uses vp and none_linear1.
		showLoadDialog();
		initView();
		initLoadState();
	}
	
	/**
	 * 开始请求数据
	 */
	private void initLoadState(){
		showNoneLayout1(vp, none_linear1, "Data");
		initTypeLayout();
		// initData must come before the first request, since getNewsListByType reads
		// currentPages[tempPos].
		initData();
		setViewPageList();
		tag = 1;// 首次加载未返回前不响应下拉刷新
		getNewsListByType();	
	}
	
	/** 获取收文列表 */
	protected void getNewsListByType(){
		GetNewsListTask task = new GetNewsListTask();
		// Arguments are type code, page number and page size as strings, and doInBackground reads
		// only the last two; the first request sends ("1", "1", "10").
		task.execute("1","" + currentPages[tempPos] , pageSize+"");
	}
	private LinearLayout none_linear1;
	private ImageView none_image1;
	private TextView none_text1;
	private void initView() {
		head = (CommonViewTitle) this.findViewById(R.id.oa_document_Title);
		head.addLeftText(0, 0.0F, R.drawable.common_back, 1, "");
		// The back icon goes on the left and the module name in the centre, blank when the intent
		// had no name.
		head.addCenterText(0, 21.0F, R.id.none, moduleName == null ? "" : moduleName);
		this.typeLayout = (LinearLayout) this.findViewById(R.id.category_layout);
		this.vp = (ViewPager) this.findViewById(R.id.viewpagerLayout);
		this.none_linear1 = (LinearLayout) this.findViewById(R.id.none_oa_document_list);
		this.none_image1 = (ImageView) this.findViewById(R.id.common_none_image);
		this.none_text1 = (TextView) this.findViewById(R.id.common_none_text);
	}
	   
	/**
	 * 初始化pagerlayout至pagerview
	 */
	private void setViewPageList(){
		// Only one page is built, so pager positions and tempPos can only be 0 here.
		views = new View[1];
		mPullListView = new PullToRefreshListView[1];
		listViews = new ListView[1];
		adapters = new OfficeDocumentListAdapter[1];
		none_linear = new LinearLayout[1];
		none_image = new ImageView[1];
		none_text = new TextView[1];
		for(int i = 0;i < views.length;i++){
			views[i] = this.getLayoutInflater().inflate(R.layout.oa_document_listview, null);
			mPullListView[i] = (PullToRefreshListView) views[i].findViewById(R.id.oa_document_list);
			// The pull-up gesture is off and scroll loading is on, so further pages come from
			// reaching the list end rather than pulling.
			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);
			listViews[i] = mPullListView[i].getRefreshableView();
			// A zero cache colour hint makes the list background transparent while scrolling.
			listViews[i].setCacheColorHint(0);
			listViews[i].setDividerHeight(0);//分割线高度
			
			none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_oa_document_listview);
			none_image[i] = (ImageView) views[i].findViewById(R.id.common_none_image);
			none_text[i] = (TextView) views[i].findViewById(R.id.common_none_text);
			
			// vessel holds the page views by position; MyPagerAdapter serves them from it.
			vessel.add(views[i]);
			//监听下拉刷新
			mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Ignored while a load is pending, so repeated gestures cannot start parallel
					// requests.
					if (tag ==0) {
						tag = 1;
						// Restarting at page 1 makes the handler clear the stored list instead of
						// appending. If the last load removed the footer because no more data
						// existed, it is added back so paging can resume.
						currentPages[tempPos] = 1;
						if (!mPullListView[tempPos].hasMoreData()) {
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
						}
						getNewsListByType();
					}
				}

				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					if (tag==0) {
						tag = 1;
						// After page 1 this requests page 2, whose items the handler appends to
						// the stored list.
						currentPages[tempPos] += 1;
						getNewsListByType();
					}
				}
			});
			
		}
	    myAdapter =  new MyPagerAdapter(); 
	    vp.setAdapter(myAdapter);
	    vp.setCurrentItem(tempPos);
	    vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * 隐藏类型栏，子类可重写
	 */
	protected void initTypeLayout(){
		// Protected so a subclass can keep the type bar visible instead of hiding it.
		typeLayout.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes with a slide animation; the event is still passed
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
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
	private String formatDateTime(long millis) {
		// A time of zero yields an empty label.
		return (0 == millis) ? "" : mDateFormat.format(new Date(millis));
	}
	/**
	 * 显示加载进度对话框
	 */
	private void showLoadDialog() {
		// Each call creates a new dialog and replaces the reference that closeDialog dismisses. It
		// can be cancelled with back but not by touching outside it.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}
	//初始化参数，使每个都有独立值
	protected void initData(){
		currentPages = new Integer[1];
		totalpages = new Integer[1];
		isFirstLoad = new boolean[1];
		isReflesh = new boolean[1];
		// Entries of counts are not filled here and stay null.
		counts =  new Integer[1];
		
		for(int i=0;i<currentPages.length;i++){
			totalpages[i] = 0;
			currentPages[i] = 1;
			isFirstLoad[i] = true;
			isReflesh[i] = false;
		}
	}
	/**
	 * 关闭加载对话框
	 */
	protected void closeDialog() {
		// Does nothing when no dialog was created or it is already hidden.
		if (null != loadDialog && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}
	/**
	 * 初始化pager时候需要的适配器
	 *
	 */
	class MyPagerAdapter extends PagerAdapter{		
		@Override
		public void destroyItem(View container, int position, Object object) {
			Log.d("k", "destroyItem");
			((ViewPager)container).removeView(vessel.get(position));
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

		public Object instantiateItem(View container, int position) {
			Log.d("k", "instantiateItem");
			((ViewPager)container).addView(vessel.get(position), 0);
			return vessel.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			Log.d("k", "isViewFromObject");
			return arg0==arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}
	}
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		 
		public void onPageSelected(int arg0) {
			
			// When a tab strip exists, it is scrolled to column arg0 times COLUMNWIDTH and that
			// tab is marked selected.
			if(tab!=null){
				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH*arg0, tab.horizontalScrollView.getHeight());
			 	tab.titleAdapter.changeStatus(arg0);		
				tab.titleAdapter.notifyDataSetChanged(); 
			}
			tempPos = arg0;
			//当前视图下的adapter为null，每一个类型下的数量也为null的话则请求
			if(adapters[tempPos] == null && counts[tempPos] == null){
				showLoadDialog();
				getNewsListByType();
			}
		}
 
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		 
		public void onPageScrollStateChanged(int arg0) {

		}
	}
	/**
	 * 获取收文列表数据
	 */
	public class GetNewsListTask extends AsyncTask<Object,Integer,List<OfficeDocument>>{

		@Override
		protected List<OfficeDocument> doInBackground(Object... params) {
		
			// params[0], the type code, is not read; the map carries only user name, page and page
			// size.
			String currentPage = (String) params[1];
			String pageSize = (String) params[2];
			Map<String,Object> paramsMap = new HashMap<String,Object>();
			paramsMap.put("userName", userName);
			paramsMap.put("currentPage", currentPage);
			paramsMap.put("pageSize", pageSize);  
			// The result may be null; the handler then shows no data and turns off further paging.
			return service.getListByType(paramsMap);
		}

		@Override
		protected void onPostExecute(List<OfficeDocument> result) {
			// The list goes to the handler as the message object, and all list and view updates
			// happen in the handler.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID:
				closeDialog();//请求完成关闭对话框
				if (msg.obj != null) {
					// Fixed key, matching the type code passed as the first task argument.
					String typeCode = "1";
					if(newsMapData.get(typeCode) != null){
						// Page 1 replaces the stored items and later pages append. The first
						// result is both put into the map and passed to the new adapter, so both
						// hold the same list object and later clear or addAll calls on it show
						// after notifyDataSetChanged.
						if(currentPages[tempPos] == 1) newsMapData.get(typeCode).clear();
						newsMapData.get(typeCode).addAll((List<OfficeDocument>)msg.obj);
					}else{
						newsMapData.put(typeCode, (List<OfficeDocument>)msg.obj);//数据放入Map中供后用
					}
					// The list is shown first, then swapped for the empty layout if the merged
					// list has no items.
					showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "Data",tempPos);
					if(newsMapData.get(typeCode).size()==0){
						showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "noneData",tempPos);
					}
					//判断Adapter是否为空否则就刷新
					if(adapters[tempPos] != null){
						adapters[tempPos].notifyDataSetChanged();
					}else{
						adapters[tempPos] = new OfficeDocumentListAdapter(OfficeDocumentListVC.this,(List<OfficeDocument>)msg.obj,userName);
						listViews[tempPos].setAdapter(adapters[tempPos]);
					}
				}
				// The refresh indicators are stopped even when the result was null.
				isReflesh[tempPos] = false;//将刷新后状态改为不正在请求
				mPullListView[tempPos].onPullDownRefreshComplete();//停止刷新
				mPullListView[tempPos].onPullUpRefreshComplete();//停止刷新
				if (msg.obj != null) {
					// A full page of 10 items may have a successor. A short page, such as 7 items,
					// ends paging and removes the loading footer.
					if (((List<OfficeDocument>) msg.obj).size() == pageSize) {//判断是否加载更多
						mPullListView[tempPos].setHasMoreData(true);//设置是否有更多数据
						
					} else {
						mPullListView[tempPos].setHasMoreData(false);
						listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
					}
				} else {
					mPullListView[tempPos].setHasMoreData(false);
					listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
				}
				String label = formatDateTime(System.currentTimeMillis());
				mPullListView[tempPos].setLastUpdatedLabel(label);
				// Releases the gesture guard only after all views are updated.
				tag = 0;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	// Loads the next page when the last row becomes visible, no load is running and currentPages
	// is still below totalpages.
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (firstVisibleItem + visibleItemCount == totalItemCount) {// 滚动到底部自动加载下一页
				// An empty list also satisfies 0 + 0 == 0, so this check stops a load from
				// starting with no rows.
				if (totalItemCount != 0) {
					if (currentPages[tempPos] < totalpages[tempPos] && !isReflesh[tempPos]) {
						isReflesh[tempPos] = true;
						currentPages[tempPos]++;
						isFirstLoad[tempPos] = false;
						getNewsListByType();
					}
				}
			}
		}
	};
	//控制无数据时显示不同的提示信息显示内容
	private void showNoneLayout(View DataLayout,View noneDataLayout,String cmd,int pos){
		if("noneData".equals(cmd)){
			none_image[pos].setBackgroundResource(R.drawable.none_content);
			none_text[pos].setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("serviceError".equals(cmd)){
			none_image[pos].setBackgroundResource(R.drawable.service_error);
			none_text[pos].setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("Data".equals(cmd)){
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	// Same switching as showNoneLayout, but with the top-level empty layout found in initView
	// instead of a per-page one.
	private void showNoneLayout1(View DataLayout,View noneDataLayout,String cmd){
		if("noneData".equals(cmd)){
			none_image1.setBackgroundResource(R.drawable.none_content);
			none_text1.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("serviceError".equals(cmd)){
			none_image1.setBackgroundResource(R.drawable.service_error);
			none_text1.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("Data".equals(cmd)){
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public String getPageName() {
		return "lyoa_receivedocument";
	}
}
