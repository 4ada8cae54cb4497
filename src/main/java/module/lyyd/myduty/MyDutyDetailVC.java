/*
 * Shows one user's duty calendar in either daily or holiday mode, chosen by comparing the
 * moduleName extra with the first ModuleTypeGroup label. onCreate reads the intent extras and
 * stores today's date in ChooseData, then starts one of two AsyncTasks that fetch the plan through
 * MyDutyBLImpl. Each task re-posts its result to the handler with a request code. The handler
 * builds the calendar adapter and, when today falls in the plan, calls getDutyByDay. That starts a
 * second task whose list of people fills userduty_list. moduleName picks the branch at all three
 * points, and ChooseData, monthPlanList, month and the views are shared between the tasks and the
 * handler.
 */
package module.lyyd.myduty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.LoadingView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.myduty.adapter.DateAdapter;
import module.lyyd.myduty.adapter.HolidayDateAdapter;
import module.lyyd.myduty.data.MyDutyBLImpl;
import module.lyyd.myduty.entity.CommonDetailInfo;

@SuppressLint("SimpleDateFormat")
public class MyDutyDetailVC extends BaseVC {
	private Context context;
	private TextView title_txt;
	private LoadingView loadDialog;
	private ListView dateDayCellList;
	private SimpleAdapter simpleadapter;
	private TextView people_txt, none;
	/**
	 * The initial "10" for month lasts only until onCreate overwrites it with the intent extra.
	 */
	private String userName, titleName, year, realyear, moduleName, holiday,
			StartDate, EndDate, month = "10";
	private ImageView back_img;
	private Drawable drawable_2;
	private ListView userduty_list;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Today's date as yyyy-MM-dd. Because it is static, every instance shares it and the last
	 * onCreate wins. The handler and both day tasks read it.
	 */
	public static String ChooseData = "";
	private List<CommonDetailInfo> monthPlanList = new ArrayList<CommonDetailInfo>();
	private DateAdapter adapter;
	private HolidayDateAdapter HolidayDateAdapter;
	/**
	 * MyMonth is zero-based as Calendar expects, and MyYear is the full year. Both are set only in
	 * daily mode and stay 0 in holiday mode.
	 */
	private int MyMonth = 0;
	private int MyYear = 0;

	/**
	 * Index 0 is the daily-duty label. Any moduleName that does not match it case-insensitively is
	 * treated as holiday duty.
	 */
	private String ModuleTypeGroup[] = { "日常值班", "节假日值班" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.layout_myduty_detail);
		userName = getIntent().getStringExtra("userName");
		titleName = getIntent().getStringExtra("titleName");
		year = getIntent().getStringExtra("year");
		realyear = getIntent().getStringExtra("realyear");
		month = getIntent().getStringExtra("month");
		moduleName = getIntent().getStringExtra("moduleName");
		holiday = getIntent().getStringExtra("holiday");
		StartDate = getIntent().getStringExtra("StartDate");
		EndDate = getIntent().getStringExtra("EndDate");
		// A missing moduleName extra throws here. Month "3" becomes MyMonth 2, and a missing or
		// non-numeric month or realyear extra throws NumberFormatException.
		if (moduleName.equalsIgnoreCase(ModuleTypeGroup[0])) {
			MyMonth = Integer.valueOf(month) - 1;
			MyYear = Integer.valueOf(realyear);
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		// Must be set before initData, because the tasks and the handler compare against this
		// value.
		ChooseData = formatter.format(curDate);

		// Views are looked up before any task starts, so the handler finds them populated when
		// results arrive.
		initViews();
		initData();
		setListener();

	}

	private void initViews() {
		back_img = (ImageView) findViewById(R.id.back_img);
		title_txt = (TextView) findViewById(R.id.title_txt);
		dateDayCellList = (ListView) findViewById(R.id.ViewPager1);
		people_txt = (TextView) findViewById(R.id.people_txt);
		userduty_list = (ListView) findViewById(R.id.userduty_list);
		none = (TextView) findViewById(R.id.none);
		title_txt.setText(titleName);

		// The same marker drawable is passed to both calendar adapters.
		drawable_2 = getResources().getDrawable(R.drawable.bluepoint_icon);
	}

