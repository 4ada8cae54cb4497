/*
 * Shows one document's detail: onCreate reads xlh and userName from the intent, shows a loading
 * dialog and starts MyAsnyTask, which fetches the document and posts it to handler. The handler
 * fills title, number, HTML body and attachment rows through setData, then closes the dialog.
 * Tapping an image goes through the injected JavaScript bridge to ShowWebImageActivity. Tapping an
 * attachment opens the downloaded file, or, after confirmation, starts a DownloadManager download
 * whose result returns to the same handler. Attachment ids, rows in attchmentView and entries in
 * news.getAttachment() share one index, so their order must stay aligned.
 */
package module.lyoayd.workNotice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.interfaces.OnSureListener;
import common.module.download.Attachment;
import common.module.download.DownloadManager;
import common.util.DownloadDialog;
import common.util.FileUtil;
import common.util.HtmlUtil;
import common.util.StatisticAnalysisUtil;
import common.util.ToastUtil;
import common.util.download.DownLoadAttachment;
import common.widget.ImageWebView.ShowWebImageActivity;
import common.widget.LoadingView;
import common.widget.dialog.SureOrCancelWithCustomTipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.data.OfficeDocumentBLImpl;
import module.lyoayd.workNotice.entity.OfficeDocument;

/**
 * 工作通知详情: 标题, 文号, 正文 (点图片看大图), 附件 (下载后用其他程序打开).
 * 列表的 adapter 传入 xlh 和 userName.
 */
public class OfficeDocumentDetailVC extends BaseVC {
	/** 详情取回后发给 handler 的消息 */
	private static final int REQUEST_GET_DOC_DETAIL_ID = 3;

