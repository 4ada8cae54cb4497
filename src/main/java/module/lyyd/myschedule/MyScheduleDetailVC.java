/*
 * Shows one schedule entry and lets the user edit or delete it. onCreate reads the entry id from
 * the intent and runs GetDetailTask, which posts its result to the handler as message 33; the
 * handler fills the text views and stores the entry in mData. Delete runs GetDeleteTask, which
 * posts message 22; if the server answers "1", the screen returns RESULT_OK with result "success"
 * and closes. Edit opens MyScheduleAddVC with request code 992, and a "success" reply is passed
 * back to the caller the same way. Each request opens a loading dialog that the handler closes.
 */
package module.lyyd.myschedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import java.util.Map;

import module.lyyd.myschedule.data.MyScheduleBLImpl;
import module.lyyd.myschedule.entity.ScheduleDetail;
import module.lyyd.myschedule.entity.ScheduleResult;

/**
 * 日程详情界面
 * 
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class MyScheduleDetailVC extends BaseVC {

	private ScrollView mScrollView;
	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;
	private CommonViewTitle head;
	private TextView mTitle;
	private TextView mPlace;
	private TextView mStartTime;
	private TextView mEndTime;
	private TextView mContext;
	private TextView mOther;
	private TextView mChange;
	private TextView mDelete;
	
	private LoadingView loadDialog = null;
	
	private MyScheduleBLImpl service;
	private Context context;
	
	private String userName;
	private String mPkid;
	private ScheduleDetail mData;
	
	private String moduleName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_detail);
		context = this;
		// The handler field is set in its declaration, which runs before onCreate, so the service
		// receives the same live handler that the tasks post to.
		service = new MyScheduleBLImpl(handler, context); 

		// 获取用户名
		userName = getIntent().getStringExtra("userName");
		// 获取日程id
		mPkid = getIntent().getStringExtra("Pkid");
		// Falls back to the "xlh" extra when "Pkid" is missing or empty; if both are absent, mPkid
		// stays null and is sent as the pkid parameter.
		if (mPkid == null || mPkid.length() <= 0) {
			mPkid = getIntent().getStringExtra("xlh");
		}
		
		// The views must be looked up before listeners are attached and before the detail response
		// arrives, because the handler writes into them.
		initView();
		setListener();
		getDetail();

	}

	protected void getDetail() {
		// The dialog stays up until the handler processes the matching message and calls
		// closeDialog.
		showLoadDialog();
		GetDetailTask task = new GetDetailTask();
		task.execute();
	}

	protected void getDelete() {
		showLoadDialog();
		GetDeleteTask task = new GetDeleteTask();
		task.execute();
	}

	/**
	 * 初始化UI
	 * 
	 */
	private void initView() {
	
		head = (CommonViewTitle) findViewById(R.id.scheduTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, "日程详情");
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		none_linear = (LinearLayout) findViewById(R.id.none_schedule_detail);
		 none_image = (ImageView) findViewById(R.id.common_none_image);
	 	 none_text = (TextView) findViewById(R.id.common_none_text);
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mTitle = (TextView) findViewById(R.id.schedule_detail_title);
		mPlace = (TextView) findViewById(R.id.schedule_detail_place);
		mStartTime = (TextView) findViewById(R.id.schedule_detail_start_time);
		mEndTime = (TextView) findViewById(R.id.schedule_detail_end_time);
		mContext = (TextView) findViewById(R.id.schedule_detail_detail);
		mOther = (TextView) findViewById(R.id.schedule_detail_other);
		mChange = (TextView) findViewById(R.id.schedule_detail_sure);
		mDelete = (TextView) findViewById(R.id.schedule_detail_delete);
		
	}

	
	/**
	 * 监听器事件
	 */
	private void setListener() {
		// 点击修改事件监听
		mChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs mData from a successful detail response (message 33); until then a tap does nothing.
				if (mData == null) {
					return;
				}
				// Passes the loaded values so the add screen opens prefilled; request code 992 is
				// matched in onActivityResult.
				Intent intent = new Intent(context, MyScheduleAddVC.class);
				intent.putExtra("Pkid", mPkid);
				intent.putExtra("userName", userName);
				intent.putExtra("ScheduleColor", mData.getScheduleColor());
				intent.putExtra("StartTime", mData.getStartTime());
				intent.putExtra("Content", mData.getScheduleContent());
				intent.putExtra("EndTime", mData.getEndTime());
				intent.putExtra("Place", mData.getLocate());
				intent.putExtra("Title", mData.getTitle());
				intent.putExtra("Type", mData.getScheduleRemind());
				intent.putExtra("Time", mData.getRemindTiem());
			
				startActivityForResult(intent, Constants.REQUEST_SCHEDULE_CHANGE2);
			}
		});

		// 点击删除事件监听
		mDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete request is sent straight away, with no confirmation step.
				getDelete();
			}
		});
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking the repeat count means a held-down back key triggers the finish and slide
		// animation only once.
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
	 * 初始化加载框
	 */
	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		// Does nothing when no dialog has been created yet or the current one is already
		// dismissed.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	@Override
	public String getPageName() {
		// This screen reports no page name.
		return null;
	}
	
	/**
	 * 请求数据成功，若为空显示无记录
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		// cmd picks one of three states: "noneData" or "serviceError" shows the placeholder with a
		// matching image and text, and "Data" shows the content; any other value leaves visibility
		// unchanged.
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

	/*
	 * 删除请求数据
	 */
	public class GetDeleteTask extends AsyncTask<Object, Integer, ScheduleResult> {

		@Override
		protected ScheduleResult doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("pkid", mPkid);
			// Both requests send the same two keys, userName and pkid, taken from the intent in
			// onCreate.
			return service.getDeteleSchedule(params);
		}

		@Override
		protected void onPostExecute(ScheduleResult result) {
			// onPostExecute runs on the UI thread, but the result is still routed through the
			// handler as message 22; a null result is passed through as is.
			Message msg = handler.obtainMessage(Constants.REQUEST_SCHEDULE_DELETE_INFO, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}
	
	/**
	 * 获取详情数据
	 * 
	 */
	public class GetDetailTask extends AsyncTask<Object, Integer, ScheduleDetail> {
		@Override
		protected ScheduleDetail doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("pkid", mPkid);
			return service.getScheduleDetail(params);
		}

		@Override
		protected void onPostExecute(ScheduleDetail result) {
			// Reaches the handler as message 33; when result is null, the handler changes nothing
			// except closing the dialog.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_SCHEDULE_DETAIL, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}

	/*
	 * 数据返回结果
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_SCHEDULE_DELETE_INFO:
				// 删除返回请求结果
				if (msg.obj != null) {
					ScheduleResult result = (ScheduleResult) msg.obj;
					if (result != null) {
						String res = result.getResult();
						// Only the exact string "1" counts as success: "1" returns RESULT_OK with
						// "success" to the caller, while "0", an empty string or null shows the
						// failure toast.
						if ("1".equals(res)) {
							Intent intent = new Intent();
							intent.putExtra("result", "success");
							setResult(RESULT_OK, intent);
							MyScheduleDetailVC.this.finish();
						} else {
							ToastUtil.showMsg(context, "删除失败");
						}
					} else {
						ToastUtil.showMsg(context, "删除失败");
					}
				}
				closeDialog();
				break;
			case Constants.REQUEST_GET_SCHEDULE_DETAIL:
				// 详情返回请求结果
				if (msg.obj != null) {
					// Storing mData here is what lets the edit button work from now on.
					mData = (ScheduleDetail) msg.obj;
					if(mData!=null){
						showNoneLayout(mScrollView, none_linear, "Data");
						mTitle.setText(mData.getTitle());
						mPlace.setText(mData.getLocate());
						mEndTime.setText(mData.getEndTime());
						mContext.setText(mData.getScheduleContent());
						mStartTime.setText(mData.getStartTime());
						
						/**
						 * 根据日程颜色显示类型
						 */
						
						if ("1".equals(mData.getScheduleColor())) {
							mOther.setText("紧急");
						} else if ("13".equals(mData.getScheduleColor())) {
							mOther.setText("重要");
						} else if ("21".equals(mData.getScheduleColor())) {
							mOther.setText("其他");
						}
					} else {
						showNoneLayout(mScrollView, none_linear, "noneData");
					}
				}
				closeDialog();
				break;
			// Message 1000 carries an error text in obj; if that text equals the load_error
			// string, the more general load_data_error text is shown in its place, otherwise the
			// text itself is shown.
			case 1000:
				// 服务器异常
				if (msg.obj != null) {
				String tip = getResources().getString(R.string.load_error);
				if (!tip.equals(msg.obj.toString())) {
					ToastUtil.showMsg(context, msg.obj.toString());
				} else {
					ToastUtil.showMsg(context, getResources().getString(R.string.load_data_error));
				}
			 
				// The error placeholder replaces the content only when an error text came with the
				// message.
				showNoneLayout(mScrollView, none_linear, "serviceError");
				}
				closeDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/*
	 * 修改日程返回数据
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case Constants.REQUEST_SCHEDULE_CHANGE2:
			if (resultCode == RESULT_OK) {
				// The edit screen reports through the same "result" key; "success" is matched
				// without regard to case.
				String result = data.getExtras().getString(Constants.REQUEST_SCHEDULE_RESULT);
				if (result != null && result.equalsIgnoreCase("success")) {
					
					// Rather than reloading, this screen hands the success on to its own caller
					// and closes, just as a successful delete does.
					Intent intent = new Intent();
					intent.putExtra("result", "success");
					setResult(RESULT_OK, intent);
					MyScheduleDetailVC.this.finish();
				}
			}
			break;
		default:
			break;
		}
	}
}
