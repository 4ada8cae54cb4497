/*
 * Builds and submits a leave form: onCreate shows a loading dialog and starts OpenProcessTask,
 * whose ProcessInfo reaches handler and is turned by showForm into one label plus one input view
 * per ConfigList field. fieldViews and pickedIds hold the state the form is read back from, and
 * formValues walks the same field list, taking typed text, checked radio tags or picked user ids.
 * The submit button does nothing until a process has loaded, and every handler message closes the
 * loading dialog first.
 */
package module.lyyd.leave;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import module.lyyd.leave.data.LeaveBLImpl;
import module.lyyd.leave.entity.ConfigList;
import module.lyyd.leave.entity.ProcessInfo;
import module.lyyd.leave.entity.TodoDealResult;
import module.lyyd.leave.wight.DetailUserPickerVC;

/**
 * 请假申请表单: 打开流程 (getOpenProcess) 后按字段配置 (ConfigList) 列出字段, 用户填写或经
 * DetailUserPickerVC 选人, 提交 (runProcess) 后提示申请编号并关闭.
 */
@SuppressLint("HandlerLeak")
public class LeaveDetailVC extends BaseVC {
	private String userName;
	private String tProcessUNID;
	private LeaveBLImpl service;
	private ProcessInfo process;
	private LinearLayout formLayout;
	private TextView titleTxt;
	private LoadingView loadDialog;
	/** 字段名 -> 填写它的控件 */
	private final Map<String, View> fieldViews = new LinkedHashMap<String, View>();
	/** 选人字段名 -> 选中的用户名(逗号分隔) */
	private final Map<String, String> pickedIds = new HashMap<String, String>();
	/**
	 * The field whose picker was opened last; onActivityResult stores the result under it, so only
	 * one picker result is expected at a time.
	 */
	private String pickingField;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, success or failure, closes the loading dialog first.
			closeDialog();
			switch (msg.what) {
			case Constants.REQUEST_OPEN_PROCESS:
				// A null process leaves the form empty and the submit button inert.
				if (msg.obj != null) {
					showForm((ProcessInfo) msg.obj);
				}
				break;
			case Constants.REQUEST_RUN_PROCESS:
				if (msg.obj != null) {
					// Shows the deal id from the result, then closes the screen; a null result
					// keeps the form open.
					ToastUtil.showMsg(LeaveDetailVC.this, "提交成功，申请编号 " + ((TodoDealResult) msg.obj).getDealId());
					finish();
				}
				break;
			case 1000:
				// Shows obj as text; a null obj shows "null".
				ToastUtil.showMsg(LeaveDetailVC.this, "" + msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_leave_detail);
		userName = getIntent().getStringExtra("userName");
		tProcessUNID = getIntent().getStringExtra("tProcessUNID");
		service = new LeaveBLImpl(handler, this);
		titleTxt = (TextView) findViewById(R.id.module_name_txt);
		formLayout = (LinearLayout) findViewById(R.id.leave_form);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.leave_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored while the process is loading or failed to load, since formValues needs
				// it.
				if (process != null) {
					showLoadDialog();
					// Values are read from the views on the main thread before the task starts.
					new RunProcessTask().execute(formValues());
				}
			}
		});
		showLoadDialog();
		new OpenProcessTask().execute();
	}

	private void showForm(ProcessInfo info) {
		// Stored first so formValues and the submit button can use it.
		process = info;
		titleTxt.setText(info.getProcessName());
		// Each field adds a label, then its input view, in configuration order; the field name
		// keys the view in fieldViews, so a repeated name keeps only the later view.
		for (final ConfigList field : info.getConfigList()) {
			TextView label = new TextView(this);
			label.setText(field.getFieldScreenName());
			formLayout.addView(label);
			String type = field.getFieldType();
			View view;
			// Read-only wins over type: a field flagged "1" or of the read type is plain text, and
			// its configured value is submitted unchanged.
			if ("1".equals(field.getFieldReadOnly()) || Constants.FORM_FIELD_TYPE_READ.equals(type)) {
				TextView text = new TextView(this);
				text.setText(field.getFieldValue());
				view = text;
			} else if ((Constants.FORM_FIELD_TYPE_SELECT.equals(type) || Constants.FORM_FIELD_TYPE_RADIO.equals(type))
					&& field.getFieldOptionalValues() != null) {
				RadioGroup group = new RadioGroup(this);
				for (Map.Entry<String, Object> option : field.getFieldOptionalValues().entrySet()) {
					RadioButton button = new RadioButton(this);
					// Generated ids let group.check and getCheckedRadioButtonId address each
					// button; the option key rides in the tag and is what gets submitted, the
					// option value is only the label, so key "2" with value "Sick" shows Sick and
					// submits 2.
					button.setId(View.generateViewId());
					button.setText("" + option.getValue());
					button.setTag(option.getKey());
					group.addView(button);
					// The button whose key equals the current value starts checked; if none
					// matches, nothing is checked and "" is submitted unless the user picks one.
					if (option.getKey().equals(field.getFieldValue())) {
						group.check(button.getId());
					}
				}
				view = group;
			} else if (Constants.SINGLE_USER_PICKER.equals(type) || Constants.MULIT_USER_PICKER.equals(type)) {
				TextView picker = new TextView(this);
				picker.setText("点击选择" + field.getFieldScreenName());
				picker.setTextColor(getResources().getColor(R.color.bule));
				picker.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remembered before leaving so onActivityResult knows which field the
						// result belongs to.
						pickingField = field.getFieldName();
						Intent it = new Intent(LeaveDetailVC.this, DetailUserPickerVC.class);
						it.putExtra("userName", userName);
						it.putExtra("type", field.getFieldType());
						startActivityForResult(it, Constants.REQUEST_MULIT_USER_PICKER);
					}
				});
				view = picker;
			} else {
				// Every other type, unknown types included, is a free-text box preset with the
				// current value; the textarea type only gets a three-line minimum.
				EditText edit = new EditText(this);
				edit.setHint(field.getFieldScreenName());
				edit.setText(field.getFieldValue());
				if (Constants.FORM_FIELD_TYPE_TEXTAREA.equals(type)) {
					edit.setMinLines(3);
				}
				view = edit;
			}
			formLayout.addView(view);
			fieldViews.put(field.getFieldName(), view);
		}
	}

	/** 提交的参数: 用户, 流程, 当前节点和每个字段的值 */
	private Map<String, Object> formValues() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("tProcessUNID", tProcessUNID);
		params.put("nodeId", process.getCurrentNode().getNodeId());
		for (ConfigList field : process.getConfigList()) {
			View view = fieldViews.get(field.getFieldName());
			// Starts from the configured value, which stays for read-only text and for pickers the
			// user never used.
			String value = field.getFieldValue();
			if (view instanceof EditText) {
				value = ((EditText) view).getText().toString();
			} else if (view instanceof RadioGroup) {
				View checked = view.findViewById(((RadioGroup) view).getCheckedRadioButtonId());
				// The checked button's tag, the option key, is sent; no selection gives "".
				value = checked == null ? "" : "" + checked.getTag();
			} else if (pickedIds.containsKey(field.getFieldName())) {
				value = pickedIds.get(field.getFieldName());
			}
			// A null value is sent as "", so every configured field name appears in the
			// parameters.
			params.put(field.getFieldName(), value == null ? "" : value);
		}
		return params;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the picker request with a remembered field is applied; a
		// cancel leaves earlier picks in place.
		if (requestCode == Constants.REQUEST_MULIT_USER_PICKER && resultCode == RESULT_OK && pickingField != null) {
			// userIds is what gets submitted; userNames is only shown on the picker text.
			pickedIds.put(pickingField, data.getStringExtra("userIds"));
			((TextView) fieldViews.get(pickingField)).setText(data.getStringExtra("userNames"));
		}
	}

	/**
	 * Creates a fresh dialog on each call and keeps only the newest in loadDialog, so closeDialog
	 * can dismiss only that one.
	 */
	private void showLoadDialog() {
		loadDialog = new LoadingView(this, R.style.dialog);
		// The user may dismiss it with back; no cancel listener is set, so the running task
		// continues and its message still arrives.
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	private void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/**
	 * Opens the process for userName and tProcessUNID off the main thread; a null result is still
	 * posted, and the handler then only closes the dialog.
	 */
	class OpenProcessTask extends AsyncTask<Object, Integer, ProcessInfo> {
		@Override
		protected ProcessInfo doInBackground(Object... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userName", userName);
			map.put("tProcessUNID", tProcessUNID);
			return service.getOpenProcess(map);
		}

		@Override
		protected void onPostExecute(ProcessInfo result) {
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_OPEN_PROCESS, result));
		}
	}

	/**
	 * Submits the map built by formValues; the result, null included, is posted as
	 * REQUEST_RUN_PROCESS.
	 */
	class RunProcessTask extends AsyncTask<Map<String, Object>, Integer, TodoDealResult> {
		@Override
		protected TodoDealResult doInBackground(Map<String, Object>... params) {
			// Only the first map passed to execute is used.
			return service.runProcess(params[0]);
		}

		@Override
		protected void onPostExecute(TodoDealResult result) {
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_RUN_PROCESS, result));
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
