/*
 * Shows one document's detail. onCreate reads the xlh and userName extras, shows a loading dialog
 * and starts MyAsnyTask, whose result reaches the handler as a REQUEST_GET_DOC_DETAIL_ID message.
 * The handler stores the result in news and calls setData, which fills the title, the number line
 * and the WebView and builds one row per attachment. Tapping a row either opens an already
 * downloaded file in an external viewer or, after confirmation, starts a DownloadManager download
 * whose result messages return to the same handler. After each page load, injected JavaScript
 * sends image taps to openImage.
 */
package module.lyoayd.filePass;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import module.lyoayd.filePass.data.OfficeDocumentBLImpl;
import module.lyoayd.filePass.entity.OfficeDocument;

/** 详细信息 */
public class OfficeDocumentDetailVC extends BaseVC {
	private ImageView img_back;
	private TextView titleText, fwh_text;
	private WebView content_text;
	private LinearLayout fj_layout;
	// 布局当前上下文
	public Context context;
	/**
	 * Shared across loop iterations in initAttment, so a URL that splits into no parts reuses the
	 * previous attachment's extension.
	 */
	private String typeStr = "";

	private LinearLayout fj_list;
	/**
	 * Filled in the same order as news.getAttachment(), so one index picks both an attachment and
	 * its row in the download-done branch.
	 */
	private List<LinearLayout> attchmentView;
	private DownLoadAttachment attachmentOperator;
	private DownloadManager downloadManager;
	// 附件下载框--------------------------------------------
	private Dialog mDialog;// 下载弹出框
	/**
	 * Kept so onDestroy can cancel a detail request that is still running.
	 */
	private MyAsnyTask task;
	private LoadingView loadingView;
	/**
	 * Null until the detail message arrives; setData, initAttment and the download-done branch all
	 * read it.
	 */
	protected OfficeDocument news;
	private String xlh;
	public String userName;

	/**
	 * 响应事件
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 下载消息
			case DownloadManager.MSG_DOWNLOAD:
				// For download messages, arg1 carries the outcome; any other arg1 leaves the
				// message unhandled here.
				switch (msg.arg1) {
				// 下载完成
				case DownloadManager.DOWNLOAD_DONE:
					ToastUtil.showMsg(context,
							getResources().getString(R.string.app_downfinish));
					mDialog.dismiss();
					// msg.obj holds the id passed to download(), which initAttment sets to the
					// attachment's index, so it parses back to a position; for example, "2" is the
					// third attachment.
					int position = Integer.parseInt(msg.obj.toString());
					if (news.getAttachment().size() >= position) {
						Attachment attachment = null;
						attachment = news.getAttachment().get(position);
						File attachmentFile = new File(
								downloadManager.getDownloadDir(),
								attachment.getLocalFileName());
						String mimetype = FileUtil.getFileType(attachmentFile
								.getAbsolutePath());
						// A finished file switches the row's button to app_exit_btn, the same
						// drawable initAttment gives rows whose file already exists.
						if (attachmentFile.exists()) {
							LinearLayout att_layout = attchmentView
									.get(position);
							ImageView attment_op_icon = (ImageView) att_layout
									.findViewById(R.id.attment_op_icon);
							attment_op_icon
									.setBackgroundResource(R.drawable.app_exit_btn);
						}
						// The file is handed to whichever app handles the MIME type from
						// FileUtil.getFileType; if none does, the catch shows app_other_open
						// instead.
						if (attachmentFile.exists()) {
							try {
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setAction(android.content.Intent.ACTION_VIEW);
								intent.addCategory("android.intent.category.DEFAULT");
								Uri uri = Uri.fromFile(attachmentFile);
								intent.setDataAndType(uri, mimetype);
								context.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
								ToastUtil.showMsg(context, getResources()
										.getString(R.string.app_other_open));
							}
						}
					}

					break;
				// 下载失败
				case DownloadManager.DOWNLOAD_FAILED:
					ToastUtil.showMsg(context, getResources().getString(
							R.string.download_faield));
					// Both outcomes dismiss the dialog that was created when download() returned
					// 0.
					mDialog.dismiss();
					break;
				}
				break;
			// 详情加载完成
			case Constants.REQUEST_GET_DOC_DETAIL_ID:
				// A null result skips setData and leaves the page empty, but the loading dialog is
				// still closed below.
				if (msg.obj != null) {
					news = (OfficeDocument) msg.obj;
					setData();
				}
				closeDialog();
				break;
			// 加载出错
			case 1000:
				closeDialog();
				if (msg.obj != null) {
					String code = getResources().getString(R.string.load_error);
					// An error equal to the load_error string is replaced by the load_page_error
					// text; any other text is shown as is.
					if (code.equals(msg.obj.toString())) {
						ToastUtil.showMsg(
								context,
								getResources().getString(
										R.string.load_page_error));
					} else {
						ToastUtil.showMsg(context, msg.obj.toString());
					}
				}
				break;
			}

			// Every message, handled or not, is still passed to the base Handler.
			super.handleMessage(msg);

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_detail);
		// Order matters: context must be set before showDialog and the task use it.
		// downloadManager must exist before initAttment asks for its download directory, and the
		// views must exist before the result reaches setData. The dialog is shown before fillData
		// so closeDialog has something to dismiss.
		context = this;
		xlh = getIntent().getStringExtra("xlh");
		userName = getIntent().getStringExtra("userName");
		attachmentOperator = new DownLoadAttachment();
		downloadManager = new DownloadManager(handler);
		initViews();
		showDialog();
		fillData();
		setListener();
	}

	@SuppressLint("JavascriptInterface")
	public void initViews() {
		img_back = (ImageView) findViewById(R.id.img_back);
		titleText = (TextView) findViewById(R.id.title_text);
		fwh_text = (TextView) findViewById(R.id.fwh_text);
		content_text = (WebView) findViewById(R.id.webview);
		// JavaScript must be on for the javascript: URL run by addImageClickListner and for page
		// calls to the imagelistner object registered below.
		content_text.getSettings().setJavaScriptEnabled(true);
		content_text.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 设置布局算法，重新排列文本，可以强制换行

		// 接口
		content_text.addJavascriptInterface(new JavascriptInterface(this),
				"imagelistner");
		content_text.setWebViewClient(new MyWebViewClient());
		fj_layout = (LinearLayout) findViewById(R.id.oa_document_attachment_layout);
	}

	/**
	 * 显示加载对话框
	 */
	private void showDialog() {
		loadingView = new LoadingView(context, R.style.dialog);
		// Outside taps cannot dismiss it; only closeDialog does, on result, on error or on
		// destroy.
		loadingView.setCanceledOnTouchOutside(false);
		loadingView.startAnim();
		loadingView.show();
	}

