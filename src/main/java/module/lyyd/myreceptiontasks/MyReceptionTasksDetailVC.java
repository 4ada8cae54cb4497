/*
 * Android screen that shows one reception task's detail. onCreate reads userName and pkid from the
 * launching intent, binds the views, shows a loading dialog and starts GetDetailTask. That task
 * calls MyReceptionTasksBLImpl.getReceptionProgramDetail off the main thread and posts the result
 * to handler as REQUEST_INFO_DETAIL_ID. The handler then stores the result in the TaskDetailInfo
 * field, fills the views and closes the dialog, while code 1000 messages close it and show a
 * toast. Tapping the phone number opens a dial confirmation, and skip_txt opens
 * VisitingStaffListVC for the loaded task.
 */
package module.lyyd.myreceptiontasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.StatisticAnalysisUtil;
import common.util.ToastUtil;
import common.widget.LoadingView;
import common.widget.NewPhoneDialog;

import java.util.HashMap;
import java.util.Map;

import module.lyyd.myreceptiontasks.data.MyReceptionTasksBLImpl;
import module.lyyd.myreceptiontasks.entity.ReceptionMattersListInfo;
import module.lyyd.myreceptiontasks.entity.TaskDetailInfo;

public class MyReceptionTasksDetailVC extends BaseVC {
	// 控制
	public Context context;
	// 传入参数
	private String pkid;
	private String userName;
	// 获取详细接口数据
	protected TaskDetailInfo TaskDetailInfo;
	private LoadingView loadingView;

