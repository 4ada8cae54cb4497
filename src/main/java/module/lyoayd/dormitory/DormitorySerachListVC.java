/*
 * Shows paged dormitory search results for the campus, building, room and keyword passed in the
 * launching Intent. onCreate reads those extras, builds the views, shows a loading dialog and
 * starts a GetListTask. The task builds a request map from currentPage and the filters, calls
 * service.getSearchList off the UI thread, and sends the result to the handler. The handler merges
 * that page into mDataList, creates or refreshes the adapter, switches between the list and the
 * empty layout, ends the pull indicators, closes the dialog and clears tag. Pull-down reloads page
 * 1 and pull-up asks for the next page.
 */
package module.lyoayd.dormitory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.adapter.DormitoryAdapter;
import module.lyoayd.dormitory.data.DormitoryBLImpl;
import module.lyoayd.dormitory.entity.DormitoryInfo;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class DormitorySerachListVC extends BaseVC {
	private Context context;
	private CommonViewTitle head;
	private ListView listView;
	private DormitoryAdapter mAdapter;
	// Used only for the last-updated label, so a refresh at 14:07 on March 5 shows "03-05 14:07".
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private PullToRefreshListView mPullListView;
	private LoadingView loadDialog;
	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;

	private DormitoryBLImpl service;
	private String userName;
	private String mXiaoquStr, mDongshuStr, mFangjianStr, mKeyStr;
	private int currentPage = 1;// 当前页码
	// Holds 1 while a pull-triggered fetch is pending and 0 otherwise. Only the
	// REQUEST_GET_FILTER_LIST_SUCCESS case resets it.
	private int tag = 0; // 上拉下拉更新防并发

	private List<DormitoryInfo> mDataList = new ArrayList<DormitoryInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dormitory_serach_listview);
		context = this;
		// The handler field initializer has already run when the activity was constructed, so a
		// live Handler is passed here.
		service = new DormitoryBLImpl(handler, context);
		userName = getIntent().getStringExtra("userName");
		mXiaoquStr = getIntent().getStringExtra("xiaoqu");
		mDongshuStr = getIntent().getStringExtra("dongshu");
		mFangjianStr = getIntent().getStringExtra("fangjian");
		mKeyStr = getIntent().getStringExtra("searchKey");
		initView();
		setListener();
		showLoadDialog();
		getList();
	}

	// Each call makes a new task because an AsyncTask instance can run only once. The task reads
	// currentPage when doInBackground runs, so callers set the page before calling.
	protected void getList() {
		GetListTask task = new GetListTask();
		task.execute();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.dormitoryTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, "查询结果");
		head.getCenterTextView().setTextColor(
				getResources().getColor(R.color.bule));
		mPullListView = (PullToRefreshListView) findViewById(R.id.dormitory_listview);
		mPullListView.setPullLoadEnabled(true);
		mPullListView.setScrollLoadEnabled(false);
		listView = mPullListView.getRefreshableView();
		listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
		listView.setDivider(null);
		none_linear = (LinearLayout) findViewById(R.id.none_dormitory_list);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);
	}

	private void setListener() {
		mPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// While a fetch is pending the gesture is ignored, so currentPage cannot
						// move twice for a single response.
						if (tag == 0) {
							tag = 1;
							currentPage = 1;
							getList();
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (tag == 0) {
							tag = 1;
							// After page 1 has loaded, a pull-up asks for page 2. If that result
							// is null, the handler steps back to 1.
							currentPage++;
							getList();
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key finishes the screen. The event still goes on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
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

	// 时间戳转化为显示时间
	private String formatDateTime(long timeMillis) {
		// Zero gives an empty label; any other value is formatted with mDateFormat.
		return (0L == timeMillis) ? "" : mDateFormat.format(new Date(
				timeMillis));
	}

	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		// Back can dismiss the dialog, but a touch outside it cannot.
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	// 关闭Dialog
	protected void closeDialog() {
		if (loadDialog != null) {
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
		}
	}

	// Created during construction on the main thread, so handleMessage runs on the UI thread.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_FILTER_LIST_SUCCESS:
				// 获取宿舍列表
				if (msg.obj != null) {
					// Page 1 replaces the list and later pages append to it. With pages 1 and 2
					// loaded (20 rows), a pull-down leaves only the 10 rows of the new page 1.
					if (currentPage == 1) {
						mDataList.clear();
					}
					mDataList.addAll((List<DormitoryInfo>) msg.obj);
					// mDataList is never null, so only its size decides. An empty page 1 shows the
					// no-data layout, while an empty page 2 keeps page 1's rows on screen.
					if (mDataList != null && mDataList.size() > 0) {
						showNoneLayout(mPullListView, none_linear, "Data");
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						} else {
							// The adapter is built once over mDataList itself, so later clear and
							// addAll calls show up through notifyDataSetChanged.
							mAdapter = new DormitoryAdapter(context, mDataList,
									userName);
							listView.setAdapter(mAdapter);
						}
					} else {
						showNoneLayout(mPullListView, none_linear, "noneData");
					}
				} else if (currentPage > 1) {
					// A failed pull-up is asked for again by the next pull-up.
					currentPage--;
				}
				// Both completions are called because the message does not record which gesture
				// started the fetch.
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				String label = formatDateTime(System.currentTimeMillis());
				mPullListView.setLastUpdatedLabel(label);
				closeDialog();
				// Cleared after every result, null or not, so pulls work again.
				tag = 0;
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public String getPageName() {
		return null;
	}


	// cmd picks one of three states; any other string leaves visibility unchanged.
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		if ("noneData".equals(cmd)) { // 加载没有数据显示该布局
			none_image.setBackgroundResource(R.drawable.none_content);
			none_text.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) { // 服务器异常没有数据布局
			none_image.setBackgroundResource(R.drawable.service_error);
			none_text.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) { // 有数据布局
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}

	public class GetListTask extends
			AsyncTask<Object, Integer, List<DormitoryInfo>> {

		@Override
		protected List<DormitoryInfo> doInBackground(Object... params) {
			// Every value goes in as a string with a fixed page size of 10. Filters missing from
			// the Intent go in as null.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userName", userName);
			map.put("pageNum", currentPage + "");
			map.put("pageSize", "10");
			map.put("campus", mXiaoquStr);
			map.put("buldingNO", mDongshuStr);
			map.put("roomNO", mFangjianStr);
			map.put("search", mKeyStr);
			return service.getSearchList(map);
		}

		@Override
		protected void onPostExecute(List<DormitoryInfo> result) {
			// A null result is still sent, so the handler always ends the refresh and clears tag.
			android.os.Message msg = handler.obtainMessage(Constants.REQUEST_GET_FILTER_LIST_SUCCESS, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}
}
