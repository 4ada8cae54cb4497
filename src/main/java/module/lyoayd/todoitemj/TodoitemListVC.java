package module.lyoayd.todoitemj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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

import module.lyoayd.todoitemj.adapter.TodoItemAdapter;
import module.lyoayd.todoitemj.data.TodoitemBLImpl;
import module.lyoayd.todoitemj.entity.TodoitemInfo;
import module.lyoayd.todoitemj.entity.TodoitemList;

/**
 * Module 代办
 */
public class TodoitemListVC extends BaseVC {
	private Context context;
	private String module_name;
	private CommonViewTitle head;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Row lists per tab; each adapter is built over the same list object, so clearing or adding
	 * here and then notifying redraws that tab.
	 */
	private List<TodoitemInfo> mTodoInfoList[];
	private ListView mListView[] = null;
	private LinearLayout typeLayout;
	private TypeTabLayout tab;
	private PullToRefreshListView[] mPullListView;
	private TodoItemAdapter[] mAdapter = null;
	/**
	 * 0 when pulls may start a request, 1 while one is pending; pulls and page changes set it and
	 * the Handler resets it.
	 */
	private int tag = 0;
	private String userName;

	private int currIndex = 0;
	/**
	 * A response with exactly this many rows is taken to mean another page may exist.
	 */
	private int pageSize = 10;
	/**
	 * One-based page number per tab; initData replaces this one-element array with one sized to
	 * the tab count.
	 */
	private Integer[] currentPage = { 1 };
	public int getItemCountTag = 0;
	/**
	 * True until the first archive response, which then starts the to-do and done loads.
	 */
	private Boolean isFirst=true;
	private LoadingView loadDialog;

