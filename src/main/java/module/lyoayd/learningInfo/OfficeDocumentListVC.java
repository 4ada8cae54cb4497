/*
 * Shows a paged list of office documents for the user named in the launching intent, inside a
 * ViewPager that holds a single pull-to-refresh page. onCreate builds the views, then
 * initLoadState sizes the per-page arrays and starts the first request. GetNewsListTask calls the
 * service off the main thread and posts its list to the handler. The handler merges the list into
 * newsMapData under key "1", switches between the list and its empty layout, updates the adapter
 * and resets the refresh controls. The tag field serialises loads: the pull listeners start a
 * request only when it is 0, and the handler sets it back to 0.
 */
package module.lyoayd.learningInfo;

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

import module.lyoayd.learningInfo.adapter.OfficeDocumentListAdapter;
import module.lyoayd.learningInfo.data.OfficeDocumentBLImpl;
import module.lyoayd.learningInfo.entity.OfficeDocument;

/**
 * OA管理-公文收发列表
 */

@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class OfficeDocumentListVC extends BaseVC {
	private CommonViewTitle head;								// 头部栏
	private String moduleName;
	private OfficeDocumentBLImpl service;
	private LoadingView loadDialog;								// 加载视图
	private Context context;
	private String userName;
	// The pattern gives month-day and hour:minute, used for the last-updated label under the pull
	// header.
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");// 设定下拉刷新显示的最后更新时间格式
	private Integer[] counts;									// 每个类型中包含的新闻数
	// The handler only ever reads and writes key "1", so every loaded page accumulates into that
	// one list.
	private Map<String,List<OfficeDocument>> newsMapData = new HashMap<String, List<OfficeDocument>>();// 栏目类型资讯和具体资讯数据Map
	
    private TypeTabLayout tab;									// 栏目项头部滑动选项卡	
	private LinearLayout typeLayout;							// 类型层布局
	private ViewPager vp;										// 滑动视图容器
	private MyPagerAdapter adapter;								// 滑动视图容器适配器
	private List<View> vessel = new ArrayList<View>();
	private LinearLayout[] none_linear;							// 每页数据为空时的默认布局
	private LinearLayout none_linear1;							// 整体数据为空时的默认布局
	private ImageView none_image1;								// 为空时默认图标
	private TextView none_text1;								// 为空时默认图标下文字
	private ImageView[] none_image;								// 为空时默认图标
	private TextView[] none_text;								// 为空时默认图标下文字
	private View views[];										// 滑动视图容器的子视图
	private PullToRefreshListView[] mPullListView;				// 滑动视图中每页的列表数据
	private ListView[] listViews;								// 滑动视图中列表数据 
	// Also set to 1 before the first request, so pull gestures are ignored until the first
	// response arrives.
	private int tag = 0;									// 加载标志，0空闲，1正在加载
	private int pageSize = 10;									// 每页默认加载10条数据
	private Integer[] currentPages;								// 类型对应的页面
	private Integer[] totalpages;								// 类型总页数
	private boolean[] isFirstLoad;								// 是否第一次加载某个类型的资讯数据	
	private boolean[] isReflesh;								// 是否正在刷新某个类型标志	
	private OfficeDocumentListAdapter[] adapters;						// 列表适配器	
	// Every per-page array below is indexed by this value, the selected pager position.
	private int tempPos = 0;									// 当前页的位置
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID:						// 栏目新闻
				closeDialog();
				if(msg.obj != null){
					// All results are stored under type "1", the same code passed as the first
					// task parameter.
					String typeCode = "1";
					if(newsMapData.get(typeCode) != null){
						// Page 1 means a first load or a pull-down refresh, so old rows are
						// dropped before appending; later pages append. Example: page 1 returns 10
						// rows and page 2 returns 4, so the list then holds 14.
						if(currentPages[tempPos] == 1)
							newsMapData.get(typeCode).clear();
						newsMapData.get(typeCode).addAll((List<OfficeDocument>) msg.obj);
					}else{
						newsMapData.put(typeCode, (List<OfficeDocument>) msg.obj);
					}
					// The list is shown first and then swapped for the empty layout if the merged
					// list holds no rows.
					showNoneLayout(mPullListView[tempPos],none_linear[tempPos],"Data",tempPos);
					if(newsMapData.get(typeCode).size() == 0){
						showNoneLayout(mPullListView[tempPos],none_linear[tempPos],"noneData",tempPos);
					}
					if(adapters[tempPos] != null){		
						adapters[tempPos].notifyDataSetChanged();
					}
					else{
						// The first response creates the adapter and attaches it to the page's
						// list view; later responses only notify it.
						adapters[tempPos] = new OfficeDocumentListAdapter(OfficeDocumentListVC.this,(List<OfficeDocument>) msg.obj,userName);	
						listViews[tempPos].setAdapter(adapters[tempPos]);
					}
				}
				// This runs even when msg.obj is null, so a failed request still stops the
				// spinners and releases tag.
				isReflesh[tempPos] = false;
				mPullListView[tempPos].onPullDownRefreshComplete();
				mPullListView[tempPos].onPullUpRefreshComplete();
				// A full page (exactly pageSize rows) means more may exist; a shorter or null
				// result marks the end and removes the footer loading view. Example: 10 rows keeps
				// loading on, 7 rows turns it off.
				if(msg.obj!=null&&((List<OfficeDocument>)msg.obj).size()==pageSize){
					mPullListView[tempPos].setHasMoreData(true);
				}else{
					mPullListView[tempPos].setHasMoreData(false);
					listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());				}
				String label = formatDateTime(System.currentTimeMillis());
				mPullListView[tempPos].setLastUpdatedLabel(label);
				// Releases the load lock so the next pull gesture can start a request.
				tag = 0;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	// Loads the next page when the last row becomes visible, but only while the current page is
	// below the total and no refresh is running.
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 滑动到底部，自动加载
			if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount!=0 && currentPages[tempPos]<totalpages[tempPos] && !isReflesh[tempPos]){
				// The refreshing flag is set before the page is incremented, so repeated onScroll
				// calls at the bottom don't start duplicate requests.
				isReflesh[tempPos] = true;
				currentPages[tempPos]++;
				isFirstLoad[tempPos] = false;
				getNewsListByType();
			}
			
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_list);
		context = this;
		// The service gets the handler, so its results can reach the same message loop.
		service = new OfficeDocumentBLImpl(handler,context);
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		// The dialog is closed by the handler on the first response or by onDestroy.
		showLoadDialog();
		// initView must run before initLoadState, which uses vp and none_linear1.
		initView();
		initLoadState();
	}
	
	// Order matters: initData must create currentPages before the listeners set up in
	// setViewPageList and getNewsListByType read it.
	private void initLoadState() {
		showNoneLayout1(vp, none_linear1, "Data");
		initTypeLayout();
		initData();
		setViewPageList();
		tag = 1;// 首次加载未返回前不响应下拉刷新
		getNewsListByType();
	}

	/**
	 * 获取相应栏目资讯列表数据
	 */
	protected void getNewsListByType() {
		// A new AsyncTask is built per call because an AsyncTask instance can only execute once.
		// The parameters are the type code, page number and page size as strings, read back by
		// index in doInBackground.
		GetNewsListTask task = new GetNewsListTask();
		task.execute("1", ""+currentPages[tempPos],""+pageSize);
	}
	
	/**
	 * 初始化UI
	 */
	private void initView() {
		head = (CommonViewTitle)findViewById(R.id.oa_document_Title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		// A missing module_name extra gives an empty title.
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "": moduleName);
		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
		vp=(ViewPager)findViewById(R.id.viewpagerLayout);
		none_linear1 =(LinearLayout) this.findViewById(R.id.none_oa_document_list);
		none_image1=(ImageView) this.findViewById(R.id.common_none_image);//为空时默认图标
		none_text1=(TextView) this.findViewById(R.id.common_none_text);//为空时默认文字
	}
	
	/**
	 * 对列表设值
	 */
	private void setViewPageList() {
		// Every array is sized 1 because the pager holds a single page; the loop below builds that
		// page.
		views = new View[1];
		mPullListView = new PullToRefreshListView[1];
		listViews = new ListView[1];
		adapters = new OfficeDocumentListAdapter[1];
		none_linear = new LinearLayout[1];
		none_image = new ImageView[1];
		none_text = new TextView[1];
		for(int i=0;i<1;i++){
			views[i]=getLayoutInflater().inflate(R.layout.oa_document_listview, null);
			mPullListView[i] = (PullToRefreshListView)views[i].findViewById(R.id.oa_document_list);
			mPullListView[i].setPullLoadEnabled(false);//设置不可上拉加载
			mPullListView[i].setScrollLoadEnabled(true);
			listViews[i]=mPullListView[i].getRefreshableView();
			listViews[i].setCacheColorHint(0);
			listViews[i].setDividerHeight(0);
			none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_oa_document_listview);//获取为空时布局
			none_image[i]=(ImageView) views[i].findViewById(R.id.common_none_image);//获取为空时默认图标
			none_text[i]=(TextView) views[i].findViewById(R.id.common_none_text);//获取为空时默认文字
			// vessel holds the page views that MyPagerAdapter serves by position.
			vessel.add(views[i]);
			// 设置下拉和上拉监听器
			mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// Pull-down resets to page 1 so the handler clears the old rows. If the last
					// load ended with no more data, the footer was removed, so it is added back
					// first.
					if(tag == 0){
						tag = 1;
						currentPages[tempPos] = 1;
						if (!mPullListView[tempPos].hasMoreData()) {
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
						}
						getNewsListByType();
					}
				}
				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// Pull-up asks for the next page; the handler then appends it.
					if(tag == 0){
						tag = 1;
						currentPages[tempPos] ++;
						getNewsListByType();
					}
				}
			});
		}
		adapter =new MyPagerAdapter();
		vp.setAdapter(adapter);
		// tempPos is still 0 here, so the pager opens on its only page.
		vp.setCurrentItem(tempPos);
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	protected void initTypeLayout() {
		typeLayout.setVisibility(View.GONE);
	}
	// 按返回键退出activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A non-repeated back press finishes with a slide-out animation; the event is still passed
		// to the superclass.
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
	 * 对时间进行格式化
	 * 
	 * @param time
	 *            要格式化的时间
	 * @return String
	 */
	private String formatDateTime(long time) {
		// A zero time gives an empty label instead of a formatted one.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	/**
	 * 显示加载对话框
	 */
	private void showLoadDialog() {
		// Each call builds a new LoadingView and replaces loadDialog, so closeDialog acts on the
		// most recent one. The back key can cancel it, but a touch outside it can't.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}
	/**
	 * 初始化栏目的数据
	 */
	protected void initData(){
		// Page state starts at page 1 with a total of 0, first-load true and not refreshing.
		currentPages = new Integer[1];
		totalpages = new Integer[1];
		isFirstLoad = new boolean[1];
		isReflesh = new boolean[1];
		counts = new Integer[1];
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
    	// The null and isShowing checks let both the handler and onDestroy call this without
    	// acting on a missing or already closed dialog.
    	if(loadDialog!=null && loadDialog.isShowing()){
    		loadDialog.dismiss();
		}
    }
    public class GetNewsListTask extends AsyncTask<Object, Integer, List<OfficeDocument>> {
		@Override
		protected List<OfficeDocument> doInBackground(Object... params) {
			// params[0], the type code, is not read; only page and size go to the service,
			// together with userName from the activity.
			String currentPage = (String) params[1];
			String pageSize = (String) params[2];
			Map<String, Object> conditionMap = new HashMap<String, Object>();
			conditionMap.put("userName", userName);
			conditionMap.put("currentPage", currentPage);
			conditionMap.put("pageSize", pageSize);
			return service.getListByType(conditionMap);
		}
		@Override
		protected void onPostExecute(List<OfficeDocument> result) {
			// onPostExecute runs on the main thread; a null result reaches the handler as a null
			// msg.obj.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

    // 在每页数据为空时根据不同的情况提示
  	private void showNoneLayout(View DataLayout,
  			View noneDataLayout, String cmd,int tempPos) {
  		// Any cmd other than the three handled strings leaves both layouts unchanged.
  		if ("noneData".equals(cmd)) {//数据为空
  			none_image[tempPos].setBackgroundResource(R.drawable.none_content);
  			none_text[tempPos].setText(getResources().getString(
  					R.string.none_data));
  			noneDataLayout.setVisibility(View.VISIBLE);
  			DataLayout.setVisibility(View.GONE);
  		} else if ("serviceError".equals(cmd)) {//服务器出错
  			none_image[tempPos].setBackgroundResource(R.drawable.service_error);
  			none_text[tempPos].setText(getResources().getString(
  					R.string.service_error));
  			noneDataLayout.setVisibility(View.VISIBLE);
  			DataLayout.setVisibility(View.GONE);
  		}else if ("Data".equals(cmd)) {//加载成功
  			noneDataLayout.setVisibility(View.GONE);
  			DataLayout.setVisibility(View.VISIBLE);
  		}
  	}
  	@Override
  	public String getPageName() {
  		// Fixed identifier that this screen reports as its page name.
  		return "lyoa_receivedocument";
  	}
  	
  	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

  		@Override
  		public void onPageScrollStateChanged(int arg0) {
  		
  			
  		}

  		@Override
  		public void onPageScrolled(int arg0, float arg1, int arg2) {
  		
  			
  		}

  		@Override
  		public void onPageSelected(int arg0) {
  			// The tab strip is updated only when tab is set: it scrolls to the selected column and
  			// highlights its title.
  			if(tab!=null){
  				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH*arg0, tab.horizontalScrollView.getHeight());
  				tab.titleAdapter.changeStatus(arg0);
  				tab.titleAdapter.notifyDataSetChanged();
  			}
  			// tempPos changes before the load, so the request and the handler both target the
  			// newly selected page.
  			tempPos=arg0;
  			// A page is loaded only when it has neither an adapter nor a count yet.
  			if(adapters[tempPos] == null && counts[tempPos]==null){
  				showLoadDialog();
  				getNewsListByType();
  			}
  			
  		}
  		
  	}
  	
  	// Serves the fixed views in vessel; the object instantiateItem returns is the view itself, so
  	// isViewFromObject can compare by identity.
  	class MyPagerAdapter extends PagerAdapter{

  		@Override
  		public void destroyItem(View container, int position, Object object) {
  			Log.d("k", "destroyItem");
  			((ViewPager)container).removeView(vessel.get(position));
  			
  		}

  		@Override
  		public void finishUpdate(View arg0) {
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
  			((ViewPager)container).addView(vessel.get(position), 0);
  			
  			return vessel.get(position);
  		}

  		@Override
  		public boolean isViewFromObject(View view, Object object) {
  			Log.d("k", "isViewFromObject");
  			return view == object;
  			
  		}

  		@Override
  		public void restoreState(Parcelable arg0, ClassLoader arg1) {
  			Log.d("k", "restoreState");
  			
  		}

  		@Override
  		public Parcelable saveState() {
  			Log.d("k", "saveState");
  			// Returning null means the pager stores no state of its own.
  			return null;
  			
  		}

  		@Override
  		public void startUpdate(View arg0) {
  			Log.d("k", "startUpdate");
  			
  		}
  		
  	}

	// 在未出现消息时根据不同的情况提示
	private void showNoneLayout1(View DataLayout,
			View noneDataLayout, String cmd) {
		// Same switching as showNoneLayout, but for the whole-screen empty layout and its single
		// image and text; initLoadState calls it with "Data" so the pager shows first.
		if ("noneData".equals(cmd)) {//数据为空
			none_image1.setBackgroundResource(R.drawable.none_content);
			none_text1.setText(getResources().getString(
					R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {//服务器出错
			none_image1.setBackgroundResource(R.drawable.service_error);
			none_text1.setText(getResources().getString(
					R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if ("Data".equals(cmd)) {//加载成功
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
}
