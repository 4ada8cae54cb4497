/*
 * Shows one detail entry in a screen driven by intent extras. onCreate reads xlh, item_name and
 * urlStr, builds the views, shows a loading dialog and starts an AsyncTask. The task calls
 * OverviewBLImpl.getOverviewDetail off the main thread and posts the result to the handler as
 * message 2. The handler fills the brief text and the WebView, or switches to the no-data or
 * service-error layout, and closes the dialog. The service is also given the handler, and the
 * handler treats message 1000 as a failure, although this class never sends 1000 itself.
 */
package module.lyyd.overview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.imageload.cache.ImageLoader;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

import module.lyyd.interest.data.OverviewBLImpl;
import module.lyyd.interest.entity.Overview;

/**
 * 学校概况详细功能
 *
 */
@SuppressLint("HandlerLeak")
public class OverviewDetailVC extends BaseVC {
	private WebView mWebview;
	private TextView mBriefText;
	private ImageLoader mImageLoader;
	private Context context;
	private LoadingView loadDialog;// 加载中。。。
	private String xlh;
	private String itemName;
	private String urlStr;
	private OverviewBLImpl service;
	private ImageView mNoneImage;
	private TextView mNoneText;
	private LinearLayout mNoneLinearLayout;
	private ScrollView mDataLinearLayout;
	private CommonViewTitle head;
	
	/**
	 * The no-argument Handler binds to the thread that builds the activity, so handleMessage runs
	 * on the UI thread and may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// When the result is null, only the dialog is closed and neither layout's
				// visibility is changed.
				if (msg.obj != null) {
					Overview overview = (Overview) msg.obj;
					if (!TextUtils.isEmpty(overview.getJj())) {
						// The brief is wrapped in literal double quotes, so abc is shown as "abc".
						// A null or empty brief leaves the TextView's text unchanged.
						String jj = "\"" + overview.getJj() + "\"";
						mBriefText.setText(jj);
					}
					// Null or empty HTML content switches to the no-data layout instead of loading
					// an empty page.
					if(overview.getNr()==null || "".equals(overview.getNr())){//无数据显示
						showNoneLayout(mDataLinearLayout, mNoneLinearLayout, "noneData");
					}else{
						showNoneLayout(mDataLinearLayout, mNoneLinearLayout, "Data");
						mWebview.setVisibility(View.VISIBLE);
						// Content is loaded as a UTF-8 HTML string with no base URL.
						mWebview.loadDataWithBaseURL(null, overview.getNr(), "text/html", "utf-8", null);
					}
				}
				// The dialog is closed on both the null and the non-null path, so it never stays
				// open after message 2.
				closeDialog();
				break;
			case 1000:// 加载失败
				// The error layout is shown even when no message text is attached, in which case
				// no toast appears.
				showNoneLayout(mDataLinearLayout, mNoneLinearLayout, "serviceError");
				if (msg.obj != null) {
					String error_loading_data = getResources().getString(R.string.load_error);
					// If the text equals the generic load_error string, the load_page_error string
					// is shown in its place. Any other text is shown as received.
					if (!error_loading_data.equals(msg.obj.toString())) {
						ToastUtil.showMsg(context, msg.obj.toString());
					} else {
						ToastUtil.showMsg(context,getResources().getString(R.string.load_page_error));
					}
				}
				closeDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.overview_detail);
		context = this;
		// These extras must be read before initView, because the title and the header image use
		// itemName and urlStr.
		xlh = getIntent().getStringExtra("xlh");
		itemName = getIntent().getStringExtra("item_name");
		//处理链接
		urlStr = getIntent().getStringExtra("urlStr");
		// The service receives this activity's handler, which gives it a path to post messages
		// such as 1000 back to this screen.
		service = new OverviewBLImpl(handler,context);
		mImageLoader = new ImageLoader(this, false);
		initView();
		// The dialog is shown before the task starts and is closed only by the handler.
		showLoadDialog();
		getOverviewDetail();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(){
		head = (CommonViewTitle) findViewById(R.id.OverViewTitle);
		head.addLeftText(0, 0f,R.drawable.common_back,1, "");
		// With no item_name extra, the title falls back to the fixed text.
		head.addCenterText(0, 21f,R.id.none, itemName == null ? "学校概况" : itemName);
		mBriefText = (TextView)findViewById(R.id.overview_detail_jj);
		mWebview = (WebView)findViewById(R.id.content_layout);
		
		WebSettings settings = mWebview.getSettings();
		// JavaScript is enabled for the HTML loaded from the server content.
		settings.setJavaScriptEnabled(true);
		//缩放功能
		settings.setBuiltInZoomControls(false);
		settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// The header image is loaded from the urlStr extra, with no_photo as its placeholder.
		mImageLoader.DisplayImage(urlStr, (ImageView)findViewById(R.id.overview_detail_img), false, true, R.drawable.no_photo);

		mNoneLinearLayout = (LinearLayout) findViewById(R.id.none_overview_detail); // 无数据提示
		mNoneImage = (ImageView) findViewById(R.id.common_none_image);
		mNoneText = (TextView) findViewById(R.id.common_none_text);
		mDataLinearLayout = (ScrollView) findViewById(R.id.overview_info);
	}
	
	/**
	 * 获取学校概况详细信息
	 */
	private void getOverviewDetail() {
		// A new task is created on each call, because an AsyncTask instance can be executed only
		// once.
		GetOverviewDetailTask task = new GetOverviewDetailTask();
		task.execute(xlh);
	}

	/**
	 * 显示加载界面
	 */
	private void showLoadDialog() {
		loadDialog = new LoadingView(this, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		// Back can dismiss the dialog, but this does not cancel the running task. A later result
		// still updates the views.
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	/**
	 * 关闭对话框
	 */
	protected void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}
	
	/**
	 * 显示无数据界面
	 *            DataLayout 数据显示界面
	 *            noneDataLayout 无数据显示界面
	 *            cmd 无数据显示执行命令　
	 */
	private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
		// Any cmd other than the three handled values changes nothing.
		if ("noneData".equals(cmd)) {
			mNoneImage.setBackgroundResource(R.drawable.none_content);
			mNoneText.setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			mNoneImage.setBackgroundResource(R.drawable.service_error);
			mNoneText.setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	class GetOverviewDetailTask extends AsyncTask<Object, Integer, Overview> {

		@Override
		protected Overview doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			// The key arg[0] is the xlh extra and may be null if the intent did not carry it.
			params.put("xlh", arg[0]);
			return service.getOverviewDetail(params);
		}

		@Override
		protected void onPostExecute(Overview result) {
			// onPostExecute already runs on the UI thread. Posting the result as message 2 sends
			// it through the same handler path, which runs after this callback returns.
			Message msg = handler.obtainMessage(2, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	@Override
	public String getPageName() {
		// No page name is provided for this screen.
		return null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen with the slide-out animation. The event is
		// still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