	// viewpager
	private ViewPager vp;
	/**
	 * The page views in tab order, handed to the ViewPager by MyPagerAdapter.
	 */
	private List<View> vessel;
	private View[] view;
	private MyPagerAdapter myAdapter;
	private List<String> arr;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_TODO_LIST:
				closeDialog();
				// The refresh header and footer are closed whether or not a result arrived.
				mPullListView[0].onPullDownRefreshComplete();
				mPullListView[0].onPullUpRefreshComplete();
				if (msg.obj != null) {
					TodoitemList todoItem = (TodoitemList) msg.obj;

					// The total from the response goes into the tab title, e.g. total 23 gives
					// "我的待办[23]".
					arr.set(0, "我的待办[" + todoItem.getTotal() + "]");
					tab.titleAdapter.notifyDataSetChanged();

					// Page 1 replaces the rows (pull-down, page change, removeItem); later pages
					// append to them.
					if (currentPage[0] == 1) {
						mTodoInfoList[0].clear();
					}
					mTodoInfoList[0].addAll(todoItem.getRows());
					// The adapter is built on the first result and again after removeItem has
					// nulled it.
					if (mAdapter[0] != null) {
						mAdapter[0].notifyDataSetChanged();
					} else {
						mAdapter[0] = new TodoItemAdapter(TodoitemListVC.this, mTodoInfoList[0], 0, handler, userName);
						mListView[0].setAdapter(mAdapter[0]);
					}
					// With pageSize 10, a page of 10 keeps loading on scroll; 7 rows means the
					// end, so the footer is removed until a pull-down adds it back.
					if (todoItem.getRows().size() == pageSize) {
						mPullListView[0].setHasMoreData(true);
					} else {
						mPullListView[0].setHasMoreData(false);
						mListView[0].removeFooterView(mPullListView[0].getFooterLoadingLayout());
					}
					String label = mDateFormat.format(new Date(System.currentTimeMillis()));
					mPullListView[0].setLastUpdatedLabel(label);
				} else if (currentPage[0] > 1) {
					// A failed next page is asked for again by the next scroll.
					currentPage[0]--;
				}
				// Clearing tag lets the next pull start a request.
				tag = 0;
				break;
			case Constants.REQUEST_GET_DONE_LIST:
				closeDialog();
				mPullListView[1].onPullDownRefreshComplete();
				mPullListView[1].onPullUpRefreshComplete();
				if (msg.obj != null) {
					TodoitemList todoItem = (TodoitemList) msg.obj;

					arr.set(1, "我的已办[" + todoItem.getTotal() + "]");
					tab.titleAdapter.notifyDataSetChanged();

					if (currentPage[1] == 1) {
						mTodoInfoList[1].clear();
					}
					mTodoInfoList[1].addAll(todoItem.getRows());
					if (mAdapter[1] != null) {
						mAdapter[1].notifyDataSetChanged();
					} else {
						mAdapter[1] = new TodoItemAdapter(TodoitemListVC.this, mTodoInfoList[1], 1, handler, userName);
						mListView[1].setAdapter(mAdapter[1]);
					}
					if (todoItem.getRows().size() == pageSize) {
						mPullListView[1].setHasMoreData(true);
					} else {
						mPullListView[1].setHasMoreData(false);
						mListView[1].removeFooterView(mPullListView[1].getFooterLoadingLayout());
					}
					String label = mDateFormat.format(new Date(System.currentTimeMillis()));
					mPullListView[1].setLastUpdatedLabel(label);
				} else if (currentPage[1] > 1) {
					currentPage[1]--;
				}
				tag = 0;
				break;
			case Constants.REQUEST_GET_END_LIST:
				closeDialog();
				mPullListView[2].onPullDownRefreshComplete();
				mPullListView[2].onPullUpRefreshComplete();
				if(msg.obj!=null){
					TodoitemList todoItem = (TodoitemList) msg.obj;
					arr.set(2, "我的归档[" + todoItem.getTotal() + "]");
					tab.titleAdapter.notifyDataSetChanged();

					// On this first response only the archive count is set; its rows are not
					// added, and the return skips the tag reset.
					if (isFirst) {
						//第一次进入转圈页面时，加载已办，待办数据
						getDoneList();
						getTodoList();
						isFirst=false;
						return;
					}

					if (currentPage[2] == 1) {
						mTodoInfoList[2].clear();
					}
					mTodoInfoList[2].addAll(todoItem.getRows());
					if (mAdapter[2] != null) {
						mAdapter[2].notifyDataSetChanged();
					} else {
						mAdapter[2] = new TodoItemAdapter(TodoitemListVC.this, mTodoInfoList[2], 2, handler, userName);
						mListView[2].setAdapter(mAdapter[2]);
					}
					if (todoItem.getRows().size() == pageSize) {
						mPullListView[2].setHasMoreData(true);
					} else {
						mPullListView[2].setHasMoreData(false);
						mListView[2].removeFooterView(mPullListView[2].getFooterLoadingLayout());
					}
					String label = mDateFormat.format(new Date(System.currentTimeMillis()));
					mPullListView[2].setLastUpdatedLabel(label);
				} else if (currentPage[2] > 1) {
					currentPage[2]--;
				}

