/*
 * Shows a user's fee records. On creation it starts a background task that asks the payment
 * service about the user named in the launching intent, then passes the result to a handler on the
 * main thread. The handler fills the two totals in the list header and builds up to two groups,
 * arrears first and then payments, each only when non-empty. It hands these groups to
 * PaymentAdapter and expands every group. A null result shows the service-error panel and an empty
 * one the no-data panel, and in each case the loading dialog is closed; tapping a row opens a
 * dialog with that row's full figures.
 */
package module.lyoayd.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.GeneralInfoBean;
import common.widget.CommonViewTitle;
import common.widget.DialogWithScrollView2;
import common.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.payment.adapter.PaymentAdapter;
import module.lyoayd.payment.data.PaymentBLImpl;
import module.lyoayd.payment.entity.PaymentDetail;
import module.lyoayd.payment.entity.PaymentInfo;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" })
public class PaymentVC extends BaseVC {
	/** 界面标题 **/
	private CommonViewTitle head;

	/** 缴费总额 **/
	private TextView mMoney;
	/** 欠费总额 **/
	private TextView mMoney1;
	/** 缴费列表 **/
	private ExpandableListView mListView;
	/** 缴费信息适配器 **/
	private PaymentAdapter mAdapter;
	/** 模块名称 **/
	private String moduleName;
	// Set to the activity itself in onCreate; it is used for the service, the inflater, both
	// dialogs and the adapter.
	private Context context;
	private LoadingView loadDialog;
	// Taken from the launching intent's "userName" extra; it is the only parameter sent with the
	// payment query.
	private String userName;
	/** 缴费数据 **/
	private PaymentBLImpl service;
	/** ExpandableListView数据 **/
	private List<String> mTitle = new ArrayList<String>();
	// Kept parallel to mTitle: entry i holds the rows of the group titled mTitle.get(i). The
	// adapter is given both lists and reads them directly, so they must grow together; only the
	// handler appends to them.
	private List<List<PaymentDetail>> mDataList = new ArrayList<List<PaymentDetail>>();
	/** 欠费信息 **/
	private List<PaymentDetail> mArrearageList;
	/** 缴费信息 **/
	private List<PaymentDetail> mPaymentList;
	
