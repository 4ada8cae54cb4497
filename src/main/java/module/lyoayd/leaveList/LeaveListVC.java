/*
 * Shows a user's leave requests in a list with a count header, and opens a details dialog for
 * entries that are not complete. onCreate reads module_name and userName from the intent, builds
 * the views, registers the item listener and starts GetLeaveListTask. The task fetches through
 * LeaveListBLImpl in the background and posts the LeaveList to the handler. The handler sets the
 * count, switches between the data, empty and error layouts, attaches the adapter and closes the
 * loading dialog. mDataList is shared between the handler, which replaces it, and the click
 * listener, which reads it.
 */
package module.lyoayd.leaveList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import common.util.GeneralInfoBean;
import common.widget.CommonViewTitle;
import common.widget.DialogWithScrollView2;
import common.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.leaveList.adapter.LeaveListAdapter;
import module.lyoayd.leaveList.data.LeaveListBLImpl;
import module.lyoayd.leaveList.entity.LeaveInfo;
import module.lyoayd.leaveList.entity.LeaveList;

/**
 * @说明： 请假审批状态
 */

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" })
public class LeaveListVC extends BaseVC {
	private LoadingView loadDialog;
	private CommonViewTitle head;
	private ListView mListView;
	private LinearLayout mDataLinear;
	private TextView mCount;
	private List<LeaveInfo> mDataList;
	private LinearLayout mNoneLinear;
	private ImageView none_image;
	private TextView none_text;
	private LeaveListAdapter mAdapter;
	private String userName;
	private String moduleName;
	private Context context;
	private boolean isClicking = false;
	private LeaveListBLImpl service;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_list_list);
		context = this;
		// The handler is a field initializer, so it already exists when it is passed here.
		service = new LeaveListBLImpl(handler, context);
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		initView();
		// The listener needs mListView, so initView must run first; the fetch starts last, after
		// the views are ready.
		setListten();
		getLeaveList();
	}

	protected void getLeaveList() {
		GetLeaveListTask task = new GetLeaveListTask();
		task.execute();
		// The dialog shows before the result can arrive, because onPostExecute and the handler
		// both run later on this main thread, so closeDialog always comes after show.
		showLoadDialog();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.LeaveListTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
		mListView = (ListView) findViewById(R.id.LeaveList_listview);
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.leave_list_head, null);
		// The header takes list position 0 and shifts every data row down by one.
		mListView.addHeaderView(convertView);
		mCount = (TextView) convertView.findViewById(R.id.leave_list_head_item);
		mDataLinear = (LinearLayout) findViewById(R.id.leave_list_list_linear);
		mNoneLinear = (LinearLayout) findViewById(R.id.none_LeaveList_list);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);
	}

	private void setListten() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 位置0为列表头
				if (position != 0) {
					// A list position maps to a data index by subtracting the header; for example,
					// position 3 reads mDataList index 2.
					LeaveInfo info = mDataList.get(position - 1);
					// Entries whose iscomplete is "1" open nothing; any other value, including
					// null, opens the dialog.
					if(!"1".equals(info.getIscomplete())){
						List<GeneralInfoBean> beans = new ArrayList<GeneralInfoBean>();
						GeneralInfoBean bean = new GeneralInfoBean();
						bean.key="办理时间";
						bean.value=Html.fromHtml(info.getTransactdate());
						beans.add(bean);
						bean = new GeneralInfoBean();
						bean.key="办理地点";
						bean.value=Html.fromHtml(info.getTransactadress());
						beans.add(bean);
						bean = new GeneralInfoBean();
						bean.key="办理事项";
						bean.value=Html.fromHtml(info.getNodename());
						beans.add(bean);
						bean = new GeneralInfoBean();
						bean.key="通过条件";
						// A tasktype of "1" gives the first label; any other value, including
						// null, gives the second.
						if("1".equals(info.getTasktype())){
							bean.value=Html.fromHtml("全部通过");
						}else {
							bean.value=Html.fromHtml("通过一个");
						}
						beans.add(bean);
						bean = new GeneralInfoBean();
						bean.key="审核用户";
						bean.value=Html.fromHtml(info.getTeacherName());
						beans.add(bean);
						bean = new GeneralInfoBean();
						bean.key="联系电话";
						bean.value=Html.fromHtml(info.getPhone());
						beans.add(bean);
						bean = new GeneralInfoBean();
						bean.key="备       注";
						bean.value=Html.fromHtml(info.getRemark());
						beans.add(bean);
						// The dialog title is the entry's tachename with the node suffix added.
						DialogWithScrollView2 dialog = new DialogWithScrollView2(context, R.style.dialog,beans,info.getTachename()+"节点",false);
						dialog.show();
					}
				}
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press finishes with the right-slide animation; super
		// is still called for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}
	// Each call makes a new LoadingView, and loadDialog keeps only the latest one.
	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		// Back can cancel the dialog, but a touch outside cannot.
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}
	protected void closeDialog() {
		// The dialog is dismissed only while it is showing, which covers the case where the user
		// already cancelled it with back.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
	// cmd must be "noneData", "serviceError" or "Data"; any other string leaves both layouts as
	// they are.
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
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_LEAVE_LIST_SUCCESS:
				LeaveList leaveObj = ((LeaveList) msg.obj);
				// A null LeaveList means a service error, while a non-null one with a null or
				// empty list means no data.
				if (leaveObj != null ) {
					mDataList = leaveObj.getLeaveList();
					if(mDataList != null && mDataList.size() > 0){
						mCount.setText(mDataList.size()+"");
						showNoneLayout(mDataLinear, mNoneLinear, "Data");
						// 数据处理
						if (mAdapter == null) {
							mAdapter = new LeaveListAdapter(context, mDataList);
							mListView.setAdapter(mAdapter);
						} else {
							mAdapter.notifyDataSetChanged();
						}
					}else{
						showNoneLayout(mDataLinear, mNoneLinear, "noneData");
					}
				} else {
					showNoneLayout(mDataLinear, mNoneLinear, "serviceError");
				}
				// The loading dialog is closed for all three outcomes.
				closeDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	public class GetLeaveListTask extends AsyncTask<Object, Integer, LeaveList> {
		@Override
		protected LeaveList doInBackground(Object... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The request carries only userName, which is null if the intent had no such extra.
			map.put("userName", userName);
			return service.getLeaveList(map);
		}
		@Override
		protected void onPostExecute(LeaveList result) {
			// A null result is still sent, and the handler shows it as a service error.
			Message msg = handler.obtainMessage(
			Constants.REQUEST_GET_LEAVE_LIST_SUCCESS, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}
}