				tag = 0;
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run first: it builds the arrays that the view and pager setup fill in.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todoitem_list_new);
		this.context = this;
		Intent i = getIntent();
		module_name = i.getStringExtra("module_name");
		userName = i.getStringExtra("userName");
		// Also stored in the static Constants.USER_NAME, where other classes can read it.
		Constants.USER_NAME = i.getStringExtra("userName");

		initData();
		initViews();
		initTypeLayout();
		setViewPageList();
		setListener();

		// The dialog is shown before the first request and closed by the Handler when a response
		// arrives.
		showLoadDialog();
		getArchiveList();
	}

	/**
	 * 查询归档列表
	 */
	private void getArchiveList(){
		GetHadTask getHadTask = new GetHadTask();
		getHadTask.execute();

	}

	/**
	 * Every per-tab array is sized from arr, so its three titles fix the tab indices that the
	 * tasks and message codes use.
	 */
	protected void initData() {
		head = (CommonViewTitle) this.findViewById(R.id.todoitemTitle);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		head.addCenterText(0, 21, R.id.none, module_name == null ? "" : module_name);
		arr = new ArrayList<String>();

		arr.add("我的待办");
		arr.add("我的已办");
		arr.add("我的归档");

		vessel = new ArrayList<View>();
		this.currentPage = new Integer[arr.size()];
		view = new View[arr.size()];
		mPullListView = new PullToRefreshListView[arr.size()];
		mListView = new ListView[arr.size()];
		mAdapter = new TodoItemAdapter[arr.size()];
		mTodoInfoList = new ArrayList[arr.size()];
		for (int i = 0; i < this.currentPage.length; i++) {
			currentPage[i] = 1;
			mTodoInfoList[i] = new ArrayList<TodoitemInfo>();
		}
	}

	public void initViews() {
		// viewpager
		vp = (ViewPager) findViewById(R.id.viewpagerLayout);
		typeLayout = (LinearLayout) findViewById(R.id.tab_layout_todoItem);
	}

	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	/**
	 * 关闭加载对话框
	 */
	protected void closeDialog() {
		// The check allows calls when no dialog was made or it was already dismissed, as happens
		// when each response calls it.
		if (null != loadDialog && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	public void setListener() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Constants.REQUEST_TODO_ITEM_DETAIL:
			if (resultCode == RESULT_OK) {

				String result = data.getExtras().getString("todoitem_deal_result");

				if (result != null) {
					if (result.equalsIgnoreCase("success")) {
						removeItem();
					}
				}
			}
			break;
		}
	}

	protected void initTypeLayout() {
		typeLayout.setVisibility(View.VISIBLE);

		tab = new TypeTabLayout(context, arr);
		typeLayout.addView(tab);
		// A tab click only moves the pager; loading is left to onPageSelected, and clicking the
		// current tab does nothing.
		tab.category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (currIndex != position) {
					vp.setCurrentItem(position);
				}
			}
		});
	}

	/**
	 * Inflates one pull-to-refresh list per tab; pull-up loading is off and loading on scroll to
	 * the bottom is on.
	 */
	private void setViewPageList() {
		for (int i = 0; i < arr.size(); i++) {
			view[i] = getLayoutInflater().inflate(R.layout.todoitem_listview, null);
			mPullListView[i] = ((PullToRefreshListView) view[i].findViewById(R.id.todoitem_list));

			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);

			mListView[i] = mPullListView[i].getRefreshableView();
			mListView[i].setCacheColorHint(0x00000000);
			mListView[i].setDividerHeight(0);

			vessel.add(view[i]);
			mAdapter[i] = null;
			// The listener acts on currIndex rather than i, so it always serves the tab on screen.
			mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// A pull while a request is pending is dropped.
					if (tag == 0) {
						tag = 1;

						// Puts back the footer that the Handler removed when the last page was
						// short.
						if (!mPullListView[currIndex].hasMoreData()) {
							mListView[currIndex].addFooterView(mPullListView[currIndex].getFooterLoadingLayout());
						}
						currentPage[currIndex] = 1;
						if (currIndex == 0)
							getTodoList();
						else if (currIndex == 1)
							getDoneList();
						else if (currIndex == 2)
							getArchiveList();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					if (tag == 0) {
						tag = 1;
						// If this page fails, the Handler steps the number back so the next scroll
						// asks for it again.
						currentPage[currIndex]++;
						if (currIndex == 0)
							getTodoList();
						else if (currIndex == 1)
							getDoneList();
						else if (currIndex == 2)
							getArchiveList();
					}
				}
			});
		}

		myAdapter = new MyPagerAdapter();
		vp.setAdapter(myAdapter);
		vp.setCurrentItem(currIndex);
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 获取待办列表
	 */
	public void getTodoList() {
		GetLTodoListTask getLTodoListTask = new GetLTodoListTask();
		getLTodoListTask.execute();
	}

	/**
	 * 获取已办列表
	 */
	public void getDoneList() {
		GetLDoneListTask getLDoneListTask = new GetLDoneListTask();
		getLDoneListTask.execute();
	}

	/**
	 * Nulls all three adapters so that each tab's next response builds a new one, then reloads
	 * only the current tab from page 1.
	 */
	protected void removeItem() {

		for (int i = 0; i < this.arr.size(); i++) {
			mAdapter[i] = null;
		}
		// Restores the load-more footer if the last load had removed it.
		if (!mPullListView[currIndex].hasMoreData()) {
			mListView[currIndex].addFooterView(mPullListView[currIndex].getFooterLoadingLayout());
		}

		if (currIndex == 0) {
			currentPage[currIndex] = 1;
			getTodoList();

		} else if (currIndex == 1) {
			currentPage[currIndex] = 1;
			getDoneList();
		} else if (currIndex == 2) {
			currentPage[currIndex] = 1;
			getArchiveList();
		}
	}




	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int postion) {
			if (tab != null) {
				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * (postion), tab.horizontalScrollView.getHeight());
				tab.titleAdapter.changeStatus(postion);
				tab.titleAdapter.notifyDataSetChanged();
			}

			// Each page change reloads that tab from page 1, as removeItem does, so the handler
			// replaces its rows instead of appending them. tag holds off pulls until it arrives.
			currIndex = postion;
			currentPage[currIndex] = 1;
			tag = 1;
			if (currIndex == 0)
				getTodoList();
			else if (currIndex == 1)
				getDoneList();
			else if (currIndex == 2)
				getArchiveList();
		}

	}

	public class GetLTodoListTask extends AsyncTask<Object, Integer, TodoitemList> {

		@Override
		protected TodoitemList doInBackground(Object... params) {
			Map<String, Object> conditions = new HashMap<String, Object>();
			conditions.put("userName", userName);
			// The page number of this task's own tab (0), whichever tab is on screen when it runs.
			conditions.put("currentPage", currentPage[0]);
			conditions.put("pageSize", pageSize);

			// The business layer also receives the Handler and the context.
			TodoitemBLImpl todoitemBLImpl = new TodoitemBLImpl(handler, context);
			return todoitemBLImpl.getToDoList(conditions);

		}

		@Override
		protected void onPostExecute(TodoitemList result) {
			// A null result still reaches the handler, which then closes the dialog and the
			// refresh header and footer, takes back a failed next page and clears tag.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_TODO_LIST, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	// 已办请求
	public class GetLDoneListTask extends AsyncTask<Object, Integer, TodoitemList> {
		@Override
		protected TodoitemList doInBackground(Object... params) {
			Map<String, Object> conditions = new HashMap<String, Object>();
			conditions.put("userName", userName);
			// Reads tab 1's page number, whatever tab is shown.
			conditions.put("currentPage", currentPage[1]);
			conditions.put("pageSize", pageSize);

			TodoitemBLImpl todoitemBLImpl = new TodoitemBLImpl(handler, context);

			return todoitemBLImpl.getDoneList(conditions);
					
		}

		@Override
		protected void onPostExecute(TodoitemList result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DONE_LIST, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	// 已归档请求
	public class GetHadTask extends AsyncTask<Object, Void, TodoitemList> {
		@Override
		protected TodoitemList doInBackground(Object... params) {
			Map<String, Object> conditions = new HashMap<String, Object>();
			conditions.put("userName", userName);
			conditions.put("currentPage", currentPage[2]);
			conditions.put("pageSize", pageSize);

			TodoitemBLImpl todoitemBLImpl = new TodoitemBLImpl(handler, context);

			return todoitemBLImpl.getEndDocList(conditions);
			
		}

		@Override
		protected void onPostExecute(TodoitemList result) {
			// A null result is posted too, so the Handler still closes the dialog and clears tag.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_END_LIST, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	/**
	 * Serves the views already built in vessel instead of inflating pages; the log calls only
	 * trace the pager's callbacks.
	 */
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
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// No pager state is saved, so restoreState has nothing to read back.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}
	}

	@Override
	public String getPageName() {
		return "todoitem";
	}

}
