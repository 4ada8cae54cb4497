/*
 * Shows a paged list of office documents inside a one-page ViewPager, with pull-down refresh and
 * load-more at the bottom. onCreate builds the service around the handler, shows a loading dialog,
 * inflates the list page and starts GetNewsListTask for page currentPages[tempPos] with pageSize
 * 10. The task calls service.getListByType off the main thread and passes the result to handler.
 * The handler caches the rows under key "1" in newsMapData, creates or refreshes the adapter,
 * switches the empty-state layout and decides whether more pages exist. The int tag acts as a busy
 * flag that only handleMessage clears, so pull gestures are ignored while a request is in flight.
 */
package module.lyoayd.newOffical;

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

import module.lyoayd.newOffical.adapter.OfficeDocumentListAdapter;
import module.lyoayd.newOffical.data.OfficeDocumentBLImpl;
import module.lyoayd.newOffical.entity.OfficeDocument;

/**
 * 公文列表
 *
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class OfficeDocumentListVC extends BaseVC{

	private CommonViewTitle head; 
	private String moduleName ;
	// One adapter per page, created on the first non-null result for that page and only notified
	// afterwards.
	private OfficeDocumentListAdapter[] adapters;
	private Context context;
	private OfficeDocumentBLImpl service;  //数据处理层的接口
	private LoadingView loadDialog;
	private String userName;
	
	//分类页面控件
	private LinearLayout typeLayout;//分类编号列表的容器
	private TypeTabLayout tab;   //封装容器
	private ViewPager vp;
	private MyPagerAdapter myAdapter;//ViewPgaer的适配器
	private ImageView none_image1;
	private TextView none_text1;
	private LinearLayout none_linear1;
	
	/**
	 * 滑动listView的控件
	 */
	private PullToRefreshListView[] mPullListView;
	private ListView[] listViews;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private Map<String , List<OfficeDocument>> newsMapData = new HashMap<String, List<OfficeDocument>>();//缓存的列表数据，key为分类编码
	private List<View> vessel = new ArrayList<View>();//vp中的一页
	private View[] views;//vp中的一页列表
	private int tag = 0; //0表示可加载，1表示正在加载
	private int pageSize = 10;//每页条数
	
	private Integer[] currentPages;//当前页
	private boolean[] isFirstLoad;//是否为第一次加载数据
	private Integer[] totalpages;//总页数 
	private Integer[] counts;//数据总记录数 
	private boolean[] isReflesh;
	
	// Index of the page on screen, used for every per-page array access; only onPageSelected
	// changes it, and with one page it stays 0.
	private int tempPos = 0;
	private LinearLayout[] none_linear;//显示无数据图片和文字的Layout
	private ImageView[] none_image;
	private TextView[] none_text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_list);
		context = this;
		// The service gets the handler, so results can reach handleMessage through it as well as
		// through GetNewsListTask.
		service = new OfficeDocumentBLImpl(handler, context);
		
		//获取模块名称
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		showLoadDialog();  //显示“加载.......”的对话框
		// initView must run before initLoadState, which reads vp and none_linear1 and would hit
		// null fields otherwise.
		initView();  //初始化界面控件
		initLoadState();
	}

	

	private void initLoadState(){
		// The "Data" status hides the top-level empty layout and shows the ViewPager.
		showNoneLayout1(vp, none_linear1, "Data");
		initTypeLayout();
		// initData must run before the request on the next lines, because getNewsListByType reads
		// currentPages[tempPos].
		initData();
		// The page views and adapters must exist before the first result arrives, because
		// handleMessage indexes mPullListView and listViews.
		setViewPageList(); 
		tag = 1;// 首次加载未返回前不响应下拉刷新
		getNewsListByType();
	}
	

	//获取数据
	protected void getNewsListByType() {
        GetNewsListTask task = new GetNewsListTask();
        // doInBackground reads only arg[1] and arg[2], so the leading "1" is never used; page and
        // size go as strings, for example "1" and "10".
        task.execute("1",""+ currentPages[tempPos], pageSize+"" );
        
    } 
	   
	//初始化控件
	private void initView(){

		head = (CommonViewTitle) findViewById(R.id.oa_document_Title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		// A missing module name becomes an empty title instead of null.
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
		
		//分类信息所占的位置
		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
	    vp = (ViewPager) findViewById(R.id.viewpagerLayout);
	    
	    none_linear1 = (LinearLayout)findViewById(R.id.none_oa_document_list);
	    none_image1 = (ImageView)findViewById(R.id.common_none_image);
		none_text1 = (TextView)findViewById(R.id.common_none_text);
	}
	//设置vp的布局
	private void setViewPageList(){
		views = new View[1];
		mPullListView = new PullToRefreshListView[1];
		listViews = new ListView[1];
		adapters = new OfficeDocumentListAdapter[1];
		none_linear = new LinearLayout[1];
		none_image = new ImageView[1];
		none_text = new TextView[1];
		
		// The loop runs once, building the single page held at index 0 of each array.
		for(int i=0;i<1;i++){
	    	views[i] = getLayoutInflater().inflate(R.layout.oa_document_listview, null);
		    mPullListView[i] = (PullToRefreshListView)views[i].findViewById(R.id.oa_document_list); //listView的Id
		    // Pulling up is disabled; with scroll loading enabled, reaching the bottom calls
		    // onPullUpToRefresh.
		    mPullListView[i].setPullLoadEnabled(false);
		    mPullListView[i].setScrollLoadEnabled(true);
		    listViews[i] = mPullListView[i].getRefreshableView();
		    listViews[i].setCacheColorHint(0);
		    listViews[i].setDividerHeight(0);//设置divideHeight为零让分割线不显示
		    none_linear[i] = (LinearLayout)views[i].findViewById(R.id.none_oa_document_listview);
		    none_image[i] = (ImageView)views[i].findViewById(R.id.common_none_image);
			none_text[i] = (TextView)views[i].findViewById(R.id.common_none_text);
		    vessel.add(views[i]);
		    
		    //ListView的下拉/上拉刷新监听
		    mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					if(tag==0){
						
						tag = 1;
						//下拉刷新时回到第一页，并恢复页脚
						currentPages[tempPos] = 1; 
						// The handler removes the footer when a short page ends the list, so it is
						// added back here before reloading page 1.
						if(!mPullListView[tempPos].hasMoreData()){
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
						}
						getNewsListByType();
					}
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					if(tag==0){
						tag = 1;
						// The next page is requested; handleMessage appends it because
						// currentPages is no longer 1.
						currentPages[tempPos]++;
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
	//初始化分类编号
	protected void initTypeLayout() {
		    //隐藏分类信息
			typeLayout.setVisibility(View.GONE);
	}



	//返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back closes the screen with a slide-out animation; the event
		// still goes on to the superclass.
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
	private String formatDateTime(long time) {
        // A time of zero gives an empty label instead of a 1970 date.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }
	private void showLoadDialog() {
		// The dialog can be dismissed with back but not by touching outside it.
		loadDialog = new LoadingView(context, R.style.dialog);
	    loadDialog.setCanceledOnTouchOutside(false); //设置 Dialog 以外区域是否可以触发取消该对话框
	    loadDialog.setCancelable(true);  //设置 Dialog 是否可以取消
	    loadDialog.startAnim();
	    loadDialog.show();
	}
	 public class GetNewsListTask extends AsyncTask<Object, Integer, List<OfficeDocument>> {

			@Override
			protected List<OfficeDocument> doInBackground(Object... arg) {
				//获取传过来的参数
				String currentPage = (String) arg[1];
				String pageSize = (String) arg[2];
				//获取数据
				Map<String,Object> params = new HashMap<String,Object>();
				params.put("userName", userName);
				params.put("currentPage", currentPage);
				params.put("pageSize", pageSize);
				
				// This runs on a worker thread, so it must not touch views.
				return service.getListByType(params);
			}

			@Override
			protected void onPostExecute(List<OfficeDocument> result) {
				// onPostExecute runs on the main thread and forwards the result, which may be
				// null, so every UI update happens in handleMessage.
				Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID, result);
				handler.sendMessage(msg);
				super.onPostExecute(result);
			}
			
		}
	
	protected void initData() {
		// The counts entries stay null here; onPageSelected treats null as "never loaded".
		currentPages = new Integer[1];
		totalpages = new Integer[1];
		isFirstLoad = new boolean[1];
		isReflesh = new boolean[1];
		counts = new Integer[1];
		for(int i=0; i < currentPages.length; i++){
			// Pages start at 1 with a total of 0.
			totalpages[i] = 0;  //总页数
			currentPages[i] = 1;  //当前页数
			isFirstLoad[i] = true;  
			isReflesh[i] = false; //用在滑到底部时，预防同时刷新一页数据
		}
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID:
				// The dialog closes on every result, including a null one.
				closeDialog();
				if(msg.obj != null){
					//存储数据到Map中并定义缓存的key
					String typeCode = "1";
					if(newsMapData.get(typeCode)!=null){
						// A page-1 result replaces the cached rows instead of appending. For
						// example, 10 cached rows followed by a refresh that returns 10 still
						// leaves 10 rows.
						if (currentPages[tempPos]==1) {
							newsMapData.get(typeCode).clear();
						}
						newsMapData.get(typeCode).addAll((List<OfficeDocument>) msg.obj);
					} else {
						newsMapData.put(typeCode, (List<OfficeDocument>) msg.obj);
					}
					// Shows the list first, then switches to the empty picture if the cache ended
					// up empty.
					showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "Data",tempPos);
					if(newsMapData.get(typeCode).size()==0){
						showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "noneData",tempPos);
					}
					if(adapters[tempPos]!=null){
						adapters[tempPos].notifyDataSetChanged();
					}
					else{
						// On the first result the map and the adapter share the same msg.obj list,
						// so later addAll calls on the map's list appear after
						// notifyDataSetChanged.
						adapters[tempPos] = new OfficeDocumentListAdapter(OfficeDocumentListVC.this,
								(List<OfficeDocument>) msg.obj,userName);
						listViews[tempPos].setAdapter(adapters[tempPos]);
					}
				}
				// These steps run even when the result is null, so the refresh spinners always
				// stop.
				isReflesh[tempPos] = false;
				mPullListView[tempPos].onPullDownRefreshComplete();
				mPullListView[tempPos].onPullUpRefreshComplete();
				// Only a full page of 10 suggests more data. A 7-row page or a null result marks
				// the end and removes the loading footer.
				if((msg.obj!=null) && (((List<OfficeDocument>) msg.obj).size()==pageSize)){
					mPullListView[tempPos].setHasMoreData(true);
				}else{
					mPullListView[tempPos].setHasMoreData(false);
					listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
				}
				String text = formatDateTime(System.currentTimeMillis());
				mPullListView[tempPos].setLastUpdatedLabel(text);
				
				// Clearing the busy flag here lets the next pull or load-more start.
				tag = 0;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	protected void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}
	/**
	 * 配置Pager Adapter.
	 */
	class MyPagerAdapter extends PagerAdapter {
		
	    public void destroyItem(View container, int position, Object object) {
	          // Removes the page by its position in vessel, the list that instantiateItem added
	          // from.
	          Log.d("k", "destroyItem");
	          ((ViewPager) container).removeView(vessel.get(position) );
	    }
	    public void finishUpdate(View container) {
	          Log.d("k", "finishUpdate");
	   }
	    public int getCount() {
	         Log.d("k", "getCount");
	         return 	vessel.size();
	    }
	    
	    public Object instantiateItem(View container, int position) {
	         Log.d("k", "instantiateItem");
	         ((ViewPager) container).addView(vessel.get(position), 0);        //在第0位置插入此View
	         return vessel.get(position);
	    }
	    public boolean isViewFromObject(View view, Object object) {
	         Log.d("k", "isViewFromObject");
	         // Pages are their own keys, because instantiateItem returns the view itself.
	         return view == object;
	    }
	    public void restoreState(Parcelable state, ClassLoader loader) {
	         Log.d("k", "restoreState");
	    }
	    public Parcelable saveState() {
	         Log.d("k", "saveState");
	         // No pager state is saved, so restoreState has nothing to read.
	         return null;
	    }
	    public void startUpdate(View container) {
	          Log.d("k", "startUpdate");
	    }

	}
	
	/**
	 * 监听ViewPager页面事件.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Tab scrolling and highlighting are skipped when no tab layout is set.
		if(tab!=null){
		// 移动列宽
			tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * position,
				tab.horizontalScrollView.getHeight());
		// 改变头列动画
			tab.titleAdapter.changeStatus(position);
			tab.titleAdapter.notifyDataSetChanged();
		}
		tempPos = position;
		// Loads a page only once: when it has no adapter yet and its count was never filled.
		if(adapters[tempPos]==null && counts[tempPos]==null){
			showLoadDialog();
			getNewsListByType();
		}
	}
	}
	// "noneData" and "serviceError" show the empty layout with a matching image and text, and
	// "Data" shows the list; any other status changes nothing.
	private void showNoneLayout(View DataLayout, View noneDataLayout,
			String status,int index) {
		if("noneData".equals(status)){ 
			none_image[index].setBackgroundResource(R.drawable.none_content);
			none_text[index].setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("serviceError".equals(status)){
			none_image[index].setBackgroundResource(R.drawable.service_error);
			none_text[index].setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("Data".equals(status)){
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	// Same switching as showNoneLayout, but for the screen-level empty layout and its single image
	// and text views.
	private void showNoneLayout1(View DataLayout, View noneDataLayout,String status) {
		if("noneData".equals(status)){ 
			none_image1.setBackgroundResource(R.drawable.none_content);
			none_text1.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("serviceError".equals(status)){
			none_image1.setBackgroundResource(R.drawable.service_error);
			none_text1.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("Data".equals(status)){
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 滑动监听
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		/**
		 * 滚动状态改变时调用
		 */
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		/**
		 * 滚动时一直调用
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 第一个可见的Item+可见的Item数目 == 所有Item数目，说明已经滚到最后一条可见了
			if ((firstVisibleItem + visibleItemCount) == totalItemCount
					&& totalItemCount != 0
					&& currentPages[tempPos] < totalpages[tempPos]
					&& !isReflesh[tempPos]) {
				// Set before the request and cleared in handleMessage, so repeated onScroll calls
				// at the bottom cannot ask for the same page twice.
				isReflesh[tempPos] = true;
				currentPages[tempPos]++;
				isFirstLoad[tempPos] = false;
				getNewsListByType();
			}
		}
	};



	@Override
	public String getPageName() {
		// Returns a fixed page identifier to the base class.
		return "lyoa_receivedocument";
	}

}