	private void setListener() {
		back_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press finishes with the slide animation, and the event
		// still goes to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 用户当月值班
			case Constants.REQUEST_INFO_DETAIL_ID:
				closeDialog();
				if (null != msg.obj) {
					monthPlanList.clear();
					// clear() empties the previous list object before the field is repointed to
					// the new result.
					monthPlanList = (List<CommonDetailInfo>) msg.obj;
					if (monthPlanList.size() > 0) {
						String DataGroup[] = ChooseData.split("-");
						// Compares the month extra with the zero-padded month of today's date. A
						// month extra of "5" does not match "05", so getDutyByDay is skipped
						// unless the extra is padded.
						if (month.equalsIgnoreCase(DataGroup[1])) {
							getDutyByDay();
						}
					}

					// Built even for an empty list, so the calendar still renders with no marked
					// days.
					adapter = new DateAdapter(context, MyYear, MyMonth,
							monthPlanList, drawable_2);
					dateDayCellList.setAdapter(adapter);

				} else {
					ToastUtil.showMsg(context, "获取数据失败");
				}
				break;
			// 错误处理
			case 1000:
				if (null != msg.obj) {
					String code = getResources().getString(R.string.load_error);
					if (code.equals(msg.obj.toString())) {
						ToastUtil.showMsg(
								context,
								getResources().getString(
										R.string.load_data_error));
					} else {
						ToastUtil.showMsg(context, msg.obj.toString());
					}
				}
				closeDialog();
				break;

			// 用户当天值班信息
			case Constants.REQUEST_INFO_UserDuty_ID:
				// A null result leaves the list untouched. An empty one hides the list and shows
				// the "no arrangement" text.
				if (null != msg.obj) {
					List<CommonDetailInfo> DataList = (List<CommonDetailInfo>) msg.obj;
					if (DataList.size() > 0) {
						userduty_list.setVisibility(View.VISIBLE);
						none.setVisibility(View.GONE);

						List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < DataList.size(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							// Map keys line up by position with R.id.item_type and
							// R.id.item_username in the SimpleAdapter below.
							map.put("item_type", DataList.get(i).getFl());
							map.put("item_username", DataList.get(i).getRy());
							list.add(map);
						}
						simpleadapter = new SimpleAdapter(MyDutyDetailVC.this, list,
								R.layout.listitem_user, new String[] {
										"item_type", "item_username" },
								new int[] { R.id.item_type, R.id.item_username });
						userduty_list.setAdapter(simpleadapter);
					} else {
						userduty_list.setVisibility(View.GONE);
						none.setVisibility(View.VISIBLE);
						none.setText("暂无值班安排");
					}
				}
				break;

			// 用户节假日值班
			case Constants.REQUEST_INFO_HolidayDETAIL_ID:
				closeDialog();
				if (null != msg.obj) {
					monthPlanList.clear();
					monthPlanList = (List<CommonDetailInfo>) msg.obj;
					if (monthPlanList.size() > 0) {
						// getDutyByDay runs once for each entry whose dutyDate equals today. Two
						// entries with today's date start two day tasks.
						for (int i = 0; i < monthPlanList.size(); i++) {
							if (ChooseData.equalsIgnoreCase(monthPlanList
									.get(i).getDutyDate())) {
								getDutyByDay();
							}
						}
					}

					
					// Holiday mode builds the calendar from the StartDate and EndDate extras
					// instead of a year and month.
					HolidayDateAdapter = new HolidayDateAdapter(context,
							StartDate, EndDate, monthPlanList, drawable_2);
					dateDayCellList.setAdapter(HolidayDateAdapter);

				} else {
					ToastUtil.showMsg(context, "获取数据失败");
				}
				break;

			}
		}
	};

	private void initData() {
		showLoadDialog();
		initMonthPlan();
	}

	// 对话框
	private void showLoadDialog() {
		// A new dialog replaces the field on each call. It can be cancelled with back but not by
		// touching outside.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		// Does nothing when no dialog exists or it is already dismissed, so several handler
		// branches can call it.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/**
	 * 取得月份
	 */
	@SuppressLint("SimpleDateFormat")
	private String monthFormat(Calendar calendar) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
		String[] strs = dateFormat.format(calendar.getTime()).split("-");
		char[] charArray = strs[1].toCharArray();
		if (String.valueOf(charArray[0]).equals("0")) {
			strs[1] = String.valueOf(charArray[1]);
		}
		String monthStr = strs[0] + "年" + strs[1] + "月";
		return monthStr;
	}

	public void initMonthPlan() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, MyMonth);

		// Same mode test as onCreate, and it picks which plan task runs.
		if (moduleName.equalsIgnoreCase(ModuleTypeGroup[0])) {
			GetUserDutyTask task = new GetUserDutyTask();
			task.execute();
		} else {
			GetUserHolidayDutyTask task = new GetUserHolidayDutyTask();
			task.execute();
		}
	}

	// 当天值班人员
	public void getDutyByDay() {
		// ChooseData splits into year, month and day. The label keeps the zero padding, for
		// example "05月09日".
		String DataGroup[] = ChooseData.split("-");
		people_txt.setText(DataGroup[1] + "月" + DataGroup[2] + "日值班人员");

		if (moduleName.equalsIgnoreCase(ModuleTypeGroup[0])) {
			GetDutyByDayTask task = new GetDutyByDayTask();
			task.execute();
		} else {
			GetHolidayDutyByDayTask task = new GetHolidayDutyByDayTask();
			task.execute();
		}
	}

	/**
	 * doInBackground runs on a worker thread. The service also receives the handler, and
	 * onPostExecute forwards the result under REQUEST_INFO_DETAIL_ID instead of touching views
	 * itself.
	 */
	public class GetUserDutyTask extends
			AsyncTask<Object, Integer, List<CommonDetailInfo>> {

		@Override
		protected List<CommonDetailInfo> doInBackground(Object... args) {
			MyDutyBLImpl service = new MyDutyBLImpl(handler, context);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("year", year);
			params.put("month", month);
			return service.getUserDuty(params);
		}

		@Override
		protected void onPostExecute(List<CommonDetailInfo> result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_INFO_DETAIL_ID,
					result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends the holiday extra in place of month, and its result arrives under
	 * REQUEST_INFO_HolidayDETAIL_ID.
	 */
	public class GetUserHolidayDutyTask extends
			AsyncTask<Object, Integer, List<CommonDetailInfo>> {

		@Override
		protected List<CommonDetailInfo> doInBackground(Object... args) {
			MyDutyBLImpl service = new MyDutyBLImpl(handler, context);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("year", year);
			params.put("holiday", holiday);
			return service
					.getUserHolidayDuty(params);
		}

		@Override
		protected void onPostExecute(List<CommonDetailInfo> result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_INFO_HolidayDETAIL_ID,
					result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	// 当天人员
	public class GetDutyByDayTask extends
			AsyncTask<Object, Integer, List<CommonDetailInfo>> {

		@Override
		protected List<CommonDetailInfo> doInBackground(Object... args) {
			MyDutyBLImpl service = new MyDutyBLImpl(handler, context);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("dutyDate", ChooseData);
			return service.getDutyByDay(params);
		}

		@Override
		protected void onPostExecute(List<CommonDetailInfo> result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_INFO_UserDuty_ID,
					result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	// 节假日值班人员
	public class GetHolidayDutyByDayTask extends
			AsyncTask<Object, Integer, List<CommonDetailInfo>> {

		@Override
		protected List<CommonDetailInfo> doInBackground(Object... args) {
			MyDutyBLImpl service = new MyDutyBLImpl(handler, context);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("dutyDate", ChooseData);
			return service
					.getHolidayDutyByDay(params);
		}

		@Override
		protected void onPostExecute(List<CommonDetailInfo> result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_INFO_UserDuty_ID,
					result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

}
