/*
 * An Android screen that shows a card's current balance, a paged list of charge records and the
 * time the data was last updated. onCreate starts three AsyncTasks; each calls the service off the
 * main thread, then its onPostExecute posts the result to the handler as a Message whose what is a
 * request id from Constants, and the handler updates the views. The charge list is loaded in pages
 * of pageSize: pulling down reloads page 1 and replaces the list, pulling up asks for the next
 * page and appends it. The tag field lets only one page request run at a time.
 */
package module.lyyd.onecard_new;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.DensityUtil;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.onecard_new.adapter.JsetiOneCardListViewAdapter;
import module.lyyd.onecard_new.data.JsetiOneCardBLImpl;
import module.lyyd.onecard_new.entity.JsetiOneCardInfo;
import module.lyyd.onecard_new.entity.TotalInfo;

public class JsetiOneCardListVC extends BaseVC {
	private Context context;
	private JsetiOneCardBLImpl service;
	private ListView chargeListView;
	private PullToRefreshListView mPullListView;
	private LinearLayout none_content;
	private ImageView img_back;
	private TextView moduleText;
	private String userName;
	private TextView tv_expenditure;
	LinearLayout linear_statistics;
	LinearLayout linear_kye;
	private TextView tv_remaining_text;
	private TextView tip_date;
	private JsetiOneCardListViewAdapter adapter;
	/**
	 * A returned page of exactly this many rows means more may follow; a shorter page turns
	 * loading more off.
	 */
	private int pageSize = 10;
	/**
	 * Page 1 replaces the shown rows; any higher page is appended to them.
	 */
	private int currentPage = 1;
	private String module_name;
	private TotalInfo totalInfo;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * 0 when no list request is pending. The pull handlers set it to 1 and do nothing while it is
	 * 1, so only one page request runs at a time; the list branch of handler, or GetChargeList
	 * on a failed request, sets it back to 0.
	 */
	private int tag = 0;
	protected Integer totalCount;
	/**
	 * The adapter is built on this same list object, so rows added or cleared here appear after
	 * notifyDataSetChanged without a new adapter.
	 */
	protected List<JsetiOneCardInfo> chargeList = new ArrayList<JsetiOneCardInfo>();
   
	/**
	 * Created on the main thread with the activity, so every view update below runs on that
	 * thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_CHARGE_LIST_ID:// 充值明细
				String text;
				if (msg.obj != null) {
					// Clearing only for page 1 makes a pull-down refresh replace the list, while
					// later pages add to it.
					if (currentPage == 1) {
						chargeList.clear();
					}
					chargeList.addAll((List<JsetiOneCardInfo>) msg.obj);
					// The size checked is the combined list, so an empty later page keeps the
					// earlier rows on screen; the no-data layout appears only when nothing has
					// been loaded at all.
					if (chargeList.size() > 0) {
						none_content.setVisibility(View.GONE);
						mPullListView.setVisibility(View.VISIBLE);
						if (adapter == null) {

							adapter = new JsetiOneCardListViewAdapter(
									JsetiOneCardListVC.this, chargeList);
							chargeListView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						// Checks the page just received, not the combined list: with pageSize 10,
						// a page of 10 keeps load-more on, and a page of 7 turns it off.
						if (((List<JsetiOneCardInfo>) msg.obj).size() == pageSize) {
							mPullListView.setHasMoreData(true);
						} else {
							mPullListView.setHasMoreData(false);
						}
						text = formatDateTime(System.currentTimeMillis());
						mPullListView.setLastUpdatedLabel(text);
					} else {
						mPullListView.setVisibility(View.GONE);
						JsetiOneCardListVC.this.showNoneLayout(none_content,"noneData");
					}
				}
				// Reset in every case so the next pull can start a request.
				tag = 0;
				break;
			case Constants.REQUEST_GET_TYPE_COUNT_ID:// 充值总览
				// A null summary hides the whole statistics panel.
				totalInfo = (TotalInfo) msg.obj;
				if (totalInfo != null) {
					linear_statistics.setVisibility(View.VISIBLE);
					tv_expenditure.setText("当前卡余额："+totalInfo.getZye()+"元");
					tv_remaining_text.setText("卡状态：正常");
					
				} else {
					linear_statistics.setVisibility(View.GONE);
				}
				break;

			case Constants.REQUEST_GET_DATA_ID:// 数据更新时间获取
				String data = (String) msg.obj;
				// Null or empty text hides the update notice.
				if (!TextUtils.isEmpty(data)) {
					tip_date.setVisibility(View.VISIBLE);
					tip_date.setText("以下数据更新于" + data);
				} else {
					tip_date.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.research_list);
		this.context = this;

		userName = getIntent().getStringExtra("userName");
		module_name = getIntent().getStringExtra("module_name");
		
		// The service gets the handler, so the handler must exist before the first request;
		// initViews runs before setListeners because the listeners attach to views it looks up.
		service = new JsetiOneCardBLImpl(handler, context);
		initViews();
		setListeners();
		getTypeCount();
		getChargeList();
		getSynTime();


	};

	/**
	 * A time of 0 gives an empty label instead of a formatted date.
	 */
	private String formatDateTime(long time) {
		return (0 == time) ? "" : mDateFormat.format(new Date(time));
	};

