/*
 * Shows one month's attendance detail for a user. onCreate reads the user, year and month from the
 * launching Intent, builds the title and list header, then starts GetAttendanceDetailTask. The
 * task queries AttendanceBLImpl off the UI thread and posts the AttendanceDetail result to the
 * handler under REQUEST_GET_ATTENDANCE_DETAIL. The handler fills the header totals, builds up to
 * two expandable groups (leave, then overtime) and switches between the list and the empty or
 * error panel through showNoneLayout. The loading dialog opens when the task starts and closes
 * once the handler has processed any result.
 */
package module.lyoayd.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.attendance.adapter.AttendanceDetailAdapter;
import module.lyoayd.attendance.data.AttendanceBLImpl;
import module.lyoayd.attendance.entity.AttendanceDetail;
import module.lyoayd.attendance.entity.AttendanceDetailLeave;
import module.lyoayd.attendance.entity.AttendanceDetailOver;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" }) 
public class AttendanceDetailVC extends BaseVC{

	private Context context;
	private String mCurMonth;		//选择的月份
	private String mCurYear;
	private ExpandableListView mListView;
	private LinearLayout mNoneLinear;
	private CommonViewTitle head;
	private ImageView none_image;
	private TextView none_text;
	private TextView mLeaveAllTime;			//加班总时长
	private TextView mOverAllTime;			//请假总时长
	private TextView mLeaveTime;			//加班次数
	private TextView mOverTime;				//请假次数
	private AttendanceDetailAdapter mAdapter;
	
	private LoadingView loadDialog;
	private AttendanceBLImpl service;
	private String userName;				//绑定名
	private String moduleName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_detail_list);
		context=this;
		// The handler field is initialised when the activity object is constructed, before
		// onCreate runs, so the service receives a live handler here.
		service=new AttendanceBLImpl(handler,context);
		userName = getIntent().getStringExtra("userName");
		mCurMonth = getIntent().getStringExtra("month");
		// The title is built before initView because initView reads moduleName for the header; a
		// month extra of 3 gives "3月考勤详情".
		moduleName = mCurMonth + "月考勤详情";
		mCurYear = getIntent().getStringExtra("year");
		initView();
		setListten();
		// The fetch comes last because the handler writes into views that initView must already
		// have looked up.
		getAttendanceDetail();
	}
	
	protected void getAttendanceDetail(){
		GetAttendanceDetailTask task=new GetAttendanceDetailTask();
		task.execute();
		showLoadDialog();
	}
	
	private void initView(){
		head=(CommonViewTitle) findViewById(R.id.attendanceTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName==null?"":moduleName);
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		
		mListView = (ExpandableListView) findViewById(R.id.attendance_detail_listview);
	
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.attendance_detail_head, null);
		mLeaveTime = (TextView) convertView.findViewById(R.id.attendance_detail_head_leave_time);
		mOverTime = (TextView) convertView.findViewById(R.id.attendance_detail_head_over_time);
		mLeaveAllTime = (TextView) convertView.findViewById(R.id.attendance_detail_head_leave_all_time);
		mOverAllTime = (TextView) convertView.findViewById(R.id.attendance_detail_head_over_all_time);
		// The header row is inflated on its own and added as a list header, so it scrolls with the
		// groups while its TextViews stay reachable through these fields.
		mListView.addHeaderView(convertView);
		mListView.setDivider(null);
		
		mNoneLinear=(LinearLayout)findViewById(R.id.none_attendance_detail_list);
		none_image=(ImageView) findViewById(R.id.common_none_image);
		none_text=(TextView) findViewById(R.id.common_none_text);
	}
	
	private void setListten() {
		// groups stay expanded: swallow group clicks
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}

		});
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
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

	// Each call creates a new LoadingView and overwrites loadDialog, so closeDialog can only
	// dismiss the most recent one.
	private void showLoadDialog() {
		loadDialog = new LoadingView(context,R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	// Does nothing when no dialog exists or it is already hidden, so the handler can call it after
	// every result.
	protected void closeDialog() {
		if (loadDialog!=null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_ATTENDANCE_DETAIL:
				// A null result takes the serviceError branch; a non-null result whose two lists
				// are both empty shows noneData.
				AttendanceDetail Obj = (AttendanceDetail) msg.obj;
				if (Obj != null) {
					// mLeaveTime receives the overtime count and mOverTime the leave count; the
					// totals are overtime in hours and leave in days.
					mLeaveTime.setText("加班   " + Obj.getOverTimeCount() + "次");
					mOverTime.setText("请假   " + Obj.getLeaveCount() + "次");
					mLeaveAllTime.setText("共" + Obj.getOverTimeSum() + "小时");
					mOverAllTime.setText("共" + Obj.getLeaveSum() + "天");
					List<String> titleList = new ArrayList<String>();
					List<AttendanceDetailLeave> leaveList = new ArrayList<AttendanceDetailLeave>();
					List<AttendanceDetailOver> overList = new ArrayList<AttendanceDetailOver>();
					// Only non-empty lists get a group title, leave before overtime, so titleList
					// holds 0 to 2 entries and its order fixes the group positions; with 2 leave
					// entries and no overtime it is just ["请假"].
					if(Obj.getLeaveList().size() > 0){
						leaveList.addAll(Obj.getLeaveList());
						titleList.add("请假");
					}
					if(Obj.getOverTimeList().size() > 0){
						overList.addAll(Obj.getOverTimeList());
						titleList.add("加班");
					}
					// Data exists when either list is non-empty; the adapter is rebuilt each time
					// from these lists and the header counts.
					if ((overList!=null && overList.size() > 0)||(leaveList!=null && leaveList.size()>0)) {
						showNoneLayout(mListView, mNoneLinear, "Data");
						mAdapter = new AttendanceDetailAdapter(context, titleList, leaveList,overList,Obj.getLeaveCount(),Obj.getOverTimeCount());
						mListView.setAdapter(mAdapter);
						// Every group is expanded right after setAdapter, and the group click
						// listener returns true, so groups can never be collapsed.
						for(int i=0;i<titleList.size();i++){			
							mListView.expandGroup(i);
						}
					} else {
						showNoneLayout(mListView, mNoneLinear, "noneData");
					}
				} else {
					showNoneLayout(mListView, mNoneLinear, "serviceError");
				}
				// Runs for data, empty and null results alike.
				closeDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class GetAttendanceDetailTask extends AsyncTask<Object, Integer, AttendanceDetail> {

		public GetAttendanceDetailTask() {
			
		}

		@Override
		protected AttendanceDetail doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("year", mCurYear);
			params.put("month", mCurMonth);
			return service.getAttendanceDetail(params);
		}

		@Override
		protected void onPostExecute(AttendanceDetail result) {
			Message msg = handler.obtainMessage(
					Constants.REQUEST_GET_ATTENDANCE_DETAIL, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}

	@Override
	public String getPageName() {
		return null;
	}
	
	// cmd picks the mode. noneData and serviceError each set their own icon and text and hide the
	// list, and Data shows the list. Any other string changes nothing.
	private void showNoneLayout(View DataLayout,View noneDataLayout,String cmd){
		if("noneData".equals(cmd)){
			none_image.setBackgroundResource(R.drawable.none_content);
			none_text.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("serviceError".equals(cmd)){
			none_image.setBackgroundResource(R.drawable.service_error);
			none_text.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		}else if("Data".equals(cmd)){
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
}
