/*
 * Lets the user walk a department tree and pick people, returning the choice to the calling
 * activity. LoadTask calls LeaveBLImpl off the main thread and posts each result to handler, which
 * fills deptList or userList on the main thread. The depts and users fields hold the rows behind
 * those lists, so a click position maps back to its entity. Opening a department replaces the list
 * with its children, so the picker only moves downward. In multi mode the checked lists keep their
 * entries across departments until finishWith sends them.
 */
package module.lyyd.leave.wight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.leave.Constants;
import module.lyyd.leave.adapter.UserPickerAdapter;
import module.lyyd.leave.data.LeaveBLImpl;
import module.lyyd.leave.entity.DeptInfo;
import module.lyyd.leave.entity.PersonInfo;

/**
 * 选人: 先列出根部门, 点部门列出其下级部门和人员. 多选 (type = multiUserPicker) 时勾选后点"确定",
 * 单选时点一个人即返回. 返回 extras userIds (yhm) 和 userNames (yhxm), 逗号分隔.
 */
@SuppressLint("HandlerLeak")
public class DetailUserPickerVC extends BaseVC {
	/** 已勾选的用户名 (yhm) 和对应的姓名 (yhxm), 由 UserPickerAdapter 同步维护 */
	public List<String> checkedUserIds = new ArrayList<String>();
	public List<String> checkedUserNames = new ArrayList<String>();

	private String userName;
	private boolean multi;
	private LeaveBLImpl service;
	private TextView titleTxt;
	private ListView deptList;
	private ListView userList;
	private List<DeptInfo> depts = new ArrayList<DeptInfo>();
	private List<PersonInfo> users = new ArrayList<PersonInfo>();

	/**
	 * Runs on the main thread. A null result leaves the current lists untouched.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_ROOT_DEPT:
				if (msg.obj != null) {
					showDepts((List<DeptInfo>) msg.obj);
				}
				break;
			case Constants.REQUEST_GET_DEPT_LIST:
				DeptInfo dept = (DeptInfo) msg.obj;
				if (dept != null) {
					titleTxt.setText(dept.getDeptName());
					showDepts(dept.getSubDeptList());
				}
				break;
			case Constants.REQUEST_GET_PERSON_BY_DEPT:
				if (msg.obj != null) {
					users = (List<PersonInfo>) msg.obj;
					// users is replaced before the adapter, so click positions match the new rows.
					// The three-argument adapter is the multi-select one, which also receives this
					// activity.
					userList.setAdapter(multi ? new UserPickerAdapter(DetailUserPickerVC.this, users, DetailUserPickerVC.this)
							: new UserPickerAdapter(DetailUserPickerVC.this, users));
				}
				break;
			case 1000:
				// The text is built with "" + obj, so a null obj shows as "null".
				ToastUtil.showMsg(DetailUserPickerVC.this, "" + msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_leave_user_picker);
		userName = getIntent().getStringExtra("userName");
		// Any type other than Constants.MULIT_USER_PICKER, including a missing extra, means single
		// selection.
		multi = Constants.MULIT_USER_PICKER.equals(getIntent().getStringExtra("type"));
		service = new LeaveBLImpl(handler, this);
		titleTxt = (TextView) findViewById(R.id.module_name_txt);
		deptList = (ListView) findViewById(R.id.picker_dept_list);
		userList = (ListView) findViewById(R.id.picker_user_list);
		View ok = findViewById(R.id.picker_ok);
		// Single mode returns on the first tap, so the OK button is hidden.
		ok.setVisibility(multi ? View.VISIBLE : View.GONE);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWith();
			}
		});
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		deptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new LoadTask().execute(depts.get(position).getDeptId());
			}
		});
		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In multi mode the tap only toggles the checkbox; the checked lists change
				// through the adapter, not here.
				if (multi) {
					((CheckBox) view.findViewById(R.id.user_item_checkbox)).toggle();
				} else {
					// Clearing first drops earlier choices, so exactly one id and one name are
					// returned.
					checkedUserIds.clear();
					checkedUserNames.clear();
					checkedUserIds.add(users.get(position).getYhm());
					checkedUserNames.add(users.get(position).getYhxm());
					finishWith();
				}
			}
		});
		// The cast makes ids a one-element array holding null, which doInBackground reads as the
		// root request. An uncast null would pass a null array, and ids[0] would throw.
		new LoadTask().execute((String) null);
	}

	private void showDepts(List<DeptInfo> list) {
		// depts must match the adapter's rows, because the item click listener looks up
		// depts.get(position).
		depts = list;
		List<String> names = new ArrayList<String>();
		for (DeptInfo d : list) {
			names.add(d.getDeptName());
		}
		deptList.setAdapter(new ArrayAdapter<String>(this, R.layout.listitem_leave, R.id.item_title, names));
	}

	/**
	 * Joins the lists in order, e.g. ids [a, b] give "a,b". Empty lists give "", as when multi
	 * mode confirms with nothing checked.
	 */
	private void finishWith() {
		Intent data = new Intent();
		data.putExtra("userIds", TextUtils.join(",", checkedUserIds));
		data.putExtra("userNames", TextUtils.join(",", checkedUserNames));
		setResult(RESULT_OK, data);
		finish();
	}

	/** deptId 为 null 时取根部门, 否则取该部门 (含下级部门) 和它的人员 */
	class LoadTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... ids) {
			// Both department calls share this map, so the person query gets the same userName and
			// deptId.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userName", userName);
			if (ids[0] == null) {
				handler.obtainMessage(Constants.REQUEST_GET_ROOT_DEPT, service.getRootDepartment(map)).sendToTarget();
			} else {
				map.put("deptId", ids[0]);
				// The department message is posted before the person message, and the handler
				// processes them in that order.
				handler.obtainMessage(Constants.REQUEST_GET_DEPT_LIST, service.getDepartmentByParent(map)).sendToTarget();
				handler.obtainMessage(Constants.REQUEST_GET_PERSON_BY_DEPT, service.getUserByDepartment(map)).sendToTarget();
			}
			return null;
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
