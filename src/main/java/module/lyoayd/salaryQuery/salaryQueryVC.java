/*
 * Shows one user's salary summary for a chosen year. onCreate sets the year to the current
 * calendar year, builds the views and listeners, then starts GetSalaryListTask, which asks
 * SalaryQueryBLImpl for the data off the main thread. The result goes to handler, which fills the
 * header, refills mDataList in place, picks the data, empty or error layout and closes the loading
 * dialog. Tapping a month opens salaryDetailVC with that month's figures, and the title's right
 * button opens a year chooser that reloads the list.
 */
package module.lyoayd.salaryQuery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.salaryQuery.adapter.SalaryAdapter;
import module.lyoayd.salaryQuery.data.SalaryQueryBLImpl;
import module.lyoayd.salaryQuery.entity.SalaryMonths;
import module.lyoayd.salaryQuery.entity.SalaryQuery;
import module.lyoayd.salaryQuery.widget.ChooseSalaryDialog;

/**
 * 工资查询
 */
@SuppressLint( { "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" })
public class salaryQueryVC extends BaseVC {
	// Created on the first non-empty result and reused afterwards, so later loads only notify it.
	private SalaryAdapter mAdapter;
	// The adapter holds this same list object. The handler therefore clears and refills it instead
	// of replacing it, so notifyDataSetChanged sees the new rows.
	private List<SalaryMonths> mDataList = new ArrayList<SalaryMonths>();
	private ListView mListView;
	private TextView mYear, mIn;
	private String moduleName;
	private String userName;
	private SalaryQuery mData;
	// Holds a four-digit year string. It is written on the main thread and read by doInBackground
	// when the request is built.
	private String mCurData = "";
	private CommonViewTitle head; // 头部
	private LinearLayout mDataLinear, mNoneLinear;
	private LoadingView loadDialog;
	private ImageView none_image;
	private TextView none_text;
	private Context context;
	private SalaryQueryBLImpl service;
	// Handles only REQUEST_GET_SALARY_LIST_SUCCESS, which GetSalaryListTask posts with the SalaryQuery
	// result. A null result shows the service-error layout, and an empty month list shows the
	// no-data layout.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_SALARY_LIST_SUCCESS:
				mData = (SalaryQuery) msg.obj;
				if (mData != null) {
					mYear.setText(mData.getYear());
					mIn.setText("累计收入：" + mData.getSalaryYear());
					if (mDataList != null)
						mDataList.clear();
					// addAll needs getSalaryMonths to return a list; an empty one leads to the
					// no-data layout below.
					mDataList.addAll(mData.getSalaryMonths());

					if (mDataList != null && mDataList.size() > 0) {
						showNoneLayout(mDataLinear, mNoneLinear, "Data");
						if (mAdapter == null) {
							mAdapter = new SalaryAdapter(context, mDataList);
							mListView.setAdapter(mAdapter);
						} else {
							mAdapter.notifyDataSetChanged();
						}
					} else {
						showNoneLayout(mDataLinear, mNoneLinear, "noneData");
					}
				} else {
					showNoneLayout(mDataLinear, mNoneLinear, "serviceError");
				}
				// Runs in every branch of the success message, so the dialog closes whether data,
				// no data or an error is shown.
				closeDialog();
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salary_new_list);
		context = this;
		service = new SalaryQueryBLImpl(handler, context);
		
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		// The "yyyy" pattern keeps only the four-digit year, which is the value sent as the year
		// parameter.
		mCurData = dateFormat.format(calendar.getTime());
		initView();
		setListten();
		getSalaryList();
	}

	protected void getSalaryList() {
		GetSalaryListTask task = new GetSalaryListTask();
		task.execute();
		// Showing the dialog right after execute still works, because onPostExecute and the
		// handler message both run later on the main thread.
		showLoadDialog();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.salaryTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName==null?"":moduleName);
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		head.addRightBtn1(R.drawable.salary_new_date);

		mListView = (ListView) findViewById(R.id.salary_listview);
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.salary_new_head, null);
		// The header view takes list position 0, so month rows start at position 1. It is added
		// before any adapter is set, which older ListView versions require.
		mListView.addHeaderView(convertView);
		mYear = (TextView) findViewById(R.id.salary_new_head_year);
		mIn = (TextView) findViewById(R.id.salary_new_head_all_in);
		// 内容显示的外层LinearLayout
		mDataLinear = (LinearLayout) findViewById(R.id.salary_list_linear);
		// 无数据显示的外层LinearLayout
		mNoneLinear = (LinearLayout) findViewById(R.id.none_salary_list);
		// 无数据显示的ImageView
		none_image = (ImageView) findViewById(R.id.common_none_image);
		// 无数据显示的TextView
		none_text = (TextView) findViewById(R.id.common_none_text);

	}

	private void setListten() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are offset by the header: tapping position 3 opens
				// mDataList.get(2), which the adapter draws at its own position 2.
				if (position != 0) {
					// 每月详细（位置0为列表头）
					SalaryMonths obj = mDataList.get(position-1);
					Intent intent = new Intent(context, salaryDetailVC.class);
					intent.putExtra("month", obj.getMonth());
					intent.putExtra("userName", userName);
					intent.putExtra("year", mCurData);
					intent.putExtra("Total", obj.getTotalSalary());
					intent.putExtra("Should", obj.getShouldSalary());
					intent.putExtra("Reduce", obj.getReduceSalary());
					context.startActivity(intent);
				}
			}
		});
		head.getRightBtn1().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChooseSalaryDialog choiceDialog = new ChooseSalaryDialog(context, "选择年份", mCurData,
						new ChooseSalaryDialog.OnDoneChooseItemListener() {

							@Override
							public void onDoneChooseItem(String chooice) {
								// Must be set before getSalaryList(), because doInBackground reads
								// mCurData when it builds the request.
								mCurData = chooice;
								getSalaryList();
							}
						});
				choiceDialog.show();

			}
		});
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes with the slide animation; the event is
		// still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	public class GetSalaryListTask extends AsyncTask<Object, Integer, SalaryQuery> {
		@Override
		protected SalaryQuery doInBackground(Object... args) {
			// userName and mCurData are read when the task runs, so a year chosen just before
			// getSalaryList is the one requested.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("year", mCurData);
			return service.getSalaryList(params);
		}

		@Override
		protected void onPostExecute(SalaryQuery result) {
			// The result may be null; the handler shows the service-error layout for that case.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_SALARY_LIST_SUCCESS, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showLoadDialog() {
		// Each call builds a new dialog and overwrites the field, and closeDialog dismisses the
		// one stored last.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	};

	protected void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	};

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * @Title: showNoneLayout
	 * @Description: 显示无数据时布局
	 * @param DataLayout
	 *            列表
	 * @param noneDataLayout
	 *            无数据
	 * @param cmd
	 *            命令标识
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		// Only "noneData", "serviceError" and "Data" change visibility; any other cmd leaves both
		// layouts as they are.
		if ("noneData".equals(cmd)) {
			none_image.setBackgroundResource(R.drawable.none_content);
			none_text.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			none_image.setBackgroundResource(R.drawable.service_error);
			none_text
					.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
}
