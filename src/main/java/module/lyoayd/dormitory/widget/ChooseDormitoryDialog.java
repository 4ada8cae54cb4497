/*
 * A bottom dialog that shows a list of strings on a wheel. Done passes the centred string to
 * OnDoneChooseItemListener and closes the dialog. The constructor stores its arguments before it
 * calls initView and then init, because init reads mDataList, mCurData and title. The dialog
 * registers itself as the wheel's scroll listener. That listener toggles isClick, so Done and
 * Cancel do nothing while the wheel is moving.
 */
package module.lyoayd.dormitory.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.widget.dialog.AbstractBaseDialog;
import common.widget.wheelview.OnWheelScrollListener;
import common.widget.wheelview.WheelView;
import common.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseDormitoryDialog extends  AbstractBaseDialog implements OnWheelScrollListener {

	private View mRootView;
	private OnDoneChooseItemListener mListener;
	
	TextView mTitle;
	TextView mDoneBtn;
	WheelView mChooiceWV;
	TextView mCancelBtn;
	
	private String title = "";
	private String mCurData = "--";
	
	List<String> mDataList = new ArrayList<String>();
	
	/**
	 * The list is kept by reference, not copied. curData should be one of its elements so that
	 * init can find its index.
	 */
	public ChooseDormitoryDialog(Context context,String title,List<String> dataList,String curData,OnDoneChooseItemListener listener) {
		super(context);
		this.title = title;
		this.mListener = listener;
		this.mDataList = dataList;
		this.mCurData = curData;
		initView();
		init();
	}
	/**初始化Dialog控件*/
	private void initView(){
		mRootView = getLayoutInflater().inflate(R.layout.dormitory_choose_selection, null);
		setContentView(mRootView);
		mTitle = (TextView) mRootView.findViewById(R.id.dormitory_choose_tv_title);
		mDoneBtn = (TextView) mRootView.findViewById(R.id.dormitory_choose_tv_done_btn);
		mChooiceWV = (WheelView) mRootView.findViewById(R.id.dormitory_choose_wheelview);
		mCancelBtn = (TextView) mRootView.findViewById(R.id.dormitory_choose_tv_cancel_btn);
		
		mDoneBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//防止重复点击
				if (isClick) {
					if (mListener != null) {
						// The wheel's current index maps straight into mDataList, because the
						// adapter was built from that same list.
						mListener.onDoneChooseItem(mDataList.get(mChooiceWV.getCurrentItem()));
					}
					dismiss();
				}
				
			}
		});
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel is also blocked mid-scroll, so a tap made while the wheel settles does
				// not close the dialog.
				if (isClick) {
					dismiss();
				}
				
			}
		});
		
	}
	
	
	public void init(){
		setDialogWidth(1.0f);
		setButtonOpen();
		
		// The layout's own title text stays when title is null or empty.
		if(!TextUtils.isEmpty(title)){
			mTitle.setText(title);
		}
		NumericWheelAdapter startAdapter = new NumericWheelAdapter(context,mDataList);
		mChooiceWV.setViewAdapter(startAdapter);
		mChooiceWV.setVisibleItems(7);
		// List.indexOf gives -1 when curData is not in the list, and that value is passed to the
		// wheel unchanged.
		int index = mDataList.indexOf(mCurData) ;
		mChooiceWV.setCurrentItem(index);//选中当前项
		mChooiceWV.addScrollingListener(this);
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		// isClick is a field initialised to true before the constructor body runs, so the buttons
		// work until the first scroll starts.
		isClick=false;
		
	}

	/**
	 * 为防止多次点击
	 */
	boolean isClick = true;
	@Override
	public void onScrollingFinished(WheelView wheel) {
		wheel.getId();
		// The buttons are re-enabled only once scrolling has fully stopped, so the item read on
		// Done is the settled one.
		isClick=true;
	}
	
	
	public interface OnDoneChooseItemListener{
		void onDoneChooseItem(String dataCode);
	}

}
