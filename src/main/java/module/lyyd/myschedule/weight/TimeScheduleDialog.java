/*
 * A dialog with three scroll wheels (date, hour, minute) that lets the user pick a moment and
 * hands the chosen strings to a listener. The constructor builds the three value lists first, then
 * initView inflates the layout and wires the buttons, then init attaches adapters and moves each
 * wheel to the starting value. Done reads each wheel's current index, looks up the matching list
 * entry and passes the three strings to the listener before closing. While any wheel is scrolling,
 * the scroll callbacks clear isClick, so Done and Cancel do nothing until every wheel has settled.
 */
package module.lyyd.myschedule.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.widget.dialog.AbstractBaseDialog;
import common.widget.wheelview.OnWheelScrollListener;
import common.widget.wheelview.WheelView;
import common.widget.wheelview.adapter.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeScheduleDialog extends AbstractBaseDialog implements
		OnWheelScrollListener {
	/**
	 * Shared by the constructor and init, so the starting date and every list entry use the same
	 * "yyyy-MM-dd" text and can be matched with indexOf.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private String title = "";
	private String mCurDate = "";
	private String mCurHour = "";
	private String mCurMin = "";
	/**
	 * When false, init hides the date wheel and the date passed to the listener is today's.
	 */
	private boolean mIsDate = true;
	private OnDoneChooseItemListener mListener;

	public interface OnDoneChooseItemListener {
		void onDoneChooseItem(String date, String hour, String min);
	}

	private View mRootView;
	TextView mTitle;
	TextView mDoneBtn;
	WheelView mChooiceDateWV;
	WheelView mChooiceHourWV;
	WheelView mChooiceMinWV;
	TextView mCancelBtn;
	List<String> mDateList = new ArrayList<String>();
	List<String> mHourList = new ArrayList<String>();
	List<String> mMinList = new ArrayList<String>();

	public TimeScheduleDialog(Context context, String title, String curDate,
			String curHour, String curMin, boolean isDateOrTime,
			OnDoneChooseItemListener listener) {
		super(context);
		this.title = title;
		this.mListener = listener;
		this.mCurDate = curDate;
		this.mCurHour = curHour;
		this.mCurMin = curMin;
		this.mIsDate = isDateOrTime;

		// Zero-padded minute strings "00" to "59"; the start minute must be in this same two-digit
		// form or indexOf will not find it.
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				mMinList.add("0" + i);

			} else {
				mMinList.add("" + i);
			}
		}
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				mHourList.add("0" + i);

			} else {
				mHourList.add("" + i);
			}
		}
		Calendar calendar = Calendar.getInstance();
		// Only an empty string is replaced by today; any other value is kept as it is and must
		// match a list entry exactly.
		if ("".equals(mCurDate)) {
			mCurDate = dateFormat.format(calendar.getTime());
		}
		// Going back 50 days and then adding one day 99 times gives a window from 49 days before
		// today to 49 days after, with today at index 49.
		calendar.add(Calendar.DATE, -50);

		for (int i = 1; i < 100; i++) {
			calendar.add(Calendar.DATE, +1);
			mDateList.add(dateFormat.format(calendar.getTime()));
		}

		initView();
		init();
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		mRootView = getLayoutInflater().inflate(
				R.layout.schedule_choose_selection, null);
		this.setContentView(mRootView);
		mTitle = (TextView) mRootView
				.findViewById(R.id.schedule_choose_tv_title);
		mDoneBtn = (TextView) mRootView
				.findViewById(R.id.schedule_choose_tv_done_btn);
		mChooiceDateWV = (WheelView) mRootView
				.findViewById(R.id.schedule_choose_wheelview_date);
		mChooiceHourWV = (WheelView) mRootView
				.findViewById(R.id.schedule_choose_wheelview_hour);
		mChooiceMinWV = (WheelView) mRootView
				.findViewById(R.id.schedule_choose_wheelview_min);
		mCancelBtn = (TextView) mRootView
				.findViewById(R.id.schedule_choose_tv_cancel_btn);

		mDoneBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored while a wheel is still scrolling, so the indices read below are the
				// wheels' settled positions.
				if (isClick) {

					if (mListener != null) {
						// The three strings come straight from the lists, so the date is
						// "yyyy-MM-dd" and the hour and minute are two digits each.
						mListener
								.onDoneChooseItem(
										mDateList.get(mChooiceDateWV
												.getCurrentItem()),
										mHourList.get(mChooiceHourWV
												.getCurrentItem()),
										mMinList.get(mChooiceMinWV
												.getCurrentItem()));
					}
					TimeScheduleDialog.this.dismiss();
				}
			}
		});
		mCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isClick) {
					TimeScheduleDialog.this.dismiss();
				}
			}
		});
	}

	/**
	 * 初始化数据
	 */
	public void init() {
		setDialogWidth(1.0f);
		setButtonOpen();
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}
		// The hidden date wheel is still positioned on today, so Done reports today's date along
		// with the chosen time.
		if (!mIsDate) {// 如果只选择时间，隐藏日期选择
			mChooiceDateWV.setVisibility(View.GONE);
			Calendar calendar = Calendar.getInstance();
			mCurDate = dateFormat.format(calendar.getTime());
		}
		NumericWheelAdapter startAdapter = new NumericWheelAdapter(context,
				mDateList);
		mChooiceDateWV.setViewAdapter(startAdapter);
		mChooiceDateWV.setVisibleItems(7);

		// A date outside the 99-day window, or in a different format, is not found and gives -1.
		int index = mDateList.indexOf(mCurDate);
		mChooiceDateWV.setCurrentItem(index);
		mChooiceDateWV.addScrollingListener(this);

		NumericWheelAdapter timeAdapter = new NumericWheelAdapter(context,
				mHourList);
		mChooiceHourWV.setViewAdapter(timeAdapter);
		mChooiceHourWV.setVisibleItems(7);

		int timeindex = mHourList.indexOf(mCurHour);
		mChooiceHourWV.setCurrentItem(timeindex);
		mChooiceHourWV.addScrollingListener(this);

		NumericWheelAdapter minAdapter = new NumericWheelAdapter(context,
				mMinList);
		mChooiceMinWV.setViewAdapter(minAdapter);
		mChooiceMinWV.setVisibleItems(7);
		int minindex = mMinList.indexOf(mCurMin);
		mChooiceMinWV.setCurrentItem(minindex);
		mChooiceMinWV.addScrollingListener(this);

	}

	/**
	 * Shared by all three wheels: the first one to start scrolling blocks the buttons and the next
	 * one to finish unblocks them.
	 */
	boolean isClick = true;

	@Override
	public void onScrollingStarted(WheelView wheel) {
		isClick = false;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		isClick = true;
	}
}
