/*
 * Runs a form for creating or editing a schedule entry. onCreate reads prefill values from the
 * launching Intent, initView fills the views and selections from them, and setListener wires up
 * the text watchers, the time-picker dialogs and the option buttons. A set of string and int
 * fields mirrors what the form shows, and isSureOk re-reads them after every change to colour the
 * submit button and decide whether it may submit. Submitting shows a loading dialog and runs
 * AddScheduleTask, which builds the request and passes the ScheduleResult to handler. On success
 * handler returns RESULT_OK and opens the detail screen; otherwise it shows an error.
 */
package module.lyyd.myschedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import module.lyyd.myschedule.data.MyScheduleBLImpl;
import module.lyyd.myschedule.entity.ScheduleResult;
import module.lyyd.myschedule.weight.TimeScheduleDialog;

/**
 * 日程安排
 * 
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class MyScheduleAddVC extends BaseVC {
	// The activity itself, used for resources, toasts and the picker and loading dialogs.
	private Context context;
	// The pattern matches the text the picker callbacks build as date + " " + hour + ":" + minute.
	// It is used only to compare start against end.
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	private EditText mTitle;
	private EditText mPlace;
	private EditText mDetail;
	private TextView mStartTime;
	private TextView mEndTime;

	private TextView mNoBell;
	private TextView mTodayBell;
	private TextView mSelectBell;

	private TextView mHard;
	private TextView mImportant;
	private TextView mOther;

	private CommonViewTitle head;
	private String moduleName;
	private String userName;
	private MyScheduleBLImpl service;
	private ScheduleResult mData;
	private String mPkid;
	// These strings mirror the form's contents. isSureOk treats an empty value as missing.
	private String mStartTimeStr = "";
	private String mScheduleColorStr = "";
	private String mEndTimeStr = "";
	private String mContentStr = "";
	private String mPlaceStr = "";
	private String mTitleStr = "";
	private String mTypeStr = "";
	private String mTimeStr = "";
	// Zero means nothing has been chosen yet. isSureOk blocks submission while this or mLevelType
	// is zero.
	private int mWarnType = 0;// 1.不提醒 2.当天提醒 3.指定时间
	private int mLevelType = 0;// 1.紧急 2.重要 3.其他

	// A new instance is created on each submit, and closeDialog dismisses only the latest one.
	private LoadingView loadDialog;

	// These seed the picker dialogs. They are set only after a choice is accepted, so on an edited
	// entry they stay empty until the user picks.
	private String mStartDate = "";// 开始日期
	private String mStartHour = "";
	private String mStartMin = "";
	private String mEndDate = "";
	private String mEndHour = "";
	private String mEndMin = "";
	// The two reminder dialogs share these, so each opens at the last reminder time picked from
	// either one.
	private String mBellDate = "";
	private String mBellHour = "";
	private String mBellMin = "";

	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;
	private ScrollView mScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.schedule_add);
		context = this;
		// The service is given the same handler that receives the add result, so messages from
		// both reach handleMessage.
		service = new MyScheduleBLImpl(handler, context);
		// When an existing entry is edited, these extras carry its current values into the form.
		userName = getIntent().getStringExtra("userName");
		mPkid = getIntent().getStringExtra("Pkid");
		mScheduleColorStr = getIntent().getStringExtra("ScheduleColor");
		mStartTimeStr = getIntent().getStringExtra("StartTime");
		mContentStr = getIntent().getStringExtra("Content");
		mEndTimeStr = getIntent().getStringExtra("EndTime");
		mPlaceStr = getIntent().getStringExtra("Place");
		mTitleStr = getIntent().getStringExtra("Title");
		mTypeStr = getIntent().getStringExtra("Type");
		mTimeStr = getIntent().getStringExtra("Time");
		// initView must run before setListener, because the listeners attach to views it looks up.
		// Prefilled text is set before any watcher exists, so the watchers do not fire for it.
		initView();
		setListener();
	}

	// Called only from the submit click after showLoadDialog. The result comes back through
	// onPostExecute and handler.
	protected void addSchedule() {
		AddScheduleTask task = new AddScheduleTask();
		task.execute();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.scheduTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, "日程安排");
		head.getCenterTextView().setTextColor(
				getResources().getColor(R.color.bule));
		// The right text acts as the submit button. It starts grey, and isSureOk switches it
		// between grey and blue.
		head.addRightText(0, 17, R.id.none, "提交");
		head.getRightTextView().setBackgroundResource(
				R.drawable.but_rectangle_gray2);

		none_linear = (LinearLayout) findViewById(R.id.none_schedule_add);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);
		mScrollView = (ScrollView) findViewById(R.id.myScrollView);
		mTitle = (EditText) findViewById(R.id.schedule_add_title);
		mPlace = (EditText) findViewById(R.id.schedule_add_place);
		mDetail = (EditText) findViewById(R.id.schedule_add_detail);
		mStartTime = (TextView) findViewById(R.id.schedule_add_start_time);
		mEndTime = (TextView) findViewById(R.id.schedule_add_end_time);

		mNoBell = (TextView) findViewById(R.id.schedule_add_no_bell);
		mTodayBell = (TextView) findViewById(R.id.schedule_add_today_bell);
		mSelectBell = (TextView) findViewById(R.id.schedule_add_select_bell);

		mHard = (TextView) findViewById(R.id.schedule_add_hard);
		mImportant = (TextView) findViewById(R.id.schedule_add_important);
		mOther = (TextView) findViewById(R.id.schedule_add_other);
		// Each prefilled value is shown in black only when it is non-empty. Otherwise the view
		// keeps the layout's own text and colour.
		if (!"".equals(mTitleStr)) {
			mTitle.setText(mTitleStr);
			mTitle.setTextColor(context.getResources().getColor(
					R.color.lyyd_black));
		}
		if (!"".equals(mPlaceStr)) {
			mPlace.setText(mPlaceStr);
			mPlace.setTextColor(context.getResources().getColor(
					R.color.lyyd_black));
		}
		if (!"".equals(mEndTimeStr)) {
			mEndTime.setText(mEndTimeStr);
			mEndTime.setTextColor(context.getResources().getColor(
					R.color.lyyd_black));
		}
		if (!"".equals(mContentStr)) {
			mDetail.setText(mContentStr);
			mDetail.setTextColor(context.getResources().getColor(
					R.color.lyyd_black));
		}
		if (!"".equals(mStartTimeStr)) {
			mStartTime.setText(mStartTimeStr);
			mStartTime.setTextColor(context.getResources().getColor(
					R.color.lyyd_black));
		}
		// Server colour codes "1", "13" and "21" map to levels 1, 2 and 3. AddScheduleTask sends the
		// same codes back, so both mappings must change together.
		if ("1".equals(mScheduleColorStr)) {
			levelChange(1);
		} else if ("13".equals(mScheduleColorStr)) {
			levelChange(2);
		} else if ("21".equals(mScheduleColorStr)) {
			levelChange(3);
		}
		Log.i("debugtag", "22   " + mTypeStr);
		// Reminder codes "0", "1" and "2" select warn types 1, 2 and 3, one above the code.
		// AddScheduleTask sends remind 0, 1 or 2 back. The stored time goes onto the chosen label
		// because submission reads remindTime from that label.
		if ("0".equals(mTypeStr)) {
			warnChange(1);
		} else if ("1".equals(mTypeStr)) {
			warnChange(2);
			mTodayBell.setText(mTimeStr);
		} else if ("2".equals(mTypeStr)) {
			warnChange(3);
			mSelectBell.setText(mTimeStr);
		}
		// Sets the initial submit colour, since no watcher ran during prefill.
		isSureOk();
	}

	private void setListener() {
		// Each watcher copies the text into its string field, turns the text grey when empty and
		// black otherwise, and re-checks whether submission is allowed.
		mTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mTitleStr = s.toString();
				if ("".equals(mTitleStr)) {
					mTitle.setTextColor(context.getResources().getColor(
							R.color.common_color_1));
				} else {
					mTitle.setTextColor(context.getResources().getColor(
							R.color.lyyd_black));
				}
				isSureOk();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mPlace.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mPlaceStr = s.toString();
				if ("".equals(mPlaceStr)) {
					mPlace.setTextColor(context.getResources().getColor(
							R.color.common_color_1));
				} else {
					mPlace.setTextColor(context.getResources().getColor(
							R.color.lyyd_black));
				}
				isSureOk();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mDetail.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mContentStr = s.toString();
				if ("".equals(mContentStr)) {
					mDetail.setTextColor(context.getResources().getColor(
							R.color.common_color_1));
				} else {
					mDetail.setTextColor(context.getResources().getColor(
							R.color.lyyd_black));
				}
				isSureOk();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mStartTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens at the last accepted start. The callback checks the candidate against the
				// current end before keeping it.
				TimeScheduleDialog choiceDialog = new TimeScheduleDialog(
						context, "", mStartDate, mStartHour, mStartMin, true,
						new TimeScheduleDialog.OnDoneChooseItemListener() {
							@Override
							public void onDoneChooseItem(
									String chooiceDate,
									String chooiceHour,
									String choiceMin) {
								mStartTimeStr = chooiceDate + " "
										+ chooiceHour + ":" + choiceMin;
								// The candidate start is written to mStartTimeStr first so it can
								// be parsed. If it is strictly after the end, the previous value
								// is taken back from the label and nothing below runs. A start
								// equal to the end is accepted.
								if (!"".equals(mEndTimeStr)) {
									try {
										Date Startdate = dateFormat
												.parse(mStartTimeStr);
										Date Enddate = dateFormat
												.parse(mEndTimeStr);
										if (Startdate.getTime() > Enddate
												.getTime()) {
											mStartTimeStr = mStartTime.getText().toString();
											Toast.makeText(context, "请选择正确时间！",
													Toast.LENGTH_SHORT).show();
											return;
										}
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
								// This is reached when the start is accepted, or when no
								// comparison could be made: the end is empty, or a parse failed,
								// in which case the stack trace is printed and the choice kept.
								// Example: with the end at 10:00 on the same day, 10:30 is
								// rejected and 10:00 is kept.
								mStartDate = chooiceDate;
								mStartHour = chooiceHour;
								mStartMin = choiceMin;
								// Rebuilt from the accepted parts, giving the same text as the
								// candidate above.
								mStartTimeStr = mStartDate + " " + mStartHour
										+ ":" + mStartMin;
								mStartTime.setText(mStartTimeStr);
								mStartTime.setTextColor(context.getResources()
										.getColor(R.color.lyyd_black));
								isSureOk();
							}
						});
				choiceDialog.show();
			}
		});
		mEndTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens at the last accepted end. The callback checks it against the current
				// start.
				TimeScheduleDialog choiceDialog = new TimeScheduleDialog(
						context, "", mEndDate, mEndHour, mEndMin, true,
						new TimeScheduleDialog.OnDoneChooseItemListener() {
							@Override
							public void onDoneChooseItem(
									String chooiceDate,
									String chooiceHour,
									String choiceMin) {
								mEndTimeStr = chooiceDate + " " + chooiceHour
										+ ":" + choiceMin;
								// Mirror of the start check: the candidate end is parsed against
								// the current start. On rejection the previous end is restored
								// from the label.
								if (!"".equals(mStartTimeStr)) {
									try {
										Date Startdate = dateFormat
												.parse(mStartTimeStr);
										Date Enddate = dateFormat
												.parse(mEndTimeStr);
										if (Startdate.getTime() > Enddate
												.getTime()) {
											mEndTimeStr = mEndTime.getText().toString();
											Toast.makeText(context, "请选择正确时间！",
													Toast.LENGTH_SHORT).show();
											return;
										}
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
								// Accepted end. mEndTimeStr already holds the candidate text, so
								// only the parts and the label are updated.
								mEndDate = chooiceDate;
								mEndHour = chooiceHour;
								mEndMin = choiceMin;
								mEndTime.setText(mEndTimeStr);
								mEndTime.setTextColor(context.getResources()
										.getColor(R.color.lyyd_black));
								isSureOk();
							}
						});
				choiceDialog.show();
			}
		});
		mSelectBell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen time is not compared with the start or end. It is written onto this
				// label, and warnChange(3) then selects this option.
				TimeScheduleDialog choiceDialog = new TimeScheduleDialog(
						context, "", mBellDate, mBellHour, mBellMin, true,
						new TimeScheduleDialog.OnDoneChooseItemListener() {
							@Override
							public void onDoneChooseItem(
									String chooiceDate,
									String chooiceHour,
									String choiceMin) {
								mBellDate = chooiceDate;
								mBellHour = chooiceHour;
								mBellMin = choiceMin;
								mSelectBell.setText(mBellDate + " " + mBellHour
										+ ":" + mBellMin);
								warnChange(3);
							}
						});
				choiceDialog.show();
			}
		});
		mTodayBell.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as the specific-time dialog, except that it passes false where the others
				// pass true.
				TimeScheduleDialog choiceDialog = new TimeScheduleDialog(
						context, "", mBellDate, mBellHour, mBellMin, false,
						new TimeScheduleDialog.OnDoneChooseItemListener() {
							@Override
							public void onDoneChooseItem(
									String chooiceDate,
									String chooiceHour,
									String choiceMin) {
								mBellDate = chooiceDate;
								mBellHour = chooiceHour;
								mBellMin = choiceMin;
								mTodayBell.setText(mBellDate + " " + mBellHour
										+ ":" + mBellMin);
								// warnChange(2) resets the other two labels to their captions, so
								// a time shown on the specific-time label is dropped. This label
								// keeps its text.
								warnChange(2);
							}
						});
				choiceDialog.show();
			}
		});

		// Choosing no reminder puts the default captions back on both time labels.
		mNoBell.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				warnChange(1);
			}
		});
		// Each level button selects one of the three levels. The level is sent as a colour code on
		// submit.
		mHard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				levelChange(1);
			}
		});
		mImportant.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				levelChange(2);
			}
		});
		mOther.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				levelChange(3);
			}
		});
		// 提交
		head.getRightTextView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// isSureOk both recolours the button and gates the submit. The loading
						// dialog is shown before the task starts, so handler's closeDialog has a
						// dialog to dismiss.
						if (isSureOk()) {
							showLoadDialog();
							addSchedule();
						}
					}
				});
	}

	// Stores the choice and re-checks submission, then shows the chosen label in blue with the
	// selected drawable and the other two in grey with the unselected drawable. Unselected labels
	// get their default captions back; the selected label keeps its text. A value outside 1–3 only
	// updates mWarnType.
	private void warnChange(int type) {
		mWarnType = type;
		isSureOk();
		if (type == 1) {
			mNoBell.setTextColor(context.getResources().getColor(
					R.color.ybg_blue));
			mNoBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_yes), null, null,
					null);
			mNoBell.setText("不提醒");
			mTodayBell.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mTodayBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
			mTodayBell.setText("当天提醒");
			mSelectBell.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mSelectBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
			mSelectBell.setText("指定时间");
		} else if (type == 2) {
			mTodayBell.setTextColor(context.getResources().getColor(
					R.color.ybg_blue));
			mTodayBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_yes), null, null,
					null);

			mNoBell.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mNoBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
			mNoBell.setText("不提醒");

			mSelectBell.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mSelectBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
			mSelectBell.setText("指定时间");
		} else if (type == 3) {
			mSelectBell.setTextColor(context.getResources().getColor(
					R.color.ybg_blue));
			mSelectBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_yes), null, null,
					null);

			mNoBell.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mNoBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
			mNoBell.setText("不提醒");

			mTodayBell.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mTodayBell.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
			mTodayBell.setText("当天提醒");
		}
	}

	// Same highlighting scheme as warnChange, but the label text is never changed. A value outside
	// 1–3 only stores the level.
	private void levelChange(int type) {
		mLevelType = type;
		isSureOk();
		if (type == 1) {// 紧急
			mHard.setTextColor(context.getResources().getColor(
					R.color.ybg_blue));
			mHard.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_yes), null, null,
					null);

			mImportant.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mImportant.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);

			mOther.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mOther.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
		} else if (type == 2) {// 重要
			mHard.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mHard.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);

			mImportant.setTextColor(context.getResources().getColor(
					R.color.ybg_blue));
			mImportant.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_yes), null, null,
					null);

			mOther.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mOther.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);
		} else if (type == 3) {// 其他
			mHard.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mHard.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);

			mImportant.setTextColor(context.getResources().getColor(
					R.color.common_color_1));
			mImportant.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_no), null, null,
					null);

			mOther.setTextColor(context.getResources().getColor(
					R.color.ybg_blue));
			mOther.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.schedule_select_yes), null, null,
					null);
		}
	}

	// The handler is created when the activity is constructed on the main thread, so handleMessage
	// runs on the UI thread and can touch views.
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Posted by onPostExecute. A null result skips straight to closing the loading dialog,
			// with no message to the user.
			case Constants.REQUEST_SCHEDULE_ADD_INFO:
				if (msg.obj != null) {
					mData = (ScheduleResult) msg.obj;
					// A result of "1" means success. The result Intent is set before finish so the
					// caller sees RESULT_OK with result=success. The detail screen then opens with
					// the Pkid returned by the server, not mPkid.
					if ("1".equals(mData.getResult())) {
						Intent intent = new Intent();
						intent.putExtra("result", "success");
						setResult(Activity.RESULT_OK, intent);
						finish();
						Intent intents = new Intent(context,
								MyScheduleDetailVC.class);// 创建意图
						intents.putExtra("Pkid", mData.getPkid());
						intents.putExtra("userName", userName);
						startActivity(intents);
					} else {
						ToastUtil.showMsg(context, "添加失败");
					}
				}
				closeDialog();
				break;
			// Code 1000 is never sent from this class. If its text equals the load_error string,
			// the more general load_data_error text is shown instead; any other text is shown as
			// is.
			case 1000:
				if (msg.obj != null) {
					String code = getResources().getString(R.string.load_error);
					if (!code.equals(msg.obj.toString())) {
						ToastUtil.showMsg(context, msg.obj.toString());
					} else {
						ToastUtil.showMsg(context, getResources().getString(R.string.load_data_error));
					}
					// 无数据页面
					showNoneLayout(mScrollView, none_linear, "serviceError");
				}
				// Closing here ensures the loading dialog does not stay up after an error.
				closeDialog();
				break;
			}
			super.handleMessage(msg);

		};
	};

	/** 检测返回键 **/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a zero repeat count means holding the key acts only once. The event is
		// still passed to super after finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 重写onPause **/
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** 重写onResume **/
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showLoadDialog() {
		// The back key can cancel the dialog, but a touch outside cannot.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		// The null check covers a close before any submit has created a dialog.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}
	@Override
	public String getPageName() {
		return null;
	}

	// Swaps the form and the placeholder layout for "noneData" and "serviceError", and shows the
	// form again for "Data". Any other command changes nothing. Only "serviceError" is used here.
	private void showNoneLayout(View DataLayout, View noneDataLayout,
			String cmd) {
		if ("noneData".equals(cmd)) {
			none_image.setBackgroundResource(R.drawable.none_content);
			none_text.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			none_image.setBackgroundResource(R.drawable.service_error);
			none_text
					.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}

	private boolean isSureOk() {
		// Example: with everything else filled and both options chosen, typing the first character
		// of the title makes this return true and turns the button blue; clearing the title turns
		// it grey again.
		if ("".equals(mStartTimeStr) || "".equals(mEndTimeStr)
				|| "".equals(mContentStr) || "".equals(mStartTimeStr)
				|| "".equals(mPlaceStr) || "".equals(mTitleStr)
				|| mWarnType == 0 || mLevelType == 0) {
			head.getRightTextView().setBackgroundResource(
					R.drawable.but_rectangle_gray2);
			return false;

		} else {
			head.getRightTextView().setBackgroundResource(
					R.drawable.but_rectangle_blue);
			return true;
		}
	}

	// 提交日程
	public class AddScheduleTask extends
			AsyncTask<Object, Integer, ScheduleResult> {
		/**
		 * Reads the labels rather than the mirrored strings. After an accepted pick, the start and
		 * end labels hold the same text as mStartTimeStr and mEndTimeStr. The remind and level
		 * keys are added only for types 1–3, which isSureOk guarantees before submission.
		 */
		protected ScheduleResult doInBackground(Object... arg) {// 后台运算
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("pkid", mPkid);
			params.put("title", mTitle.getText().toString());
			params.put("addr", mPlace.getText().toString());
			params.put("content", mDetail.getText().toString());
			params.put("startTime", mStartTime.getText().toString());
			params.put("endTime", mEndTime.getText().toString());
			if (mWarnType == 1) {
				params.put("remind", 0);
				params.put("remindTime", "");
			} else if (mWarnType == 2) {
				params.put("remind", 1);
				params.put("remindTime", mTodayBell.getText().toString());
			} else if (mWarnType == 3) {
				params.put("remind", 2);
				params.put("remindTime", mSelectBell.getText().toString());
			}
			if (mLevelType == 1) {
				params.put("level", "1");
			} else if (mLevelType == 2) {
				params.put("level", "13");
			} else if (mLevelType == 3) {
				params.put("level", "21");
			}
			// A null return still goes to the handler, which then only closes the loading dialog.
			return service.getAddSchedule(params);
		}

		protected void onPostExecute(ScheduleResult result) {// 后台运算结束
			// The result goes through the handler, so the same REQUEST_SCHEDULE_ADD_INFO case
			// handles every outcome, null included.
			Message msg = handler.obtainMessage(Constants.REQUEST_SCHEDULE_ADD_INFO, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}
}