	/**
	 * Set to this activity in onCreate; the listeners, the handler, openFile and the background
	 * request use it for toasts, inflation and starting activities.
	 */
	public Context context;
	/**
	 * Null until the handler receives a non-null detail; setData, initAttment and the
	 * download-done branch all read it.
	 */
	protected OfficeDocument news;
	private ImageView img_back;
	private TextView titleText;
	private TextView fwh_text;
	private WebView content_text;
	private LinearLayout fj_layout;
	/**
	 * One row per attachment, in the same order as news.getAttachment(), so the download-done
	 * branch can find a row by index.
	 */
	private List<LinearLayout> attchmentView;
	/**
	 * Used only to map a file extension to the icon resource of an attachment row.
	 */
	private DownLoadAttachment attachmentOperator;
	private String xlh;
	public String userName;
	/**
	 * Built around handler, which is where the DownloadManager.MSG_DOWNLOAD case is handled.
	 */
	private DownloadManager downloadManager;
	/** 下载过程对话框 */
	private Dialog mDialog;
	private LoadingView loadingView;
	/** 取详情的后台任务 */
	private MyAsnyTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_detail);
		// Must be set before the task runs and the listeners fire, since they read it.
		context = this;
		xlh = getIntent().getStringExtra("xlh");
		userName = getIntent().getStringExtra("userName");
		attachmentOperator = new DownLoadAttachment();
		// Created before any attachment row is built, because initAttment asks it for the download
		// directory to test whether each file already exists.
		downloadManager = new DownloadManager(handler);
		initViews();
		// Stays up until the handler's detail or 1000 case closes it; touches outside do not
		// dismiss it.
		loadingView = new LoadingView(context, R.style.dialog);
		loadingView.setCanceledOnTouchOutside(false);
		loadingView.startAnim();
		loadingView.show();
		task = new MyAsnyTask();
		// The detail request runs off the main thread; its result reaches the UI only through
		// handler.
		task.execute();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		img_back = (ImageView) findViewById(R.id.img_back);
		titleText = (TextView) findViewById(R.id.title_text);
		fwh_text = (TextView) findViewById(R.id.fwh_text);
		content_text = (WebView) findViewById(R.id.webview);
		// JavaScript is needed for the click-hook script injected in onPageFinished.
		content_text.getSettings().setJavaScriptEnabled(true);
		content_text.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Exposes a JavascriptInterface to page scripts as window.imagelistner; the injected
		// script calls its openImage with the clicked image's src.
		content_text.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
		content_text.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 页面加载完后给每张图片加点击事件, 点击时把图片地址交给本地接口
				view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");"
						+ "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.imagelistner.openImage(this.src);}}})()");
			}
		});
		fj_layout = (LinearLayout) findViewById(R.id.oa_document_attachment_layout);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Same finish-and-slide exit as the back key in onKeyDown.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
	}

	/**
	 * Dismisses only when loadingView exists and is showing, so repeated calls from the handler
	 * and onDestroy do nothing extra.
	 */
	private void closeDialog() {
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	/** 页面销毁时关闭加载对话框并取消未完成的详情请求 */
	@Override
	protected void onDestroy() {
		closeDialog();
		if (task != null) {
			// cancel(true) may interrupt the worker thread, and a cancelled AsyncTask skips
			// onPostExecute, so no detail message is posted after destroy.
			task.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * Called only from the handler once news is non-null; the body is prefixed with
	 * HtmlUtil.getReturnLine() and loaded with a null base URL.
	 */
	private void setData() {
		titleText.setText(news.getBt());
		titleText.setTextColor(Color.rgb(255, 0, 0));
		fwh_text.setText(news.getFwzh());
		content_text.loadDataWithBaseURL(null, HtmlUtil.getReturnLine() + news.getNr(), "text/html", "UTF-8", null);
		// Attachment rows are built only after news is set, because initAttment reads its list.
		initAttment();
	}

	@Override
	public String getPageName() {
		return "lyoa_receivedocument_detail";
	}

	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(context, ShowWebImageActivity.class);
			context.startActivity(intent);
		}
	}

	/** 用其他程序打开已下载的附件 */
	private void openFile(File attachmentFile) {
		try {
			Intent intent = new Intent();
			// NEW_TASK lets the viewer start in its own task rather than on top of this screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// The MIME type comes from FileUtil.getFileType on the absolute path, so Android
			// chooses an app that handles that type; Uri.fromFile gives a file URI.
			intent.setDataAndType(Uri.fromFile(attachmentFile), FileUtil.getFileType(attachmentFile.getAbsolutePath()));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
		}
	}

	/**
	 * Builds one row plus a divider per attachment into attachment_list, or hides the whole
	 * attachment section when the list is null or empty. Each attachment gets its list index as
	 * its id and that id is passed to the download, so the handler can parse msg.obj back into the
	 * index. Example: three attachments get ids "0", "1" and "2"; a finished download tagged "1"
	 * updates attchmentView.get(1) and reads news.getAttachment().get(1).
	 */
	private void initAttment() {
		List<Attachment> attachments = news.getAttachment();
		if (attachments == null || attachments.isEmpty()) {
			fj_layout.setVisibility(View.GONE);
			return;
		}
		attchmentView = new ArrayList<LinearLayout>();
		fj_layout.setVisibility(View.VISIBLE);
		LinearLayout fj_list = (LinearLayout) findViewById(R.id.attachment_list);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < attachments.size(); i++) {
			final Attachment attachment = attachments.get(i);
			LinearLayout att_layout = (LinearLayout) inflater.inflate(R.layout.info_attment_item, null);
			// Splits the download URL on dots and takes the last piece as the extension for the
			// icon, so "report.v2.pdf" gives "pdf"; a URL with no dot yields the whole URL.
			String[] strl = attachment.getDownloadUrl().split("\\.");
			ImageView fjIcon = (ImageView) att_layout.findViewById(R.id.attment_icon);
			fjIcon.setImageResource(attachmentOperator.SetAttachmentSource(strl[strl.length - 1]));
			((TextView) att_layout.findViewById(R.id.attment_title)).setText(attachment.getAttachmentName());
			ImageView attment_op_icon = (ImageView) att_layout.findViewById(R.id.attment_op_icon);
			// Overwrites any id the attachment already had with the row index.
			attachment.setAttachmentId(i + "");
			// The local path is the download directory plus the attachment's local file name;
			// whether it exists decides both the icon and the click action.
			final File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
			// app_exit_btn marks a file already on disk, app_download_btn one still to fetch.
			attment_op_icon.setBackgroundResource(attachmentFile.exists() ? R.drawable.app_exit_btn : R.drawable.app_download_btn);
			att_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_detail_click_download");
					// A downloaded file opens at once; otherwise the confirmation appears only
					// while the attachment is not already downloading, so taps during a download
					// do nothing.
					if (attachmentFile.exists()) {
						openFile(attachmentFile);
					} else if (!attachment.isDownloading()) {
						new SureOrCancelWithCustomTipsDialog(context, "下载 " + attachment.getAttachmentName(), new OnSureListener() {
							@Override
							public void onSure() {
								// The file name and the row index go to the download; a return of
								// 0 opens the progress dialog, any other value only shows a toast.
								int ret = downloadManager.download(attachment.getDownloadUrl(), attachmentFile.getName(),
										attachment.getAttachmentId());
								if (ret == 0) {
									// mDialog is replaced on each started download and dismissed
									// in the handler's MSG_DOWNLOAD case.
									mDialog = new DownloadDialog(context, R.style.dialog);
									mDialog.setCanceledOnTouchOutside(false);
									((TextView) mDialog.findViewById(R.id.download_name)).setText("下载中。。。");
									// The download_show part is hidden, leaving only the
									// in-progress text.
									mDialog.findViewById(R.id.download_show).setVisibility(View.GONE);
									mDialog.show();
								} else {
									ToastUtil.showMsg(context, "enpty");
								}
							}
						}).show();
					}
				}
			});
			fj_list.addView(att_layout);
			attchmentView.add(att_layout);
			// A 2-pixel light-gray divider follows every row, including the last.
			View line = new View(context);
			line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
			fj_list.addView(line);
		}
	}

	/**
	 * Fetches the detail with xlh and userName as parameters; onPostExecute forwards the result,
	 * null included, as REQUEST_GET_DOC_DETAIL_ID.
	 */
	public class MyAsnyTask extends AsyncTask<Object, Integer, OfficeDocument> {
		@Override
		protected OfficeDocument doInBackground(Object... arg0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("xlh", xlh);
			params.put("userName", userName);
			// A new OfficeDocumentBLImpl, built with the same handler and context, runs the
			// request on the background thread.
			return new OfficeDocumentBLImpl(handler, context).getDetail(params);
		}

		@Override
		protected void onPostExecute(OfficeDocument result) {
			// The result, null included, goes to handleMessage, which fills the page only when it
			// is non-null.
			handler.sendMessage(handler.obtainMessage(REQUEST_GET_DOC_DETAIL_ID, result));
		}
	}

	/**
	 * One entry point for the detail result, an error text under what 1000, and download results;
	 * created with the default constructor during construction, it runs on the main thread's
	 * looper.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_GET_DOC_DETAIL_ID:
				// A null detail still closes the dialog but leaves the page unfilled.
				if (msg.obj != null) {
					news = (OfficeDocument) msg.obj;
					setData();
				}
				closeDialog();
				break;
			case 1000:
				closeDialog();
				if (msg.obj != null) {
					String code = getResources().getString(R.string.load_error);
					// The error text in obj is shown as it is, except that when it equals the
					// load_error string the load_page_error string is shown instead.
					ToastUtil.showMsg(context, code.equals(msg.obj.toString())
							? getResources().getString(R.string.load_page_error) : msg.obj.toString());
				}
				break;
			case DownloadManager.MSG_DOWNLOAD:
				// The progress dialog is dismissed for both success and failure.
				mDialog.dismiss();
				if (msg.arg1 == DownloadManager.DOWNLOAD_DONE) {
					ToastUtil.showMsg(context, getResources().getString(R.string.app_downfinish));
					// msg.obj carries the attachment id, which initAttment set to the row index;
					// "2" selects the third attachment and its row.
					int index = Integer.parseInt(msg.obj + "");
					File attachmentFile = new File(downloadManager.getDownloadDir(), news.getAttachment().get(index).getLocalFileName());
					// Only when the file is really on disk does the row switch to the downloaded
					// icon and the file open.
					if (attachmentFile.exists()) {
						attchmentView.get(index).findViewById(R.id.attment_op_icon).setBackgroundResource(R.drawable.app_exit_btn);
						openFile(attachmentFile);
					}
				} else {
					ToastUtil.showMsg(context, getResources().getString(R.string.download_faield));
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) finishes with the slide animation; the event
		// still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