	// 获取充值明细
	private void getChargeList() {

		GetChargeList getList = new GetChargeList();
		// The argument order (user name, page, page size) must match the casts in doInBackground.
		getList.execute(userName, currentPage, pageSize);
	}
	// 获取数据更新时间
		private void getSynTime() {

			GetSynTime getSynTime = new GetSynTime();
			getSynTime.execute(Constants.MODULE_ID);
		}

	// 获取充值总览
	private void getTypeCount() {
		GetTypeCount getTypeCount = new GetTypeCount();
		getTypeCount.execute(userName);
	}

	private void initViews() {
		img_back = (ImageView) findViewById(R.id.img_back);
		moduleText = (TextView) findViewById(R.id.module_name_txt);
		// Falls back to a fixed title when no module name was passed or it is empty.
		moduleText
				.setText(module_name != null && !module_name.equals("") ? module_name
						: "科研经费");
		tv_expenditure = (TextView) findViewById(R.id.tv_expenditure);
		linear_statistics = (LinearLayout) findViewById(R.id.linear_statistics);
		linear_kye = (LinearLayout) findViewById(R.id.linear_kye);
		tv_remaining_text = (TextView) findViewById(R.id.tv_remaining_text);
		tip_date = (TextView) findViewById(R.id.tip_date);

		mPullListView = (PullToRefreshListView) findViewById(R.id.charge_detail_listview);
		// Loading more is triggered by scrolling rather than by a pull-up gesture.
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		chargeListView = mPullListView.getRefreshableView();
		// 12dp converted to pixels so the padding is the same physical size on every screen
		// density.
		int p = DensityUtil.dip2px(context, 12);
		chargeListView.setPadding(p, p, p, p);
		chargeListView.setBackgroundResource(R.drawable.list_border);
		chargeListView.setCacheColorHint(0);
		chargeListView.setDivider(null);

		none_content = (LinearLayout) findViewById(R.id.none_charge_list);
	};

	private void setListeners() {

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		});
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull that arrives while a request is pending is ignored.
				if (tag == 0) {
					tag = 1;
					currentPage = 1;
					getChargeList();
				}

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (tag == 0) {
					tag = 1;
					// The page number moves forward before the request is made.
					currentPage = currentPage + 1;
					getChargeList();
				}
			}

		});
	};
	/**
	 * 显示无数据或服务错误的提示布局
	 */
	private void showNoneLayout(View noneDataLayout,String cmd) {
		
		
		// Only "noneData" and "serviceError" change the image and text; any other value shows the
		// layout unchanged.
		if ("noneData".equals(cmd)) {
			((ImageView) findViewById(R.id.none_image))
					.setBackgroundResource(R.drawable.none_content);
			((TextView) findViewById(R.id.none_text)).setText(getResources().getString(
					R.string.none_data));
		} else if ("serviceError".equals(cmd)) {
			((ImageView) findViewById(R.id.none_image))
					.setBackgroundResource(R.drawable.service_error);
			((TextView) findViewById(R.id.none_text)).setText(getResources().getString(R.string.service_error));
		}
		noneDataLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 获取充值数据
	 *
	 */
	public class GetChargeList extends
			AsyncTask<Object, Integer, List<JsetiOneCardInfo>> {

		@Override
		protected List<JsetiOneCardInfo> doInBackground(Object... arg0) {
			// Values are read by position, so a wrong order or type in execute fails with a
			// ClassCastException here.
			String userName = (String) arg0[0];
			int currentPage = (Integer) arg0[1];
			int pageSize = (Integer) arg0[2];
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("currentPage", currentPage);
			params.put("pageSize", pageSize);

			// Runs on the background thread, so the service call must not touch views.
			return service.getChargeList(params);

		}

		/**
		 * Runs on the main thread. A null result shows the no-data layout directly, hides both
		 * the list and the summary, and frees tag for the next pull.
		 */
		@Override
		protected void onPostExecute(List<JsetiOneCardInfo> result) {
			super.onPostExecute(result);
			if(result != null ){
				Message msg = handler.obtainMessage(Constants.REQUEST_GET_CHARGE_LIST_ID,
						result);
				handler.sendMessage(msg);
			}else{
				mPullListView.setVisibility(View.GONE);
				linear_statistics.setVisibility(View.GONE);
				JsetiOneCardListVC.this.showNoneLayout(none_content,"noneData");
				tag = 0;
			}
		}
	}

	/**
	 * 获取充值总览
	 *
	 */
	public class GetTypeCount extends AsyncTask<Object, Integer, TotalInfo> {
		@Override
		protected TotalInfo doInBackground(Object... arg0) {
			String userName = (String) arg0[0];

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);

			return service.getTypeCount(params);

		}

		@Override
		protected void onPostExecute(TotalInfo result) {
			super.onPostExecute(result);
			// A null summary is still posted, so the handler can hide the statistics panel.
			Message msg = handler.obtainMessage(
					Constants.REQUEST_GET_TYPE_COUNT_ID, result);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 获取数据更新时间
	 *
	 */
	public class GetSynTime extends AsyncTask<Object, Integer, String> {

		@Override
		protected String doInBackground(Object... arg0) {
			String MID = (String) arg0[0];
			Map<String, Object> params = new HashMap<String, Object>();
			// Uses the activity's userName field; only the module id is passed as a task argument.
			params.put("userName", userName);
			params.put("moduleID", MID);
			return service.getData(params);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Message msg = handler.obtainMessage(
					Constants.REQUEST_GET_DATA_ID, result);
			handler.sendMessage(msg);
		}
	}

	@Override
	public String getPageName() {
		// No page name is given for this screen.
		return null;
	}
}
