/*
 * Wheel dialog that lets the user pick the current year or one of the ten before it, then passes
 * the chosen year string to a listener. The constructor builds the year list, initView inflates
 * the layout and wires the buttons, and init fills the wheel and selects the caller's current
 * value. Scroll callbacks toggle isClick so that Done and Cancel are ignored while the wheel
 * moves.
 */
package module.lyoayd.salaryQuery.widget;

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

/**
 * 薪资年份选择对话框
 */
public class ChooseSalaryDialog extends AbstractBaseDialog implements
		OnWheelScrollListener {

	private View mRootView;
	TextView mTitle;
	TextView mDoneBtn;
	WheelView mChooiceWV;
	TextView mCancelBtn;
	private String title = "";
	private String mCurData = "";
	/**
	 * Year strings formatted with "yyyy", newest first; a list index equals a wheel position.
	 */
	List<String> mDataList = new ArrayList<String>();
	
	boolean isClick = true; // 滚动时禁止点击
	private OnDoneChooseItemListener mListener;
	
	public ChooseSalaryDialog(Context context, String title, String curData, OnDoneChooseItemListener listener) {
		super(context);
		this.title = title;
		this.mListener = listener;
		this.mCurData = curData;
		
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		
		// 当前年份及之前的10年
		mDataList.add(dateFormat.format(calendar.getTime()));
		
		// Each pass moves the calendar back one year, so the list ends with eleven entries: index
		// 0 is the current year and index 10 is ten years earlier.
		for(int i=0; i<10; i++){
			calendar.add(Calendar.YEAR, -1);
			mDataList.add(dateFormat.format(calendar.getTime()));
		}
		
		// Order matters here: init uses the views found in initView and the year list filled
		// above.
		initView();
		init();
	}

	private void initView() {
		
		mRootView = getLayoutInflater().inflate(R.layout.dormitory_choose_selection, null);
		
		setContentView(mRootView);

		mTitle = (TextView) mRootView.findViewById(R.id.dormitory_choose_tv_title);
		mDoneBtn = (TextView) mRootView.findViewById(R.id.dormitory_choose_tv_done_btn);
		mChooiceWV = (WheelView) mRootView.findViewById(R.id.dormitory_choose_wheelview);
		mCancelBtn = (TextView) mRootView.findViewById(R.id.dormitory_choose_tv_cancel_btn);
		
		mDoneBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isClick) {
					if (mListener != null) {
						// Reports the year at the wheel's current position; with a null listener
						// the dialog simply closes.
						mListener.onDoneChooseItem(mDataList.get(mChooiceWV.getCurrentItem()));
					}
					dismiss();
				}
			}
		});

		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isClick)
					dismiss();
			}
		});

	}

	public void init() {

		setDialogWidth(1);
		setButtonOpen();

		if (!TextUtils.isEmpty(title)) { // 标题栏设置
			mTitle.setText(title);
		}
		NumericWheelAdapter startAdapter = new NumericWheelAdapter (context, mDataList);
		mChooiceWV.setViewAdapter(startAdapter);
		mChooiceWV.setVisibleItems(7);
		
		// indexOf returns -1 when curData is not one of the eleven listed years.
		int index = mDataList.indexOf(mCurData);
		
		mChooiceWV.setCurrentItem(index);
		mChooiceWV.addScrollingListener(this);// 滚动监听
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		// Cleared when scrolling starts and set again when it finishes, so a tap mid-scroll cannot
		// report a year the wheel has not settled on.
		isClick = false;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		isClick = true;
	}
	
	/** 选择完成后返回所选项的回调接口 */
	public interface OnDoneChooseItemListener {
		/**
		 * Receives the selected year string exactly as it appears in the year list.
		 */
		void onDoneChooseItem(String item);
	}

}