	// 加载无网络显示
	private LinearLayout mNoneLinear;
	// 通用图片
	private ImageView none_image;
	// 通用文本
	private TextView none_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The handler field already exists here, so the service can be given it. initView must run
		// before getPaymentInfo because the handler writes into the views it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_new_list);
		context = this;
		// The service is given the handler and the context, but the list result reaches the
		// handler through GetPaymentInfoTask.onPostExecute.
		service = new PaymentBLImpl(handler, context);
		// May be null; initView then shows an empty title.
		moduleName = getIntent().getStringExtra(
				"module_name");
		userName = getIntent().getStringExtra("userName");
		initView();
		setListten();
		// Called last so that the views the handler writes into and the click listeners already
		// exist when a result arrives.
		getPaymentInfo();
	}

	// onPostExecute and the handler both run on the main thread, and neither can run until this
	// method returns. The dialog is therefore always showing before closeDialog looks for it.
	protected void getPaymentInfo() {
		GetPaymentInfoTask task = new GetPaymentInfoTask();
		task.execute();
		showLoadDialog();
	}

	private void initView() {
		// 标题
		head = (CommonViewTitle) findViewById(R.id.paymentTitle);
		head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
		// A null module name becomes an empty centre title.
		head.addCenterText(0, 21, R.id.none, moduleName == null ? ""
				: moduleName);
		// 设置标题为蓝色
		head.getCenterTextView().setTextColor(
				getResources().getColor(R.color.bule));
		// 列表
		mListView = (ExpandableListView) findViewById(R.id.payment_listview);
		// 缴费信息
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent and added as a list header; it holds the two total fields that
		// the handler fills. It is added here, before the handler sets the adapter.
		View convertView = inflater.inflate(R.layout.payment_new_head, null);
		mMoney = (TextView) convertView
				.findViewById(R.id.payment_new_head_money);
		mMoney1 = (TextView) convertView
				.findViewById(R.id.payment_new_head_money1);
		mListView.addHeaderView(convertView);
		//加载无网络布局
		mNoneLinear=(LinearLayout) findViewById(R.id.none_payment_list);
		none_image=(ImageView) findViewById(R.id.common_none_image);
		none_text=(TextView) findViewById(R.id.common_none_text);
	}

	/**
	 * 设置监听
	 */
	private void setListten() {

		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// 拦截分组点击，分组保持展开
				return true;
			}
		});
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Indexes mDataList the same way the adapter does, so the detail dialog shows the
				// row that was tapped.
				PaymentDetail info = mDataList.get(groupPosition).get(
						childPosition);
				List<GeneralInfoBean> beans = new ArrayList<GeneralInfoBean>();
				GeneralInfoBean bean = new GeneralInfoBean();
				bean.key = "项      目";
				// Each value is turned into styled text so that the font tags below can colour
				// single amounts.
				bean.value = Html.fromHtml(info.getSfxmmc());
				beans.add(bean);
				
				String xueqi = "";
				// Term code "0" means the whole academic year, "1" the first term and "2" the
				// second term. For example, sfxq "2" shows the year followed by 第二学期. Any other
				// value, including null, leaves the term empty, so the line shows only the year
				// and a trailing space.
				if("0".equals(info.getSfxq())){
					xueqi = "学年";
				}else if("1".equals(info.getSfxq())){
					xueqi = "第一学期";
				}else if("2".equals(info.getSfxq())){
					xueqi = "第二学期";
				}
				GeneralInfoBean bean1 = new GeneralInfoBean();
				bean1.key = "年       份";
				bean1.value = Html.fromHtml(info.getXn()+" "+xueqi);
				beans.add(bean1);

				GeneralInfoBean bean2 = new GeneralInfoBean();
				bean2.key = "应交金额";
				bean2.value = Html.fromHtml(info.getYsje() + "元");
				beans.add(bean2);

				GeneralInfoBean bean3 = new GeneralInfoBean();
				bean3.key = "实交金额";
				// Paid and waived amounts are shown in grey. The arrears amount uses the same red,
				// #ff6161, that the adapter uses for the arrears group.
				bean3.value = Html.fromHtml("<font color=\"#999999\">"
						+ info.getSsje() + "元</font>");
				beans.add(bean3);

				GeneralInfoBean bean4 = new GeneralInfoBean();
				bean4.key = "欠费金额";
				bean4.value = Html.fromHtml("<font color=\"#ff6161\">"
						+ info.getQfje() + "元</font>");
				beans.add(bean4);

				GeneralInfoBean bean5 = new GeneralInfoBean();
				bean5.key = "减免金额";
				bean5.value = Html.fromHtml("<font color=\"#999999\">"
						+ info.getJmje() + "元</font>");
				beans.add(bean5);

				GeneralInfoBean bean6 = new GeneralInfoBean();
				bean6.key = "退       费";
				bean6.value = Html.fromHtml(info.getTfje() + "元");
				beans.add(bean6);

				DialogWithScrollView2 dialog = new DialogWithScrollView2(
						context, R.style.dialog, beans, info.getSfxmmc(), false);
				dialog.show();
				// Returning false reports the click as not handled, after the dialog has already
				// been shown.
				return false;
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, finishes the activity and plays the
		// slide-out animation. The event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Built with the no-argument constructor while the activity object is created, so it is bound
	// to the main thread's looper and may update views.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_PAYMENT_LIST:
				// A null result is treated as a service failure and shows the error panel.
				PaymentInfo Obj = (PaymentInfo) msg.obj;
				if (Obj != null) {
					mMoney.setText(Obj.getPaySum());
					mMoney1.setText(Obj.getArrearageSum());

					mArrearageList = Obj.getArrearage();
					// Groups are added in a fixed order and only when non-empty, which keeps
					// mTitle and mDataList aligned. For example, no arrears and three payments
					// give one group at index 0 titled 缴费 with three rows.
					if (mArrearageList.size() > 0) {
						mTitle.add("欠费");
						mDataList.add(mArrearageList);
					}
					mPaymentList = Obj.getPayment();
					if (mPaymentList.size() > 0) {
						mTitle.add("缴费");
						mDataList.add(mPaymentList);
					}
					// An empty mDataList here means both lists were empty, which leads to the
					// no-data panel.
					if (mDataList != null && mDataList.size() > 0) {
						showNoneLayout(mListView, mNoneLinear, "Data");
						mAdapter = new PaymentAdapter(context, mTitle,
								mDataList);
						mListView.setAdapter(mAdapter);

						// Every group is expanded. Because the group-click listener consumes taps,
						// the groups then stay open.
						for (int i = 0; i < mTitle.size(); i++) {
							mListView.expandGroup(i);
						}
					}else{
						showNoneLayout(mListView, mNoneLinear, "noneData");
					}
				} else {
					showNoneLayout(mListView, mNoneLinear, "serviceError");
				}

				// Reached in all three outcomes, so the loading dialog is closed whether data, no
				// data or an error came back.
				closeDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// A new LoadingView is made for each call. The back key can cancel it, but a touch outside it
	// cannot.
	private void showLoadDialog() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	// The guard makes this a no-op when the dialog is missing or already dismissed, for example
	// after the user cancels it with back.
	protected void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	// doInBackground runs off the main thread and sends only the user name. onPostExecute does not
	// touch views itself; it forwards the result as a message, so all view updates happen in
	// handleMessage.
	public class GetPaymentInfoTask extends AsyncTask<Object, Integer, PaymentInfo> {
		@Override
		protected PaymentInfo doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			return service.getPaymentInfo(params);
		}

		@Override
		protected void onPostExecute(PaymentInfo result) {
			// The result becomes the message object and may be null.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_PAYMENT_LIST,
					result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	
	/**
	 * 
	 * @param DataLayout
	 * 列表布局 
	 * @param noneDataLayout
	 * 加载无网络（无数据)模块布局
	 * @param cmd
	 * 根据不同指令加载不同的显示
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout,String cmd) {
		// Three commands are recognised: "noneData", "serviceError" and "Data". Any other string
		// leaves both views as they are. The two empty cases differ only in the image and text
		// that are set.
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
			// Shows the list and hides the panel, leaving the panel's last image and text
			// untouched.
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
