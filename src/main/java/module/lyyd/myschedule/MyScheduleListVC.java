/*
 * Shows the user's schedule as day headings, each followed by that day's rows, inside a scroll
 * view. onCreate builds the title bar, whose right text opens the add form, and then calls
 * getList. getList shows a loading dialog and runs GetListTask, which calls
 * service.getScheduleList on a background thread and posts the result to handler. The handler
 * fills the list or shows the empty or error view, then closes the dialog. onRestart calls getList
 * again.
 */
package module.lyyd.myschedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.adapter.InfoAdapter;
import module.lyyd.myschedule.data.MyScheduleBLImpl;
import module.lyyd.myschedule.entity.DetailInfo;
import module.lyyd.myschedule.entity.ListInfo;

/**
 * 我的日程: 按天分组的日程列表, 点击自定义日程打开详情, "添加"打开新建表单; 回到前台时重新加载
 */
@SuppressLint("HandlerLeak")
public class MyScheduleListVC extends BaseVC {
	private Context context;
	private String userName;
	private MyScheduleBLImpl service;
	private CommonViewTitle head;
	private ScrollView mScrollView;
	private LinearLayout mListLayout;
	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;
	private LoadingView loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_list);
		context = this;
		// Field initialisers run before onCreate, so handler already exists when the service is
		// built with it.
		service = new MyScheduleBLImpl(handler, context);
		userName = getIntent().getStringExtra("userName");
		String moduleName = getIntent().getStringExtra("module_name");

		head = (CommonViewTitle) findViewById(R.id.scheduTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		// Falls back to the fixed title when the intent has no module_name.
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "我的日程" : moduleName);
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		head.addRightText(0, 17, R.id.none, "添加");
		head.getRightTextView().setBackgroundResource(R.drawable.but_rectangle_blue);
		head.getRightTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 新建: 表单的预填值都为空串(null 值会使请求被丢弃)
				Intent intent = new Intent(context, MyScheduleAddVC.class);
				intent.putExtra("userName", userName);
				for (String key : new String[] { "Pkid", "ScheduleColor", "StartTime", "Content", "EndTime", "Place", "Title", "Type", "Time" }) {
					intent.putExtra(key, "");
				}
				// This class has no onActivityResult; when the form closes, the list reloads
				// through onRestart instead.
				startActivityForResult(intent, Constants.REQUEST_SCHEDULE_CHANGE);
			}
		});
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mListLayout = (LinearLayout) findViewById(R.id.schedule_list_layout);
		none_linear = (LinearLayout) findViewById(R.id.none_schedule_list);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);
		getList();
	}

	protected void getList() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		// Back can dismiss the dialog but a touch outside cannot; the task keeps running either
		// way.
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
		new GetListTask().execute();
	}

	protected void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/** 每天一个日期标题, 其下是 InfoAdapter 生成的日程行 */
	private void showList(List<ListInfo> days) {
		// Cleared first so that a reload replaces the rows instead of appending to them.
		mListLayout.removeAllViews();
		for (ListInfo day : days) {
			TextView dayView = (TextView) getLayoutInflater().inflate(R.layout.listitem_myschedule_day, mListLayout, false);
			dayView.setText(day.getRq());
			mListLayout.addView(dayView);
			// The adapter serves only as a row factory: its views go straight into the
			// LinearLayout inside the ScrollView, not into a ListView.
			InfoAdapter adapter = new InfoAdapter(context, day.getDetail());
			for (int i = 0; i < adapter.getCount(); i++) {
				// Declared final so the click listener can capture this row's item.
				final DetailInfo info = (DetailInfo) adapter.getItem(i);
				// A null convertView forces a new view for each item, because every row stays in
				// the layout.
				View row = adapter.getView(i, null, mListLayout);
				// Only rows whose task type is customSchedule, ignoring case, open the detail
				// screen; other rows get no click listener.
				if ("customSchedule".equalsIgnoreCase(info.getTaskType())) {
					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, MyScheduleDetailVC.class);
							intent.putExtra("userName", userName);
							intent.putExtra("Pkid", info.getScheduleId());
							startActivityForResult(intent, Constants.REQUEST_SCHEDULE_CHANGE);
						}
					});
				}
				mListLayout.addView(row);
			}
		}
	}

	private void showNone(String cmd) {
		// Any cmd other than "serviceError" shows the no-data image and text.
		boolean error = "serviceError".equals(cmd);
		none_image.setBackgroundResource(error ? R.drawable.service_error : R.drawable.none_content);
		none_text.setText(getResources().getString(error ? R.string.service_error : R.string.none_data));
		none_linear.setVisibility(View.VISIBLE);
		mScrollView.setVisibility(View.GONE);
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_INFO_LIST_ID:
				// A null result changes no views, so whatever was on screen stays; only the dialog
				// closes.
				if (msg.obj != null) {
					List<ListInfo> days = (List<ListInfo>) msg.obj;
					if (days.isEmpty()) {
						showNone("noneData");
					} else {
						none_linear.setVisibility(View.GONE);
						mScrollView.setVisibility(View.VISIBLE);
						showList(days);
					}
				}
				closeDialog();
				break;
			case 1000:
				// The error view appears only when the message carries text.
				if (msg.obj != null) {
					ToastUtil.showMsg(context, msg.obj.toString());
					showNone("serviceError");
				}
				closeDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/** 回到前台(详情, 表单或它们打开的页面关闭后)时重新加载, 列表总是服务器上的日程 */
	@Override
	protected void onRestart() {
		super.onRestart();
		getList();
	}

	@Override
	public String getPageName() {
		// No page name is reported for this screen.
		return null;
	}

	/** 获取日程列表 */
	class GetListTask extends AsyncTask<Object, Integer, List<ListInfo>> {
		@Override
		protected List<ListInfo> doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			// Runs on the background thread; service is set in onCreate before getList first
			// starts a task.
			return service.getScheduleList(params);
		}

		@Override
		protected void onPostExecute(List<ListInfo> result) {
			// A null result is posted too, and the handler then leaves the views unchanged.
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_INFO_LIST_ID, result));
		}
	}
}