	private void closeDialog() {
		// The isShowing check lets this run more than once, for example from both the result
		// message and onDestroy.
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	/**
	 * 页面销毁时关闭加载对话框并取消未完成的详情请求
	 */
	@Override
	protected void onDestroy() {
		closeDialog();
		if (task != null) {
			// A cancelled AsyncTask does not call onPostExecute, so no detail message is posted
			// after the activity is gone.
			task.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * 添加监听器
	 */
	private void setListener() {
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		});
	}

	/**
	 * 获取数据
	 * 
	 */
	public void fillData() {
		task = new MyAsnyTask();
		task.execute();
	}

	/**
	 * 为View填充数据并设置监听器
	 */
	private void setData() {
		titleText.setText(news.getBt());
		titleText.setTextColor(Color.rgb(255, 0, 0));
		fwh_text.setText(news.getFwzh());
		// The HTML from getNr is loaded with no base URL, after the prefix from
		// HtmlUtil.getReturnLine(); its images are wired for taps in onPageFinished.
		content_text.loadDataWithBaseURL(null, HtmlUtil.getReturnLine()
				+ news.getNr(), "text/html", "UTF-8", null);
		// Attachment rows are built only now, because initAttment reads news.
		initAttment();
	}

	/**
	 * 获取所有的html图片地址并添加点击监听;
	 */
	private void addImageClickListner() {
		// Each img element gets an onclick that passes its src to imagelistner.openImage; images
		// added after this runs get no handler.
		content_text
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"img\"); "
						+ "for(var i=0;i<objs.length;i++)  " + "{"
						+ "    objs[i].onclick=function()  "
						+ "    {  "
						+ "        window.imagelistner.openImage(this.src);  "
						+ "    }  " + "}" + "})()");
	}

