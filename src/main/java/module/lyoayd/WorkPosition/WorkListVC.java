/*
 * Paged, searchable list of job posts. Each GetListTask sends the user name, currentPage, a page
 * size of 10 and the search text, then posts the returned list, or null, to the handler. The
 * handler replaces the rows for page 1 and appends rows for later pages. It builds the adapter
 * once and afterwards only notifies it, then ends both refresh states, stamps the last-updated
 * label, closes the dialog and clears tag. The pull listeners use tag so only one pull request
 * runs at a time. Tapping a row opens WorkDetailVC with that post's pkid.
 */
package module.lyoayd.WorkPosition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

import module.lyoayd.WorkPosition.adapter.WorkListAdapter;
import module.lyoayd.WorkPosition.data.WorkQueryBLImpl;
import module.lyoayd.WorkPosition.entity.WordInfo;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class WorkListVC extends BaseVC {

	private CommonViewTitle head;
	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;

	private Context context;

	private EditText mKey;
	private TextView mOK;

	private ListView listView;
	private WorkListAdapter mAdapter;
	private PullToRefreshListView mPullListView;

	private WorkQueryBLImpl service;
	private LoadingView loadDialog;

	private String userName;
	private String moduleName;

	// Formats the last-updated label as month-day hour:minute.
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	// The page number starts at 1. Pull-down and search reset it to 1, and pull-up increments it
	// before the request (and the handler takes it back when that request fails).
	private int currentPage = 1;

	// 0 means no pull request is running and 1 means one is. The pull listeners start a request
	// only at 0, and the handler sets it back to 0 after every result.
	private int tag = 0;

	// The handler clears and appends to this one instance, which is also handed to WorkListAdapter
	// on the first non-empty result.
	private List<WordInfo> mDataList = new ArrayList<WordInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_listview);
		context = this;
		service = new WorkQueryBLImpl(handler, context);
		userName = getIntent().getStringExtra("userName");
		moduleName = getIntent().getStringExtra("module_name");
		initView();
		setListener();
		// The dialog is created here in the same onCreate call, before the task's result can reach
		// the handler, so closeDialog finds it.
		getList();
		showLoadDialog();
	}

	protected void getList() {
		GetListTask task = new GetListTask();
		task.execute();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.workTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName);
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		mKey = (EditText) findViewById(R.id.work_serach_head_ed);
		mOK = (TextView) findViewById(R.id.work_serach_head_ok);

		mPullListView = (PullToRefreshListView) findViewById(R.id.work_listview);
		mPullListView.setPullLoadEnabled(true);
		mPullListView.setScrollLoadEnabled(false);
		listView = mPullListView.getRefreshableView();
		// A cache color hint of 0 is transparent, and a null divider removes row separators.
		listView.setCacheColorHint(0);
		listView.setDivider(null);

		none_linear = (LinearLayout) findViewById(R.id.none_work_list);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);

	}

	private void setListener() {
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				if (tag == 0) {
					tag = 1;
					// Resetting to page 1 makes the handler clear the old rows before adding the
					// new ones.
					currentPage = 1;
					getList();
				}
			}

			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				if (tag == 0) {
					tag = 1;
					// For example, with page 2 shown, a pull-up requests page 3, and its rows are
					// appended after the existing ones.
					currentPage++;
					getList();
				}
			}
		});

		mOK.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// An empty search box starts no request. A non-empty one restarts at page 1, so
				// the results replace the current rows.
				if (!"".equals(mKey.getText().toString())) {
					currentPage = 1;
					getList();
				}

				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is used directly as an index into mDataList.
				WordInfo info = mDataList.get(position);
				Intent intent = new Intent(context, WorkDetailVC.class);
				intent.putExtra("Pkid", info.getPkid());
				intent.putExtra("userName", userName);
				context.startActivity(intent);

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	/**
	 * 刷新时间显示格式化
	 * 
	 * @param time
	 *            刷新的时间
	 * @return 将时间格式化
	 */
	private String formatDateTime(long time) {
		// A time of 0 gives an empty label instead of a formatted epoch time.
		return (0 == time) ? "" : mDateFormat.format(new Date(time));
	}

	/**
	 * 进度框初始化设置
	 */
	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing())
			loadDialog.dismiss();
	}

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * 显示空数据的布局
	 * 
	 * @param DataLayout
	 *            数据布局
	 * @param noneDataLayout
	 *            空数据布局
	 * @param cmd
	 *            "noneData"、"serviceError" 或 "Data"
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		if ("noneData".equals(cmd)) {
			none_image.setBackgroundResource(R.drawable.none_content);
			none_text.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			none_image.setBackgroundResource(R.drawable.service_error);
			none_text.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_WORD_LIST_SUCCESS:
				if (null != msg.obj) {
					// For example, if page 1 returns 10 rows and page 2 returns 4, the list holds
					// 14 rows.
					if (currentPage == 1) {
						mDataList.clear();
					}
					mDataList.addAll((List<WordInfo>) msg.obj);
					// An empty page 1 shows the no-data layout. An empty later page keeps the
					// earlier rows on screen.
					if (null != mDataList && mDataList.size() > 0) {
						showNoneLayout(mPullListView, none_linear, "Data");
						// The adapter is created only on the first non-empty result. Later results
						// only notify it.
						if (null != mAdapter) {
							mAdapter.notifyDataSetChanged();
						} else {
							mAdapter = new WorkListAdapter(context, mDataList);
							listView.setAdapter(mAdapter);
						}
					} else {
						showNoneLayout(mPullListView, none_linear, "noneData");
					}
				} else if (currentPage > 1) {
					// A failed pull-up is asked for again by the next pull-up.
					currentPage--;
				}
				// Both refresh states are ended because the handler does not track which pull
				// started the request.
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				String text = formatDateTime(System.currentTimeMillis());
				mPullListView.setLastUpdatedLabel(text);
				closeDialog();
				// Reset after success and failure alike, so the next pull can start a request.
				tag = 0;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class GetListTask extends AsyncTask<Object, Integer, List<WordInfo>> {

		@Override
		protected List<WordInfo> doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			// The page number is sent as a string, with a fixed page size of 10.
			params.put("pageNum", currentPage + "");
			params.put("pageSize", "10");
			// The current text of the search box is sent, even when it is empty.
			params.put("search", mKey.getText().toString());
			return service.getWordInfoList(params);
		}

		@Override
		protected void onPostExecute(List<WordInfo> result) {
			// A null result is posted too, and the handler treats it as a failed request.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_WORD_LIST_SUCCESS, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

}