	// 控件
	private ImageView back_img;
	private TextView linkman_txt, phone_txt, department_txt, reason_txt,
			remark_txt, title_txt, time_txt, place_txt, linkmen_txt ,expectedcost_txt,realcost_txt,people_txt,otherpeople_txt,drinks_txt,remark2_txt;
	private LinearLayout skip_txt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_myreceptiontasks_detail);
		context = this;
		// Both extras are passed unchanged into the request map, so an absent extra is sent as
		// null.
		userName = getIntent().getStringExtra("userName");
		pkid = getIntent().getStringExtra("pkid");
		// initViews must run before setListener and before any setData call, because both use the
		// view fields it assigns.
		initViews();
		// 显示加载框
		showDialog();
		// 填充数据
		fillData();

		setListener();

	}

	@SuppressLint("JavascriptInterface")
	public void initViews() {


		back_img = (ImageView) findViewById(R.id.back_img);
		linkman_txt = (TextView) findViewById(R.id.linkman_txt);
		phone_txt = (TextView) findViewById(R.id.phone_txt);
		department_txt = (TextView) findViewById(R.id.department_txt);
		reason_txt = (TextView) findViewById(R.id.reason_txt);
		remark_txt = (TextView) findViewById(R.id.remark_txt);
		title_txt = (TextView) findViewById(R.id.title_txt);
		time_txt = (TextView) findViewById(R.id.time_txt);
		place_txt = (TextView) findViewById(R.id.place_txt);
		linkmen_txt = (TextView) findViewById(R.id.linkmen_txt);
		expectedcost_txt = (TextView) findViewById(R.id.expectedcost_txt);
		realcost_txt = (TextView) findViewById(R.id.realcost_txt);
		people_txt = (TextView) findViewById(R.id.people_txt);
		
		otherpeople_txt = (TextView) findViewById(R.id.otherpeople_txt);
		
		drinks_txt = (TextView) findViewById(R.id.drinks_txt);
		remark2_txt = (TextView) findViewById(R.id.remark2_txt);
		skip_txt = (LinearLayout) findViewById(R.id.skip_txt);

		
	}

	private void showDialog() {
		loadingView = new LoadingView(context, R.style.dialog);
		// Blocks dismissal by touches outside the dialog, so it stays up until closeDialog runs.
		loadingView.setCanceledOnTouchOutside(false);
		loadingView.startAnim();
		loadingView.show();
	}

	private void closeDialog() {
		// The isShowing check makes extra calls no-ops, so a detail message and an error message
		// can both reach closeDialog without trouble.
		if ((loadingView != null) && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	private void setListener() {
		// 返回上一级
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyReceptionTasksDetailVC.this.finish();
				// overridePendingTransition has to follow finish directly for the slide-out
				// animation to apply to this exit.
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		});
		phone_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When the number is empty, for example before the detail loads or when the
				// contact has no phone, no dialog is shown.
				if (phone_txt.getText().toString() != null
						&& phone_txt.getText().toString().length() > 0) {
					NewPhoneDialog.Builder builder = new NewPhoneDialog.Builder(
							MyReceptionTasksDetailVC.this);
					builder.setTitle("拨打电话" + '\n'
							+ phone_txt.getText().toString());
					builder.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									StatisticAnalysisUtil.countKeyEvent(
											context,
											"contact_detail_click_call");
									// ACTION_DIAL opens the dialer with the number filled in and
									// does not place the call; the text "123" becomes the URI
									// tel:123.
									Intent phoneIntent = new Intent(
											"android.intent.action.DIAL", Uri
													.parse("tel:"
															+ phone_txt
																	.getText()
																	.toString()));
									context.startActivity(phoneIntent);
								}
							});
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
		});
		// 查看来访人员列表
		skip_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The event is counted before the null check, so taps made before the detail loads
				// are counted too.
				StatisticAnalysisUtil.countKeyEvent(context,
						"lyoa_public_list_click_search");

				// 详情未加载(取消或失败)时没有接待任务ID
				if (TaskDetailInfo == null) {
					return;
				}
                Intent intent = new Intent(context,
						VisitingStaffListVC.class);
                intent.putExtra("userName", userName);
				// Concatenating with "" turns the id into a String whatever its type; a null id
				// would be sent as the text "null".
				intent.putExtra("receiveTasksId", TaskDetailInfo.getReceiveTasksId()+"");
				context.startActivity(intent);
			}
		});

	}

	/**
	 * 获取接待计划详情
	 */
	public void fillData() {
		// A fresh task is created on each call because an AsyncTask instance can only be executed
		// once.
		GetDetailTask task = new GetDetailTask();
		task.execute();
	}

	/**
	 * 后台加载接待计划详情
	 *
	 */
	public class GetDetailTask extends
			AsyncTask<Object, Integer, TaskDetailInfo> {
		@Override
		protected TaskDetailInfo doInBackground(Object... params) {
			// 封装参数
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("userName", userName);
			dataMap.put("pkid",pkid);
			// The business layer gets this activity's handler and context, so any message it sends
			// is processed in handleMessage alongside the detail result.
			MyReceptionTasksBLImpl blinstance = new MyReceptionTasksBLImpl(
					handler, context);
			// Runs on a background thread; the returned value, possibly null, becomes
			// onPostExecute's argument.
			return blinstance.getReceptionProgramDetail(dataMap);
		}

		@Override
		protected void onPostExecute(TaskDetailInfo detailInfo) {
			super.onPostExecute(detailInfo);
			// onPostExecute already runs on the main thread, but the result goes through the
			// handler so that detail and error messages share one handling path.
			Message msg = handler.obtainMessage(Constants.REQUEST_INFO_DETAIL_ID,
					detailInfo);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Only the first reception matter is shown; a task without matters shows the task fields only.
	 * getIsDrink() must be non-null.
	 */
	private void setData() {
		linkman_txt.setText(TaskDetailInfo.getContactPerson());
		phone_txt.setText(TaskDetailInfo.getContactPersonPhone());
		department_txt.setText(TaskDetailInfo.getCompanyName());
		reason_txt.setText(TaskDetailInfo.getForVisiting());
		remark_txt.setText(TaskDetailInfo.getTaskremark());
		// getReceptionMattersList() must return a non-null list, because isEmpty is called on it
		// without a check.
		if (TaskDetailInfo.getReceptionMattersList().isEmpty()) return;

		ReceptionMattersListInfo receptionMattersListInfo=TaskDetailInfo.getReceptionMattersList().get(0);
		title_txt.setText(receptionMattersListInfo.getVisitmatter());
		String time_values = receptionMattersListInfo.getSchemeDate()+"　"+receptionMattersListInfo.getSchemeTime();
		time_txt.setText(time_values);
		place_txt.setText(receptionMattersListInfo.getSchemeAddress());
		linkmen_txt.setText(receptionMattersListInfo.getContactPersonName());
		// The amounts are shown as text with the yuan suffix appended, so 300 shows as "300元".
		expectedcost_txt.setText(receptionMattersListInfo.getPreMoney()+"元");
		realcost_txt.setText(receptionMattersListInfo.getRealMoney()+"元");
		people_txt.setText(receptionMattersListInfo.getSchemeParticipantName());
		otherpeople_txt.setText(receptionMattersListInfo.getOutsideParticipantName());
		// Only "1", compared case-insensitively, sets the text to "是"; any other value leaves
		// whatever text drinks_txt already has.
		if(receptionMattersListInfo.getIsDrink().equalsIgnoreCase("1")){
			drinks_txt.setText("是");
		}
		remark2_txt.setText(receptionMattersListInfo.getRemark());
	}

	// 处理函数
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_INFO_DETAIL_ID:
				// When the result is null, the views stay unfilled and TaskDetailInfo stays null,
				// but the dialog is still closed.
				if (msg.obj != null) {
					TaskDetailInfo = (TaskDetailInfo) msg.obj;
					setData();
				}
				// 隐藏加载框
				closeDialog();
				break;
			// Closes the dialog first, then swaps the generic load_error text for load_page_error
			// and shows any other error text as received.
			case 1000:
				closeDialog();
				if (msg.obj != null) {
					String loadError = getResources().getString(R.string.load_error);
					if (loadError.equals(msg.obj.toString())) {
                        ToastUtil.showMsg(context, getResources()
                                .getString(R.string.load_page_error));
					} else {
                        ToastUtil.showMsg(context, msg.obj.toString());
					}

				}
				break;
			}
			super.handleMessage(msg);
		}

	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key triggers finish with the slide animation; the
		// event is still passed on to super.onKeyDown afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return "接待任务详情页";
	}
}