	/**
	 * 初始化附件列表数据 当附件的列表大于0就会有记录显示
	 */
	private void initAttment() {
		// A null or empty attachment list hides the whole attachment section in the else branch.
		if (news.getAttachment() != null && news.getAttachment().size() > 0) {
			attchmentView = new ArrayList<LinearLayout>();
			fj_layout.setVisibility(View.VISIBLE);
			fj_list = (LinearLayout) findViewById(R.id.attachment_list);
			LayoutInflater inflater = LayoutInflater.from(context);
			for (int i = 0; i < news.getAttachment().size(); i++) {
				final Attachment attachment = news.getAttachment().get(i);
				LinearLayout att_layout = (LinearLayout) inflater.inflate(
						R.layout.info_attment_item, null);
				// 判断文件类型
				ImageView fjIcon = (ImageView) att_layout
						.findViewById(R.id.attment_icon);
				// The extension is the text after the last dot of the download URL; for example,
				// "files/report.pdf" gives "pdf", and a URL with no dot yields the whole URL.
				// SetAttachmentSource turns it into the icon resource.
				String[] strl = attachment.getDownloadUrl().split("\\.");
				if (strl.length > 0) {
					typeStr = strl[strl.length - 1];
				}
				int icon = attachmentOperator.SetAttachmentSource(typeStr);
				fjIcon.setImageResource(icon);
				TextView fjText = (TextView) att_layout
						.findViewById(R.id.attment_title);
				fjText.setText(attachment.getAttachmentName());
				// 判断是下载还是打开
				final ImageView attment_op_icon = (ImageView) att_layout
						.findViewById(R.id.attment_op_icon);
				// 设置附件ID
				attachment.setAttachmentId(i + "");
				// The index just stored as the attachment id is what download() receives and what
				// the done-message branch parses back as a position. Whether the local file exists
				// picks both the icon and whether a tap opens or downloads.
				final File attachmentFile = new File(
						downloadManager.getDownloadDir(),
						attachment.getLocalFileName());
				if (attachmentFile.exists()) {
					attment_op_icon
							.setBackgroundResource(R.drawable.app_exit_btn);
				} else {
					attment_op_icon
							.setBackgroundResource(R.drawable.app_download_btn);
				}
				att_layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						StatisticAnalysisUtil
								.countKeyEvent(context,
										"lyoa_receiveDocument_list_detail_click_download");
						// 检查此文件是否被下载或正在下载
						if (attachmentFile.exists()) {
							// An existing local file is opened directly, using the same viewer
							// intent as the download-done branch.
							try {
								String mimetype = FileUtil
										.getFileType(attachmentFile
												.getAbsolutePath());
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setAction(android.content.Intent.ACTION_VIEW);
								intent.addCategory("android.intent.category.DEFAULT");
								Uri uri = Uri.fromFile(attachmentFile);
								intent.setDataAndType(uri, mimetype);
								context.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
								ToastUtil.showMsg(context, getResources()
										.getString(R.string.app_other_open));
							}
						} else {
							// No confirmation dialog appears while this attachment is marked as
							// downloading, so a repeated tap does nothing.
							if (!attachment.isDownloading()) {
								new SureOrCancelWithCustomTipsDialog(context, "下载 "
										+ attachment.getAttachmentName(),
										new OnSureListener() {
											@Override
											public void onSure() {
												// download() gets the URL, the name after
												// toLocalFileName and the index id; its return code
												// picks the branch below.
												int ret = downloadManager
														.download(
																attachment
																		.getDownloadUrl(),
																toLocalFileName(attachment
																				.getLocalFileName()),
																attachment
																		.getAttachmentId());
												switch (ret) {
												// 开始下载
												case 0:
													// The dialog is kept in mDialog so the handler can
													// dismiss it when the download finishes or fails;
													// its download_show view is hidden.
													mDialog = new DownloadDialog(
															context,
															R.style.dialog);
													mDialog.setCanceledOnTouchOutside(false);
													((TextView) mDialog
															.findViewById(R.id.download_name))
															.setText("下载中。。。");
													mDialog.findViewById(
															R.id.download_show)
															.setVisibility(
																	View.GONE);
													mDialog.show();
													break;
												// 下载地址为空
												case 1:
													ToastUtil.showMsg(context,
															"enpty");
													break;
												}
											}
										}).show();
							}
						}
					}
				});
				fj_list.addView(att_layout);
				attchmentView.add(att_layout);
				// Each row is followed by a full-width, 2-pixel light gray divider, including the
				// last row.
				View line = new View(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 2);
				line.setLayoutParams(params);
				line.setBackgroundColor(getResources().getColor(
						R.color.lyyd_light_gray));
				fj_list.addView(line);
			}
		} else {
			fj_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 将附件名转换为下载目录中的单个文件名
	 */
	private static String toLocalFileName(String name) {
		// Both separator characters become underscores, and a name that is exactly "." or ".."
		// becomes "_" or "__"; for example, "a/b\c" turns into "a_b_c".
		String fileName = name.replace('/', '_').replace('\\', '_');
		if (".".equals(fileName) || "..".equals(fileName)) {
			fileName = fileName.replace('.', '_');
		}
		return fileName;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press finishes with the right-slide animation, and
		// held-key repeats are skipped here. Every event still reaches super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 异步更新任务
	 */
	public class MyAsnyTask extends AsyncTask<Object, Integer, OfficeDocument> {
		@Override
		protected OfficeDocument doInBackground(Object... params) {

			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("xlh", xlh);
			paramsMap.put("userName", userName);
			// A new business-layer object is built for each run and given the activity's handler.
			OfficeDocumentBLImpl service = new OfficeDocumentBLImpl(handler,
					context);
			return service.getDetail(paramsMap);

		}

		protected void onPostExecute(OfficeDocument result) {
			super.onPostExecute(result);
			// The result, possibly null, is routed through the handler, so all detail handling
			// lives in its switch.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_DETAIL_ID, result);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Only onPageFinished adds behaviour; the other overrides re-enable JavaScript or defer to the
	 * base class.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// Runs after the content from loadDataWithBaseURL has loaded, once the img elements
			// exist.
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	// 注入js函数监听
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * The annotation exposes openImage to page scripts; the tapped image's src is passed to
		 * ShowWebImageActivity in the "image" extra.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			System.out.println(img);
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(context, ShowWebImageActivity.class);
			context.startActivity(intent);
			System.out.println(img);
		}
	}

	@Override
	public String getPageName() {
		return "lyoa_receivedocument_detail";
	}

}
