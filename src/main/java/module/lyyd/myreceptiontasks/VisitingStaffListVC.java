/*
 * Shows the visiting staff of one reception task as a paged, pull-to-refresh list, and opens a
 * detail dialog for a tapped person. onCreate reads the user name and task id from the intent,
 * builds a single pager page and starts the first page fetch. publicTypes holds one empty type
 * code, so every per-page array has length one and tempPos stays 0. Fetches run in AsyncTasks that
 * call MyReceptionTasksBLImpl off the main thread and post their result to the shared handler. The
 * handler merges the rows, updates the adapter and the empty or error views, and sets the
 * more-data footer. The tag field serialises pull requests: it is set to 1 when a pull starts and
 * back to 0 when a list result is handled.
 */
package module.lyyd.myreceptiontasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.LoadingView;
import common.widget.NewDetailDialog;
import common.widget.TypeTabLayout_New;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.myreceptiontasks.adapter.VisitingStaffInfoAdapter;
import module.lyyd.myreceptiontasks.data.MyReceptionTasksBLImpl;
import module.lyyd.myreceptiontasks.entity.VisitingStaffDetail;
import module.lyyd.myreceptiontasks.entity.VisitingStaffInfo;

public class VisitingStaffListVC extends BaseVC {

	private Context context;
	private LoadingView loadDialog;// 加载进度框
	private ImageView back_img;
	private TextView none_text1;
	private String userName = "";//当前人
	private String receiveTasksId = "";//接待任务的ID
	private String Detail_pkid = "";//人员信息的ID

	/**
	 * Rows requested per page; the handler also treats a result of exactly this size as a sign
	 * that another page may exist.
	 */
	private int pageSize = 10;
	/**
	 * Pull lock: 0 means idle and 1 means a pull-started list fetch is in flight. Both pull
	 * handlers ignore gestures while it is 1, and the list-result handler resets it to 0.
	 */
	private int tag = 0;

	/**
	 * Pkids of the loaded rows as strings, in the same order as the list rows, so a clicked row
	 * position indexes straight into it. It is rebuilt on page 1 and appended to on later pages.
	 */
	private List<String> ID_List = new ArrayList<String>();

