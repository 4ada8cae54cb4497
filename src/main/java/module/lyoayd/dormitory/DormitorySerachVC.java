/*
 * Search form where the user picks a campus, building and room from server-supplied option lists,
 * adds a keyword, then opens DormitorySerachListVC with those values. Each picker tap runs
 * GetFilterOptionTask with searchType 1, 2 or 3 and the parent levels already chosen. The result
 * reaches the handler with the type in arg1, and the handler prepends "--" and opens a
 * ChooseDormitoryDialog. Choices cascade: a new campus clears building and room, a new building
 * clears room, and "--" clears its own level and every level below it. isClicking blocks further
 * taps until the handler has processed the option result.
 */
package module.lyoayd.dormitory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.data.DormitoryBLImpl;
import module.lyoayd.dormitory.widget.ChooseDormitoryDialog;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" })
public class DormitorySerachVC extends BaseVC {
	private Context context;
	private CommonViewTitle head;
	private String moduleName;
	private TextView mXiaoqu, mDongshu, mFangjian, mSearch; // 筛选条件
	private EditText mSearchEdit; // 关键字
	private LoadingView loadDialog;

	private DormitoryBLImpl service;
	private String userName;
	// An empty string means no selection. The cascade checks and the search check compare against
	// "".
	private String mXiaoquStr = "", mDongshuStr = "", mFangjianStr = "";
	// Always the first entry in each picker; choosing it clears that level instead of storing
	// "--".
	private final String noneOption = "--";
	// Set when an option request starts and cleared in the handler. It also blocks the search
	// button meanwhile.
	private boolean isClicking = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dormitory_serach_list);
		context = this;
		service = new DormitoryBLImpl(handler, context);
		moduleName = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		initView();
		setListten();
	}

	protected void getOption(String xiaoquStr, String dongshuStr, int searchType) {
		GetFilterOptionTask task = new GetFilterOptionTask();
		// doInBackground casts the params by position: campus, building, then searchType as an
		// Integer.
		task.execute(xiaoquStr, dongshuStr, searchType);
		// The dialog is closed by the handler once the options arrive.
		showLoadDialog();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.DormitoryListTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none,
				moduleName == null ? "" : moduleName);
		head.getCenterTextView().setTextColor(
				getResources().getColor(R.color.bule));
		mXiaoqu = (TextView) findViewById(R.id.dormitory_serach_list_xiaoqu);
		mDongshu = (TextView) findViewById(R.id.dormitory_serach_list_dongshu);
		mFangjian = (TextView) findViewById(R.id.dormitory_serach_list_fangjian);
		mSearch = (TextView) findViewById(R.id.dormitory_search_btn);
		mSearchEdit = (EditText) findViewById(R.id.dormitory_serach_list_serach);
	}

	private void setListten() {
		mXiaoqu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isClicking) {
					// The campus list needs no parent values.
					getOption("", "", 1);
					isClicking = true;
				}
			}
		});
		mDongshu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isClicking) {
					// A building list needs a campus, and a room list needs a building. With a
					// campus but no building, tapping room only shows a toast and sends nothing.
					if ("".equals(mXiaoquStr)) {
						ToastUtil.showMsg(context, "请先填入校区");
					} else {
						getOption(mXiaoquStr, "", 2);
						isClicking = true;
					}
				}
			}
		});
		mFangjian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isClicking) {
					if ("".equals(mDongshuStr)) {
						ToastUtil.showMsg(context, "请先填入楼栋");
					} else {
						getOption(mXiaoquStr, mDongshuStr, 3);
						isClicking = true;
					}
				}
			}
		});
		mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isClicking) {
					// A keyword or a campus is required. A building or room cannot be set without
					// a campus, so checking the campus covers them too.
					if ("".equals(mSearchEdit.getText().toString())
							&& "".equals(mXiaoquStr)) {
						ToastUtil.showMsg(DormitorySerachVC.this.context,
								"请填入筛选条件");
					} else {
						Intent intent = new Intent(context,
								DormitorySerachListVC.class);
						// These extra keys must match the ones read in
						// DormitorySerachListVC.onCreate.
						intent.putExtra("userName", userName);
						intent.putExtra("xiaoqu", mXiaoquStr);
						intent.putExtra("dongshu", mDongshuStr);
						intent.putExtra("fangjian", mFangjianStr);
						intent.putExtra(
								"searchKey",
								mSearchEdit.getText().toString() == null ? ""
										: mSearchEdit.getText().toString());
						startActivity(intent);
					}
				}
			}
		});
	}

	public class GetFilterOptionTask extends AsyncTask<Object, Integer, List<String>> {
		/**
		 * Kept on the task so onPostExecute can put it into arg1.
		 */
		private int searchType = 0;

		@Override
		protected List<String> doInBackground(Object... params) {
			String xiaoquStr = (String) params[0];
			String dongshuStr = (String) params[1];
			searchType = (Integer) params[2];
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userName", userName);
			map.put("campus", xiaoquStr);
			map.put("buldingNO", dongshuStr);
			// Sent as text, so type 2 goes as "2".
			map.put("searchType", searchType + "");
			return service.getFilterOption(map);
		}

		@Override
		protected void onPostExecute(List<String> result) {
			android.os.Message msg = handler.obtainMessage(Constants.REQUEST_GET_FILTER_OPTION_SUCCESS, result);
			// arg1 tells the handler which picker to open and which field the choice updates.
			msg.arg1 = searchType;
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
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

	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	// 关闭Dialog
	protected void closeDialog() {
		if (loadDialog != null) {
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_FILTER_OPTION_SUCCESS:
				// 获取筛选条件列表
					List<String> strList = (List<String>) msg.obj;

					if (strList != null) {
						// The list is changed in place, so a server list [A, B] becomes [--, A,
						// B].
						strList.add(0, noneOption);
						// Stays null when arg1 is not 1 to 3. No dialog opens, but the flag and
						// loading dialog are still reset.
						ChooseDormitoryDialog choiceDialog = null;
						if (msg.arg1 == 1) { // 校区筛选
							choiceDialog = new ChooseDormitoryDialog(context,
									"选择校区", strList, mXiaoquStr,
									new ChooseDormitoryDialog.OnDoneChooseItemListener() {
										@Override
										public void onDoneChooseItem(
												String isSelectedItem) {
											if (!noneOption.equals(isSelectedItem)) {
												mXiaoquStr = isSelectedItem;
												mXiaoqu.setText(mXiaoquStr);
												mXiaoqu.setTextColor(getResources().getColor(R.color.lyyd_black));
												// A new campus makes any earlier building and room
												// invalid, so both return to their prompts.
												mDongshuStr = "";
												mFangjianStr = "";
												mDongshu.setText("请选择楼栋数");
												mDongshu.setTextColor(getResources().getColor(R.color.common_color_1));
												mFangjian.setText("请选择房间号");
												mFangjian.setTextColor(getResources().getColor(R.color.common_color_1));
											} else {
												mXiaoquStr = "";
												mDongshuStr = "";
												mFangjianStr = "";
												mXiaoqu.setText("请选择校区");
												mXiaoqu.setTextColor(getResources().getColor(R.color.common_color_1));
												mDongshu.setText("请选择楼栋数");
												mDongshu.setTextColor(getResources().getColor(R.color.common_color_1));
												mFangjian.setText("请选择房间号");
												mFangjian.setTextColor(getResources().getColor(R.color.common_color_1));
											}
										}
									});
						}
						if (msg.arg1 == 2) { // 楼栋筛选
							choiceDialog = new ChooseDormitoryDialog(context,
									"选择栋数", strList, mDongshuStr,
									new ChooseDormitoryDialog.OnDoneChooseItemListener() {
										@Override
										public void onDoneChooseItem(
												String isSelectedItem) {
											if (!noneOption.equals(isSelectedItem)) {
												mDongshuStr = isSelectedItem;
												mDongshu.setText(mDongshuStr);
												mDongshu.setTextColor(getResources().getColor(R.color.lyyd_black));
												// A new building invalidates the room choice but
												// keeps the campus.
												mFangjianStr = "";
												mFangjian.setText("请选择房间号");
												mFangjian.setTextColor(getResources().getColor(R.color.common_color_1));
											} else {
												mDongshuStr = "";
												mFangjianStr = "";
												mDongshu.setText("请选择楼栋数");
												mDongshu.setTextColor(getResources().getColor(R.color.common_color_1));
												mFangjian.setText("请选择房间号");
												mFangjian.setTextColor(getResources().getColor(R.color.common_color_1));
											}
										}
									});
						}
						if (msg.arg1 == 3) { // 房间筛选
							choiceDialog = new ChooseDormitoryDialog(context,
									"选择房间", strList, mFangjianStr,
									new ChooseDormitoryDialog.OnDoneChooseItemListener() {
										@Override
										public void onDoneChooseItem(
												String isSelectedItem) {
											if (!noneOption.equals(isSelectedItem)) {
												mFangjianStr = isSelectedItem;
												mFangjian.setText(mFangjianStr);
												mFangjian.setTextColor(getResources().getColor(R.color.lyyd_black));
											} else {
												mFangjianStr = "";
												mFangjian.setText("请选择房间号");
												mFangjian.setTextColor(getResources().getColor(R.color.common_color_1));
											}
										}
									});
						}
						if (choiceDialog != null) {
							choiceDialog.show();
						}
					}
					// Reset even when strList is null, so a failed request does not lock the
					// pickers and search button.
					isClicking = false;
					closeDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public String getPageName() {
		return null;
	}

}
