/*
 * Shows one student's dormitory record followed by a row for each roommate. onCreate reads
 * userName and xh from the intent and starts a background request for the record. Its result is
 * posted to the handler, which fills the views and only then starts the roommate request, whose
 * result comes back through the same handler. The loading dialog opened with the first request is
 * closed once the roommate result is handled, or at once when the record comes back null. Tapping
 * a roommate opens another instance of this screen for that student, and the phone icon opens the
 * dialer.
 */
package module.lyoayd.dormitory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LYNetImageView;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.data.DormitoryBLImpl;
import module.lyoayd.dormitory.entity.ClassMateInfo;
import module.lyoayd.dormitory.entity.DormitoryDetail;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class DormitoryDetailVC extends BaseVC {

	private Context context;
	private DormitoryBLImpl service;
	private CommonViewTitle head;
	private String userName;
	private String xh;
	private LinearLayout mUserLinnerar; // 室友信息布局
	private ScrollView mHasDateLinnerar; // 拥有数据的布局
	private LinearLayout mHasnDateLinnerar; // 没有数据布局
	// Set by the handler from the detail result and read later by the call button.
	private DormitoryDetail mObj;
	private List<ClassMateInfo> mMateList;
	private LoadingView loadDialog;
	private TextView none_text;
	private ImageView none_image;

	// 个人信息控件
	private LYNetImageView mUserPhoto; // 图片
	private TextView mUserName; // 姓名
	private TextView mUserState; // 状态 已入住 已分配 已退房
	private TextView mUserNumber; // 学号
	private TextView mUserPlace; // 院系
	private TextView mUserClass; // 班级
	private ImageView mUserCall; // 打电话

	// 宿舍信息控件
	private TextView mUserXiaoqu; // 小区
	private TextView mUserFangjian; // 房间
	private TextView mUserShoufei; // 收费标准
	private TextView mUserChuangwei; // 床位

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dormitory_detail);
		this.context = this;
		this.service = new DormitoryBLImpl(handler, context);
		// 用户名
		userName = getIntent().getStringExtra("userName");
		// 学号
		xh = getIntent().getStringExtra("xh");

		// Views must be looked up before listeners are attached and before any result can reach
		// the handler, which writes straight into these fields.
		initView();
		setListten();
		GetDormitoryDetail();
	}

	// Created with no Looper argument during activity construction, so it runs on the main thread
	// and may touch views directly.
	Handler handler = new Handler() {
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_FILTER_DETAIL_SUCCESS:// 查询宿舍信息
				mObj = (DormitoryDetail) msg.obj;
				if (mObj != null) {
					// The data layout is made visible before its fields are filled; a null record
					// shows the error layout instead.
					showNoneLayout(mHasDateLinnerar, mHasnDateLinnerar, "Data");
					// 图片
					mUserPhoto.setImageUrl(mObj.getImgUrl(), true, true, true,
							R.drawable.dormitory_person);
					// 姓名
					mUserName.setText(mObj.getStudentName());
					// 状态
					if ("1".equals(mObj.getFlag())) {
						// Flags "1", "2" and "3" map to the three state labels; any other value,
						// including null, leaves the state text as it was.
						mUserState.setText("已入住");
					} else if ("2".equals(mObj.getFlag())) {
						mUserState.setText("已分配");
					} else if ("3".equals(mObj.getFlag())) {
						mUserState.setText("已退房");
					}
					// 学号
					mUserNumber.setText(mObj.getStuid());
					// 院系
					mUserPlace.setText(mObj.getDepartmentName());
					// 班级
					mUserClass.setText(mObj.getClassName());
					// 小区
					mUserXiaoqu
							.setText(mObj.getCampusName() + mObj.getFlowname());
					// 房间
					mUserFangjian
							.setText(mObj.getFloorname() + mObj.getRoomname());
					// 收费
					mUserShoufei.setText(mObj.getFeestandard() + "元/学年");
					// 床位
					mUserChuangwei.setText(mObj.getPopulation());
					// Roommates are requested only after a non-null record, and the dialog stays
					// open until that second result arrives.
					GetClassMateInfo();
				} else {
					/**
					 * 网络异常
					 */
					showNoneLayout(mHasDateLinnerar, mHasnDateLinnerar,
							"serviceError");
					// No roommate request follows a failure, so the dialog must be closed here.
					closeDialog();
				}
				break;
			case Constants.REQUEST_GET_ROOMMATE_SUCCESS: // 室友信息
				// Unchecked cast of the task result; a null or empty list adds no rows.
				mMateList = (List<ClassMateInfo>) msg.obj;
				if (mMateList != null && mMateList.size() > 0) {
					// Each roommate gets its own inflated row, appended to mUserLinnerar in list
					// order.
					for (final ClassMateInfo obj : mMateList) {
						LayoutInflater inflater = LayoutInflater.from(context);
						LinearLayout mate_layout = (LinearLayout) inflater
								.inflate(R.layout.dormitory_detail_item, null);
						LYNetImageView mate_phote = (LYNetImageView) mate_layout
								.findViewById(R.id.dormitory_detail_item_photo);
						TextView mate_name = (TextView) mate_layout
								.findViewById(R.id.dormitory_detail_item_name);
						TextView mate_state = (TextView) mate_layout
								.findViewById(R.id.dormitory_detail_item_state);
						TextView mate_xueyuan = (TextView) mate_layout
								.findViewById(R.id.dormitory_detail_item_xueyuan);

						mate_phote.setImageUrl(obj.getImgUrl(), true, true,
								true, R.drawable.dormitory_person);
						mate_name.setText(obj.getStudentName());
						// Department, nj and the grade suffix are joined with no separator.
						mate_xueyuan.setText(obj.getDepartmentName()
								+ obj.getNj() + "年级");
						if ("1".equals(obj.getFlag())) {
							mate_state.setText("已入住");
						} else if ("2".equals(obj.getFlag())) {
							mate_state.setText("已分配");
						} else if ("3".equals(obj.getFlag())) {
							mate_state.setText("已退房");
						}
						mate_layout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Opens a new copy of this screen keyed by the roommate's stuid
								// with the same userName, so each tap adds one screen to the back
								// stack.
								Intent intent = new Intent(context,
										DormitoryDetailVC.class);
								intent.putExtra("userName", userName);
								intent.putExtra("xh", obj.getStuid());
								context.startActivity(intent);
							}

						});
						mUserLinnerar.addView(mate_layout);
					}
				}
				// Runs whether or not any roommate came back, which ends the load started with the
				// record request.
				closeDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 获取学生信息
	protected void GetDormitoryDetail() {
		// The task starts before the dialog is shown, but its result arrives as a handler message
		// on the main thread. That message is handled only after this method returns, so
		// closeDialog never runs before show.
		GetDormitoryDetailTask task = new GetDormitoryDetailTask();
		task.execute();
		showLoadDialog();
	}

	// No dialog is opened here; this request reuses the one shown for the record.
	protected void GetClassMateInfo() {
		GetClassMateInfoTask task = new GetClassMateInfoTask();
		task.execute();
	}

	private void initView() {
		head = (CommonViewTitle) findViewById(R.id.DormitoryDetailTitle);
		head.addLeftText(0, 0f, R.drawable.back_img_press, 1, "");
		head.addCenterText(0, 21f, R.id.none, "学生详情");
		head.getCenterTextView().setTextColor(
				getResources().getColor(R.color.bule));
		// 个人信息
		mUserPhoto = (LYNetImageView) findViewById(R.id.user_photo);
		mUserName = (TextView) findViewById(R.id.dormitory_item_name);
		mUserState = (TextView) findViewById(R.id.dormitory_item_state);
		mUserNumber = (TextView) findViewById(R.id.dormitory_item_number);
		mUserPlace = (TextView) findViewById(R.id.dormitory_item_place);
		mUserClass = (TextView) findViewById(R.id.dormitory_item_class);
		mUserCall = (ImageView) findViewById(R.id.dormitory_call);

		// 宿舍信息
		mUserXiaoqu = (TextView) findViewById(R.id.dormitor_detail_detail_info_xiaoqu);
		mUserFangjian = (TextView) findViewById(R.id.dormitor_detail_detail_info_fangjian);
		mUserShoufei = (TextView) findViewById(R.id.dormitor_detail_detail_info_shoufei);
		mUserChuangwei = (TextView) findViewById(R.id.dormitor_detail_detail_info_chuangwei);
		mUserLinnerar = (LinearLayout) findViewById(R.id.dormitory_detail_info2_linear);

		// 有数据的布局
		mHasDateLinnerar = (ScrollView) findViewById(R.id.dormitory_detail_has_linear);
		// 没有数据的布局
		mHasnDateLinnerar = (LinearLayout) findViewById(R.id.dormitory_detail_hasn_linear);
		// These two views are what showNoneLayout changes for the error and no-data cases.
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);
	}

	private void setListten() {
		/**
		 * 拨打电话
		 */
		mUserCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No record yet (still loading or failed), null, empty and the literal string "null"
				// all count as no number.
				if (mObj == null || mObj.getMobilePhone() == null
						|| "".equals(mObj.getMobilePhone())
						|| "null".equals(mObj.getMobilePhone())) {
					ToastUtil.showMsg(context, "该学生没有电话号码！");
					return;
				}
				// The dial action opens the dialer with the number filled in and does not place
				// the call.
				Intent phoneIntent = new Intent("android.intent.action.DIAL",
						Uri.parse("tel:" + mObj.getMobilePhone()));
				context.startActivity(phoneIntent);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断是否处于返回菜单状态
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first press, not key repeats, finishes the screen with the right-slide
			// transition; the event is still passed to super afterwards.
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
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
		// A new dialog is built on each call and ignores touches outside it.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		// 可以用“返回键”取消
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	protected void closeDialog() {
		// The guard makes this a no-op when no dialog exists or it was already dismissed, for
		// example when it was cancelled with the back key.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * 当没有数据加载，或者网络异常时。显示与之对应的布局
	 * 
	 * @param DataLayout
	 *            有数据的布局
	 * @param noneDataLayout
	 *            没有数据的布局
	 * @param cmd
	 */
	@SuppressWarnings("deprecation")
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		// cmd selects the layout: "noneData" and "serviceError" show the empty layout with their
		// own image and text, "Data" shows the data layout, and any other string changes nothing.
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

	/*********
	 * 异步加载
	 *************************/
	/**
	 * 获取同宿舍人员信息
	 */
	public class GetClassMateInfoTask extends
			AsyncTask<Object, Integer, List<ClassMateInfo>> {

		@Override
		protected List<ClassMateInfo> doInBackground(Object... arg) {
			// Both tasks send the same two keys, userName and xh, taken from the intent.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName); // 用户名
			params.put("xh", xh); // 学号
			return service.getClassMateInfo(params);
		}

		@Override
		protected void onPostExecute(List<ClassMateInfo> result) {
			// onPostExecute runs on the main thread; the result is forwarded as a message so that
			// both tasks' results are handled in the one switch above.
			Message msg = handler
					.obtainMessage(Constants.REQUEST_GET_ROOMMATE_SUCCESS,
							result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	/**
	 * 获取宿舍信息
	 */
	public class GetDormitoryDetailTask extends
			AsyncTask<Object, Integer, DormitoryDetail> {

		@Override
		protected DormitoryDetail doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName); // 用户名
			params.put("xh", xh); // 学号
			// A null return makes the handler show the service-error layout.
			return service.getSearchDetail(params);
		}

		@Override
		protected void onPostExecute(DormitoryDetail result) {
			Message msg = handler.obtainMessage(
					Constants.REQUEST_GET_FILTER_DETAIL_SUCCESS, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}
}