	/**
	 * Last page of rows received; the accumulated rows live in publicMapData.
	 */
	private List<VisitingStaffInfo> VisitingStaffInfo;
	private VisitingStaffDetail VisitingStaffDetail;
	/**
	 * Order matters: views must be found before getAnnType builds the pager into them. The loading
	 * dialog is shown after the fetch starts, but the result reaches the handler only in a later
	 * main-thread message, so the dialog exists by then.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_visitingstaff);
		context = this;
		userName = getIntent().getStringExtra("userName");
		receiveTasksId = getIntent().getStringExtra("receiveTasksId");
		initView();
		setListener();
		getAnnType();
		showLoadDialog();
	}

	@Override
	public String getPageName() {
		return "接待任务首页";
	}

	private void initView() {
		back_img = (ImageView) findViewById(R.id.back_img);
		vp = (ViewPager) findViewById(R.id.viewpagerLayout);
		none_linear1 = (LinearLayout) findViewById(R.id.none_public_info_list);
		typeLayout = (LinearLayout) findViewById(R.id.tab_layout);
		none_image1 = (ImageView) findViewById(R.id.common_none_image);
		none_text1 = (TextView) findViewById(R.id.common_none_text);
	}

	private void setListener() {
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}
	/**android 按钮事件*/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}


	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_INFO_LIST_ID:
				closeDialog();
				if(msg.obj != null){
					VisitingStaffInfo = (List<VisitingStaffInfo>)msg.obj;
					// 第一页时重新建立ID列表，与列表数据保持一致
					if(currentPages[tempPos] == 1){
						ID_List.clear();
					}
					if(VisitingStaffInfo != null && VisitingStaffInfo.size() != 0){
						for(int i=0;i < VisitingStaffInfo.size();i++){
							VisitingStaffInfo staffInfo = VisitingStaffInfo.get(i);
							ID_List.add(staffInfo.getPkid()+"");
						}		
					}			
					// Rows are accumulated per type code. On the first result the map stores
					// msg.obj itself, and the new adapter below gets that same list. Later addAll
					// calls on the map entry therefore change the adapter's data, and
					// notifyDataSetChanged is enough.
					String typeCode = publicTypes.get(tempPos);
					if(publicMapData.get(typeCode) != null){
						if(currentPages[tempPos] == 1){
							publicMapData.get(typeCode).clear();
						}
						publicMapData.get(typeCode).addAll((List<VisitingStaffInfo>)msg.obj);
					}else{
						publicMapData.put(typeCode, (List<VisitingStaffInfo>)msg.obj);
					}
					// Empty accumulated data shows the no-data panel in place of the list.
					if(publicMapData.get(typeCode).size() == 0){
						showNoneLayout(mPullListView[tempPos], none_linear[tempPos],  "noneData",tempPos);
					}else{
						showNoneLayout(mPullListView[tempPos], none_linear[tempPos],  "Data",tempPos);
					}
					if(adapters[tempPos] != null){
						adapters[tempPos].notifyDataSetChanged();
					}else{
						adapters[tempPos] = new VisitingStaffInfoAdapter(VisitingStaffListVC.this, (List<VisitingStaffInfo>)msg.obj);
						listViews[tempPos].setAdapter(adapters[tempPos]);
						// Maps the clicked row position to a pkid through ID_List, then fetches
						// that person's detail.
						listViews[tempPos].setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Detail_pkid = ID_List.get(position);
								getVisitingStaffDetail();
							}
						});		
					}
				}
				// These steps also run for a null result, so the refresh spinners stop and the
				// pull lock is released.
				isReflesh[tempPos] = false;
				mPullListView[tempPos].onPullDownRefreshComplete();
				mPullListView[tempPos].onPullUpRefreshComplete();
				// A full page suggests more rows. With pageSize 10, a result of 10 rows keeps
				// loading enabled. A result of 7 rows, or null, ends it and removes the loading
				// footer, which a later pull-down adds back.
				if(msg.obj != null && ((List<VisitingStaffInfo>)msg.obj).size() == pageSize){
					mPullListView[tempPos].setHasMoreData(true);
				}else{
					mPullListView[tempPos].setHasMoreData(false);
					listViews[tempPos].removeFooterView(mPullListView[tempPos].getFooterLoadingLayout());
				}
				String text = formatDateTime(System.currentTimeMillis());
				mPullListView[tempPos].setLastUpdatedLabel(text);
				tag = 0;
				break;
			// Error branch: if the text in msg.obj differs from the load_error string it is shown
			// as is; otherwise the generic load_data_error text is shown. The service error panel
			// then replaces the current page, or the whole pager when no type pages exist. Nothing
			// happens when msg.obj is null.
			case 1000:
				closeDialog();
				if (null != msg.obj) {
					String code = getResources().getString(R.string.load_error);
					if (!code.equals(msg.obj.toString())) {
						ToastUtil.showMsg(context, msg.obj.toString());
					}else{
						ToastUtil.showMsg(context,getResources().getString(R.string.load_data_error));
					}
				if(publicTypes != null && publicTypes.size() > 0){
					showNoneLayout(mPullListView[tempPos], none_linear[tempPos],  "serviceError",tempPos);
				}else{
					showNoneLayout1(vp, none_linear1, "serviceError");
				}
				}
				break;
		
			// Fills a NewDetailDialog with the visitor's fields and shows it with a single confirm
			// button that only dismisses it; a null result shows nothing.
			case Constants.REQUEST_INFO_DETAIL_ID:
				if(msg.obj != null){
					VisitingStaffDetail = (VisitingStaffDetail)msg.obj;		
					NewDetailDialog.Builder builder = new NewDetailDialog.Builder(VisitingStaffListVC.this);
					builder.setDialog_name(VisitingStaffDetail.getVisitorName());
					builder.setDialog_position(VisitingStaffDetail.getVisitorPosition());
					builder.setDialog_sex(VisitingStaffDetail.getVisitorSex());
					builder.setDialog_nationality(VisitingStaffDetail.getVisitorNation());
					builder.setDialog_age(VisitingStaffDetail.getVisitorAge());
					builder.setDialog_phone(VisitingStaffDetail.getVisitorPhone());
					builder.setDialog_hotel(VisitingStaffDetail.getHotelname());
					builder.setDialog_num(VisitingStaffDetail.getVisitorRoom());
					builder.setDialog_habit(VisitingStaffDetail.getVisitorHabit());
					builder.setDialog_reark(VisitingStaffDetail.getVisitorRemark());
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     });
					builder.create().show();
				}
				break;
			
		}
	}
	};

	/**
	 * Requests the page number held for the current page; both values are passed as strings, as
	 * the task reads them.
	 */
	protected void getVisitingStaffList() {
		getVisitingStaffListTask task = new getVisitingStaffListTask();
		task.execute(currentPages[tempPos] + "", pageSize + "");
	}

	/**
	 * Relies on Detail_pkid having been set by the row click just before.
	 */
	protected void getVisitingStaffDetail() {
		getVisitingStaffDetailTask task = new getVisitingStaffDetailTask();
		task.execute();
	}
	
	/* 类别列表 */
	private ViewPager vp;
	private LinearLayout typeLayout;
	private ImageView none_image1;
	
	private LinearLayout none_linear1;
	
	/**
	 * Per-page state, indexed by page position and sized by initData to publicTypes.size().
	 */
	private Integer[] counts;
	private Integer[] currentPages;
	private Integer[] totalpages;
	protected boolean[] isFirstLoad;
	protected boolean[] isReflesh;
	private TypeTabLayout_New tab;
	private String[] TabTitle = { "待接待" };
	
	private View[] views;// 每个页卡对应的界面
	private PullToRefreshListView[] mPullListView; 
	private ListView[] listViews;
	private VisitingStaffInfoAdapter[] adapters;
	private LinearLayout[] none_linear;
	private ImageView[] none_image;
	private TextView[] none_text;
	private MyPagerAdapter myAdapter;
	/**
	 * Page views handed to the pager adapter, in page order.
	 */
	private List<View> vessel = new ArrayList<View>();
	/**
	 * Type codes, one per pager page; getAnnType adds a single empty code, which is also the key
	 * used in publicMapData.
	 */
	private List<String> publicTypes = new ArrayList<String>();
	private Map<String, List<VisitingStaffInfo>> publicMapData = new HashMap<String, List<VisitingStaffInfo>>();

	/**
	 * Position of the page currently shown; it starts at 0 and is updated by the page change
	 * listener.
	 */
	private int tempPos;

	/**
	 * publicTypes must be filled before initData and setViewPageList, since both size their arrays
	 * from it; only then can the first fetch index the per-page arrays.
	 */
	private void getAnnType() {
		this.showNoneLayout1(vp, none_linear1, "Data");
		publicTypes.add("");
		initTypeLayout();
		initData();
		setViewPageList();
		getVisitingStaffList();
	}
	
	/**
	 * The tab strip is built, but its container is hidden; tapping a title switches pages only
	 * when it differs from the current one.
	 */
	protected void initTypeLayout() {
			typeLayout.setVisibility(View.GONE);
			tab = new TypeTabLayout_New(context, getTypeArray());
			typeLayout.addView(tab);
			tab.category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if(tempPos != position){
						vp.setCurrentItem(position);
					}
				}
			});
	}
	
	private List<String> getTypeArray() {
		List<String> arr = new ArrayList<String>();
		for (int i = 0; i < this.TabTitle.length; i++) {
			arr.add(TabTitle[i]);
		}
		return arr;
	}
	
	/**
	 * Every page starts at page 1 with first-load set and no scroll load running; counts entries
	 * stay null here.
	 */
	protected void initData(){
		currentPages = new Integer[publicTypes.size()];
		totalpages = new Integer[publicTypes.size()];
		isFirstLoad = new boolean[publicTypes.size()];
		isReflesh = new boolean[publicTypes.size()];
		counts = new Integer[publicTypes.size()];
		for (int i = 0; i < currentPages.length; i++) {
			totalpages[i] = 0;
			currentPages[i] = 1;
			isFirstLoad[i] = true;
			isReflesh[i] = false;
		}
	}
	@SuppressLint("InflateParams")
	private void setViewPageList() {
		views = new View[publicTypes.size()];
		mPullListView = new PullToRefreshListView[publicTypes.size()];
		listViews = new ListView[publicTypes.size()];
		adapters = new VisitingStaffInfoAdapter[publicTypes.size()];
		none_linear = new LinearLayout[publicTypes.size()];
		none_image = new ImageView[publicTypes.size()];
		none_text = new TextView[publicTypes.size()];
		for (int i = 0; i < publicTypes.size(); i++) {
			views[i] = getLayoutInflater().inflate(
					R.layout.public_info_listview, null);
			mPullListView[i] = (PullToRefreshListView) views[i]
					.findViewById(R.id.public_list);
			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);
			listViews[i] = mPullListView[i].getRefreshableView();
			// Transparent cache colour hint and no dividers between rows.
			listViews[i].setCacheColorHint(0);
			listViews[i].setDividerHeight(0);
			none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_public_info_listview);
			none_image[i] = (ImageView) views[i].findViewById(R.id.common_none_image);
			none_text[i] = (TextView) views[i].findViewById(R.id.common_none_text);
			vessel.add(views[i]);
			
			mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// 下拉刷新        刷新  1
					if(tag == 0){
						// Setting tag to 1 blocks a second pull until the list-result handler
						// resets it.
						tag = 1;
						// Restarts from page 1. If the footer was removed because the last page
						// had been reached, it is added back so scroll loading can show it again.
						currentPages[tempPos] = 1;
						if(!mPullListView[tempPos].hasMoreData()){							
							listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout(), null, false);
						}
						getVisitingStaffList();
					}
				}
				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// 上拉加载         刷新  2
					if(tag == 0){
						tag = 1;
						// Moves to the next page; the handler appends it to the accumulated rows.
						currentPages[tempPos] ++;
						getVisitingStaffList();
					}
				}
			}
			);	
		}	
		
		myAdapter = new MyPagerAdapter();
		vp.setAdapter(myAdapter);
		vp.setCurrentItem(tempPos);
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * Requests the next page when the last row becomes visible, but only while currentPages is
	 * below totalpages and no scroll load is running. isReflesh is cleared by the list-result
	 * handler.
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			switch (scrollState) {
			default:
				// Any scroll state change refreshes the current adapter.
				adapters[tempPos].notifyDataSetChanged();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 判断滚动到底部
			if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0){
				if (currentPages[tempPos] < totalpages[tempPos] && (!isReflesh[tempPos])) {
					isReflesh[tempPos] = true;
					currentPages[tempPos] = currentPages[tempPos] + 1;
					isFirstLoad[tempPos] = false;
					getVisitingStaffList();
				}
			}
		}
	};
	
	/**
	 * Formats epoch millis as month-day hour:minute for the last-updated label; 0 yields an empty
	 * string.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Does nothing when the dialog has not been created yet or is already hidden.
	 */
	protected void closeDialog() {
		if (null != loadDialog) {
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
		}
	}
	/**
	 * Switches one page between its list and its empty-state panel. noneData and serviceError set
	 * the matching image and text and hide the list; Data shows the list; any other cmd changes
	 * nothing.
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd,int index) {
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
	 * Same switch as showNoneLayout, but for the activity-level empty panel and the pager itself.
	 */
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
	
	/**
	 * Serves the prebuilt views in vessel as pages; each view is its own page key, so
	 * isViewFromObject is an identity check.
	 */
	class MyPagerAdapter extends PagerAdapter{
		   @Override  
	    public void destroyItem(View container, int position, Object obj){
	        Log.d("k", "destroyItem");
	        ((ViewPager)container).removeView(vessel.get(position));//删除页卡
	    }  
	  
	   @Override  
	    public void finishUpdate(View container){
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
	        ((ViewPager) container).addView(vessel.get(position), 0);//添加页卡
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
	        return null;  
	    }  
	  
	    @Override  
	    public void startUpdate(View container) {  
	        Log.d("k", "startUpdate");
	    }  				
	}
	
    /**
     * Keeps the tab strip in step with the pager: it scrolls the strip by COLUMNWIDTH per position
     * and highlights the selected title.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
    	@Override
		public void onPageSelected(int position) {
    		if (tab != null) {
    			tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * position,
    					tab.horizontalScrollView.getHeight());  
				tab.titleAdapter.changeStatus(position);
				tab.titleAdapter.notifyDataSetChanged();
			}
    		// Loads a page on its first visit only, that is, when no adapter exists for it yet and
    		// its counts entry is still null.
    		tempPos = position;
    		if(adapters[tempPos] == null){
    			if(counts[tempPos] == null){
    				showLoadDialog();
    				getVisitingStaffList();
    			}
    		}
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
    
    /**
     * doInBackground expects the page number and page size as strings and calls the service
     * synchronously. onPostExecute forwards the list, even a null one, to the handler as
     * REQUEST_INFO_LIST_ID.
     */
    public class getVisitingStaffListTask extends
    AsyncTask<Object, Integer, List<VisitingStaffInfo>> {

@Override
protected List<VisitingStaffInfo> doInBackground(Object... args) {
String currentPage = (String) args[0];
String pageSize = (String) args[1];
Map<String,Object> params = new HashMap<String, Object>();
params.put("userName", userName);
params.put("receiveTasksId", receiveTasksId);
params.put("currentPage", currentPage);
params.put("pageSize", pageSize);
MyReceptionTasksBLImpl service = new MyReceptionTasksBLImpl(
			handler, context);
return service.getVisitingStaffList(params);
}

@Override
protected void onPostExecute(List<VisitingStaffInfo> result) {
super.onPostExecute(result);
Message msg = handler.obtainMessage(Constants.REQUEST_INFO_LIST_ID, result);
handler.sendMessage(msg);
}
}
    
    /**
     * Fetches the detail for the pkid in Detail_pkid, together with the user name, and posts it,
     * even a null one, to the handler as REQUEST_INFO_DETAIL_ID.
     */
    public class getVisitingStaffDetailTask extends
    AsyncTask<Object, Integer, VisitingStaffDetail> {
@Override
protected VisitingStaffDetail doInBackground(Object... args) {
Map<String,Object> params = new HashMap<String, Object>();
params.put("userName", userName);
params.put("pkid", Detail_pkid);
MyReceptionTasksBLImpl service = new MyReceptionTasksBLImpl(
		handler, context);
return service.getVisitingStaffDetail(params);
}

@Override
protected void onPostExecute(VisitingStaffDetail result) {
super.onPostExecute(result);
Message msg = handler.obtainMessage(Constants.REQUEST_INFO_DETAIL_ID, result);
handler.sendMessage(msg);
}
}
}
