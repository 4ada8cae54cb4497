/*
 * Screen showing the details of one job post, chosen by the "Pkid" extra. onCreate builds the
 * service with this activity's handler, reads the extras, binds the views, opens the loading
 * dialog and starts GetListTask. The task fetches the detail on a worker thread and posts the
 * result, null included, to the handler. The handler either fills every field or shows the no-data
 * layout, and in both cases closes the dialog. Tapping the phone icon opens the dialer with the
 * contact's number.
 */
package module.lyoayd.WorkPosition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

import module.lyoayd.WorkPosition.data.WorkQueryBLImpl;
import module.lyoayd.WorkPosition.entity.WordDetail;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class WorkDetailVC extends BaseVC {

	private CommonViewTitle head;
	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;

	// Holds this activity, for the dialog, the toast, the dial intent and the service.
	private Context context;

	private ScrollView mScrollView;

	private TextView mName;
	private TextView mPlace;
	private TextView mWorkPlace;
	private TextView mStartData;
	private TextView mContactsName;
	private TextView mContactsPhoneNum;
	private ImageView mContactsPhone;
	private TextView mSalary;
	private TextView mNum;
	private TextView mRange;
	private TextView mEndData;
	private TextView mNature;
	private TextView mRequire;

	// Stays null until the handler receives a non-null result. The dial listener checks it before
	// using it.
	private WordDetail mData;

	private WorkQueryBLImpl service;
	private LoadingView loadDialog;

	private String userName;
	private String mPkid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_detail);
		context = this;
		// The service gets the handler that later receives the detail result.
		service = new WorkQueryBLImpl(handler, context);
		userName = getIntent().getStringExtra("userName");
		mPkid = getIntent().getStringExtra("Pkid");
		initView();
		setListener();
		showLoadDialog();
		getList();
	}

	protected void getList() {
		GetListTask task = new GetListTask();
		task.execute();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.workViewTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21, R.id.none, "勤工俭学");
		head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));

		none_linear = (LinearLayout) findViewById(R.id.none_work_list);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);

		mScrollView = (ScrollView) findViewById(R.id.work_scrollview);
		mName = (TextView) findViewById(R.id.work_detail_name);
		mPlace = (TextView) findViewById(R.id.work_detail_place);
		mWorkPlace = (TextView) findViewById(R.id.work_detail_workplace);
		mStartData = (TextView) findViewById(R.id.work_detail_start_data);
		mContactsName = (TextView) findViewById(R.id.work_detail_contacts_name);
		mContactsPhoneNum = (TextView) findViewById(R.id.work_detail_contacts_phone_num);
		mContactsPhone = (ImageView) findViewById(R.id.work_detail_contacts_phone);
		mSalary = (TextView) findViewById(R.id.work_detail_salary);
		mNum = (TextView) findViewById(R.id.work_detail_num);
		mRange = (TextView) findViewById(R.id.work_detail_range);
		mEndData = (TextView) findViewById(R.id.work_detail_end_data);
		mNature = (TextView) findViewById(R.id.work_detail_nature);
		mRequire = (TextView) findViewById(R.id.work_detail_require);

	}

	private void setListener() {
		mContactsPhone.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The number must be non-null, not empty and not the literal text "null". For
				// example, a phone value of "null" shows the toast instead of dialing "tel:null".
				if (mData != null && mData.getPhone() != null && !("".equals(mData.getPhone())) && !("null".equals(mData.getPhone()))) {
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// has to place the call.
					Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mData.getPhone()));
					context.startActivity(phoneIntent);
				} else {
					ToastUtil.showMsg(context, "该用户没有电话号码！");
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a Back press finishes with the slide-right animation;
		// held-key repeats skip it. The super result is returned in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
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

	/**
	 * 进度框初始化设置
	 */
	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		// Does nothing when the dialog was never created or is no longer showing.
		if (loadDialog != null && loadDialog.isShowing())
			loadDialog.dismiss();
	}

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * 显示空数据的布局
	 * 
	 * @param DataLayout
	 *            数据布局
	 * @param noneDataLayout
	 *            空数据布局
	 * @param cmd
	 *            "noneData"、"serviceError" 或 "Data"
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		// A cmd other than the three listed strings leaves both layouts as they are.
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
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_WORD_DETAIL_SUCCESS:
				// A null result shows the no-data layout, and the loading dialog is closed below.
				if (null != msg.obj) {
					mData = (WordDetail) msg.obj;
					if (null != mData) {
						showNoneLayout(mScrollView, none_linear, "Data");
						mName.setText(mData.getPostname());
						mStartData.setText("申请时间：" + mData.getAcceptstartdate());
						mContactsName.setText(mData.getTeacherName());
						mContactsPhoneNum.setText(mData.getPhone());
						// The post count is shown with the 人 suffix. For example, 3 shows "3人".
						mNum.setText(mData.getPostnumber() + "人");
						mRange.setText(mData.getApplyscope());
						mRequire.setText(mData.getPostrequest());
						mEndData.setText(mData.getExpirydate());
						mPlace.setText("用人单位：" + mData.getPostunitnames());
						mWorkPlace.setText(mData.getWorkaddress());
						String unit = "";
						// Payment unit codes 1 to 4 map to per hour, per day, per month and per
						// term. Any other value leaves the unit empty. For example, payment "15"
						// with unit "2" shows "15元/天", and with an unknown unit it shows "15".
						if ("1".equals(mData.getPaymentunit())) {
							unit = "元/小时";
						} else if ("2".equals(mData.getPaymentunit())) {
							unit = "元/天";
						} else if ("3".equals(mData.getPaymentunit())) {
							unit = "元/月";
						} else if ("4".equals(mData.getPaymentunit())) {
							unit = "元/学期";
						}

						mSalary.setText(mData.getPayment() + unit);

						// Only "0" counts as a fixed post. Any other value, null included, shows
						// it as temporary.
						if ("0".equals(mData.getPostkin())) {
							mNature.setText("固定");
						} else {
							mNature.setText("临时");
						}
					} else {
						showNoneLayout(mScrollView, none_linear, "noneData");
					}
				} else {
					showNoneLayout(mScrollView, none_linear, "noneData");
				}
				closeDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// doInBackground runs the service call off the UI thread. onPostExecute runs on the UI thread
	// and forwards the result to the handler.
	public class GetListTask extends AsyncTask<Object, Integer, WordDetail> {

		@Override
		protected WordDetail doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			// Both values come from the intent extras and are null when an extra is missing.
			params.put("pkid", mPkid);
			return service.getWordDetail(params);
		}

		@Override
		protected void onPostExecute(WordDetail result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_WORD_DETAIL_SUCCESS, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

}
