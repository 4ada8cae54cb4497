/*
 * Shows a user's attendance for one year as a list of months and opens the monthly detail screen
 * when a month is tapped. The year starts as the current year; the title bar's right button opens
 * ChooseAttendanceDialog, and picking a year stores it in mCurYear and reloads. Each load runs
 * GetAttendanceListTask, which calls AttendanceBLImpl off the UI thread and posts the
 * AttendanceInfo result to the handler under REQUEST_GET_ATTENDANCE_LIST. The handler updates the
 * header totals, refills dateList and rebuilds the adapter. Item clicks read dateList to find the
 * chosen month.
 */
package module.lyoayd.attendance;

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

import module.lyoayd.attendance.adapter.AttendanceListAdapter;
import module.lyoayd.attendance.data.AttendanceBLImpl;
import module.lyoayd.attendance.entity.AttendanceInfo;
import module.lyoayd.attendance.entity.AttendanceInfoList;
import module.lyoayd.attendance.weiget.ChooseAttendanceDialog;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" }) 
public class AttendanceVC extends BaseVC{

	private Context context;
	private TextView mYear;			//选择的年份 
	private String mCurYear;
	private ListView mListView;
	private LinearLayout mNoneLinear;
	private CommonViewTitle head;
	private ImageView none_image;
	private TextView none_text;
	private TextView mLeaveTime;			//累计请假次数
	private TextView mOverTime;				//加班次数
	private AttendanceListAdapter mAdapter;
	// Shared by the handler, which refills it on each load, and the item click listener, which
	// indexes into it, so it must stay in the same order as the adapter's rows.
	private List<AttendanceInfoList> dateList = new ArrayList<AttendanceInfoList>();
	
	private LoadingView loadDialog;
	private AttendanceBLImpl service;
	private String userName;				//绑定名
	private String moduleName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_list);
		context=this;
		// The handler field is initialised when the activity object is constructed, so it is
		// already set when it is passed to the service.
		service=new AttendanceBLImpl(handler,context);
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// Formats the current time as a four-digit year string, which is the default for the first
		// load and the dialog's initial selection.
		mCurYear = sdf.format(calendar.getTime());
		initView();
		setListten();
		getAttendanceList();
	}
	
	protected void getAttendanceList(){
		GetAttendanceListTask task=new GetAttendanceListTask();
		task.execute();
		showLoadDialog();
	}
	
	private void initView(){
		head=(CommonViewTitle) findViewById(R.id.attendanceTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName==null?"":moduleName);
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		// setListten runs after initView because it attaches listeners to this button and to
		// mListView.
		head.addRightBtn1(R.drawable.salary_new_date);
		
		mListView = (ListView) findViewById(R.id.attendance_list);
	
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.attendance_head, null);
		mYear = (TextView) convertView.findViewById(R.id.attendance_head_year);
		mLeaveTime = (TextView) convertView.findViewById(R.id.attendance_head_leave_time);
		mOverTime = (TextView) convertView.findViewById(R.id.attendance_head_over_time);
		mListView.addHeaderView(convertView);
		mNoneLinear=(LinearLayout)findViewById(R.id.none_attendance_list);
		none_image=(ImageView) findViewById(R.id.common_none_image);
		none_text=(TextView) findViewById(R.id.common_none_text);
	}
	
	private void setListten() {
		head.getRightBtn1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseAttendanceDialog choiceDialog = new ChooseAttendanceDialog(context, 
						"选择年份", mCurYear, new ChooseAttendanceDialog.OnDoneChooseItemListener()
				{
					@Override
					public void onDoneChooseItem(String date) {
						// Only the year is stored here; the header year label is rewritten from
						// mCurYear when the new result arrives.
						mCurYear = date;
						getAttendanceList();
					}
				});
				choiceDialog.show();
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position 0 is the header view
				if(position != 0){
					// ListView positions count the header, so position 1 maps to dateList index 0;
					// for example, tapping position 3 opens dateList.get(2).
					AttendanceInfoList obj = dateList.get(position-1);
					// The extra keys month, userName and year are the ones AttendanceDetailVC
					// reads in its onCreate.
					Intent intent = new Intent(context,AttendanceDetailVC.class);
					intent.putExtra("month", obj.getMonth());
					intent.putExtra("userName", userName);
					intent.putExtra("year", mCurYear);
					context.startActivity(intent);
				}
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

	// Every reload, including one started from the year dialog, builds a new LoadingView and
	// replaces loadDialog; closeDialog dismisses only the one referenced last.
	private void showLoadDialog() {
		loadDialog = new LoadingView(context,R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		if (loadDialog!=null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_ATTENDANCE_LIST:
				AttendanceInfo Obj = (AttendanceInfo) msg.obj;
				if (Obj != null) {
					// The label uses mCurYear at the moment the result arrives, not a value saved
					// with the request.
					mYear.setText(mCurYear + "年");
 					mLeaveTime.setText("累计请假：" + Obj.getLeaveSum() + "次");
					mOverTime.setText("加班：" + Obj.getOverTimeSum() + "次");
					// The list is cleared before addAll so that it holds only the latest year. A
					// null result skips this step and leaves the previous months in dateList while
					// the error panel is shown.
					dateList.clear();
					dateList.addAll(Obj.getDataList());
					if (dateList!=null && dateList.size() > 0) {
						showNoneLayout(mListView, mNoneLinear, "Data");
						mAdapter = new AttendanceListAdapter(context, dateList);
						mListView.setAdapter(mAdapter);
					} else {
						showNoneLayout(mListView, mNoneLinear, "noneData");
					}
				} else {
					showNoneLayout(mListView, mNoneLinear, "serviceError");
				}
				closeDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class GetAttendanceListTask extends AsyncTask<Object, Integer, AttendanceInfo> {

		public GetAttendanceListTask() {
			
		}

		@Override
		protected AttendanceInfo doInBackground(Object... arg) {
			// Reads userName and mCurYear on the worker thread; mCurYear holds whatever the year
			// dialog last set.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("year", mCurYear);
			return service.getAttendanceList(params);
		}

		@Override
		protected void onPostExecute(AttendanceInfo result) {
			Message msg = handler.obtainMessage(
					Constants.REQUEST_GET_ATTENDANCE_LIST, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}

	@Override
	public String getPageName() {
		return null;
	}
	
	// The modes match AttendanceDetailVC's: noneData and serviceError show the panel with their
	// own icon and text, Data shows the list, and any other string changes nothing.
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
