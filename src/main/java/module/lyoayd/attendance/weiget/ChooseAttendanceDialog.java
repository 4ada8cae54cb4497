/*
 * Dialog with a single wheel for picking a year. The constructor builds eleven four-digit year
 * strings, from the current year back ten years, then initView inflates the layout and wires the
 * buttons, and init loads the wheel and preselects the caller's value. While the wheel is spinning
 * the scroll callbacks clear isClick, so Done and Cancel are ignored until it settles. Done hands
 * the selected year string to the listener and closes the dialog.
 */
package module.lyoayd.attendance.weiget;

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

public class ChooseAttendanceDialog extends AbstractBaseDialog implements OnWheelScrollListener {

	private View mRootView;
	TextView mTitle;
	TextView mDoneBtn;
	WheelView mChooiceWV;
	TextView mCancelBtn;
    private String title= "";
    private String mCurData = "";
	List<String> mDataList = new ArrayList<String>();

	/**
	 * False from scroll start to scroll finish, so a tap during a spin cannot report an item the
	 * wheel has not settled on.
	 */
	boolean isClick = true;

    public ChooseAttendanceDialog(Context context,String title,String curData, OnDoneChooseItemListener listener) {
		super(context);
		this.title = title;
		mListener = listener;
        // Must use the same four-digit form as the list entries, or init cannot find it.
        mCurData = curData;
		// the current year followed by the ten previous years
		Calendar cal = Calendar.getInstance();
        // Year-only pattern, so every list entry is a four-digit string and the list index equals
        // the wheel position.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        mDataList.add(format.format(cal.getTime()));
        for(int i=0;i<10;i++){
            cal.add(Calendar.YEAR, -1);
            mDataList.add(format.format(cal.getTime()));
        }
        
		// The list is filled before init runs because the adapter and the preselection both read
		// mDataList.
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
					if (mListener != null)
						mListener.onDoneChooseItem(mDataList.get(mChooiceWV.getCurrentItem()));
					dismiss();
				}
			}
		});
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isClick) {
					dismiss();
				}
			}
		});
	}

	public void init() {
		setDialogWidth(1f);
		setButtonOpen();
		if (!TextUtils.isEmpty(title))
			mTitle.setText(title);
		NumericWheelAdapter nwa = new NumericWheelAdapter(context, mDataList);
		mChooiceWV.setViewAdapter(nwa);
		mChooiceWV.setVisibleItems(7);
		// indexOf returns -1 when the current value is not one of the eleven years, for example an
		// empty string or a year eleven or more years back.
		int index=mDataList.indexOf(mCurData);
		mChooiceWV.setCurrentItem(index);
		mChooiceWV.addScrollingListener(this);
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		isClick = false;
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		isClick = true;
	}
    
	/**
	 * Assigned in the constructor before initView, so the Done handler sees it; it may still be
	 * null.
	 */
	private OnDoneChooseItemListener mListener;

	public interface OnDoneChooseItemListener {
		public void onDoneChooseItem(String curData);
	}

}
