/*
 * Shows one announcement: onCreate reads xlh and userName from the intent, shows a loading dialog
 * and fetches the detail in a background task, whose result is posted to handler as MSG_DETAIL.
 * The handler closes the loading dialog and calls setData, which fills the title, department, time
 * and HTML body and builds one row per attachment. A row opens a file already downloaded or, after
 * confirmation, starts a download through DownloadManager, which reports to the same handler. On
 * success the row's icon is switched and the file is opened; messages with code 1000 carry an
 * error text to show.
 */
package module.lyoayd.announcementj;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.webkit.WebView;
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
import common.util.ToastUtil;
import common.util.download.DownLoadAttachment;
import common.widget.LoadingView;
import common.widget.dialog.SureOrCancelWithCustomTipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.data.AnnouncementBLImpl;
import module.lyoayd.announcementj.entity.Announcement;

/**
 * 通知公告详情: 标题, 发布部门, 发布时间, 正文 (HTML), 附件 (下载后用其他程序打开). adapter 传入 xlh 和 userName.
 */
@SuppressLint("HandlerLeak")
public class AnnouncementDetailVC extends BaseVC {
	/**
	 * Kept apart from the codes 1000 and DownloadManager.MSG_DOWNLOAD that the same handler
	 * receives.
	 */
	private static final int MSG_DETAIL = 3;

	private Context context;
	private String xlh;
	private String userName;
	private Announcement ann;
	/**
	 * Rows are added in attachment order, so the index carried by a download message picks both
	 * the attachment and its row.
	 */
	private List<LinearLayout> attchmentView = new ArrayList<LinearLayout>();
	private DownloadManager downloadManager;
	private Dialog mDialog;
	private LoadingView loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_detail);
		context = this;
		xlh = getIntent().getStringExtra("xlh");
		userName = getIntent().getStringExtra("userName");
		// The manager gets the handler, so download results arrive as MSG_DOWNLOAD messages.
		downloadManager = new DownloadManager(handler);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		// An outside tap cannot close the loading dialog; closeDialog closes it once a result, an
		// error or onDestroy arrives.
		loadingView = new LoadingView(context, R.style.dialog);
		loadingView.setCanceledOnTouchOutside(false);
		loadingView.startAnim();
		loadingView.show();
		new AsyncTask<Object, Integer, Announcement>() {
			@Override
			protected Announcement doInBackground(Object... arg0) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("xlh", xlh);
				params.put("userName", userName);
				// Runs off the UI thread; the business layer also gets the handler, through which
				// messages can reach handleMessage.
				return new AnnouncementBLImpl(handler, context).getAnnDetail(params);
			}

			@Override
			protected void onPostExecute(Announcement result) {
				// onPostExecute runs on the UI thread; posting through the handler keeps all
				// result handling in handleMessage, where a null result only closes the loading
				// dialog.
				handler.sendMessage(handler.obtainMessage(MSG_DETAIL, result));
			}
		}.execute();
	}

	private void setData() {
		((TextView) findViewById(R.id.ann_detail_title)).setText(ann.getBt());
		((TextView) findViewById(R.id.ann_detail_department)).setText(ann.getBmmc());
		((TextView) findViewById(R.id.ann_detail_time)).setText(getString(R.string.ann_detail_publish, ann.getFbsj()));
		((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, HtmlUtil.getReturnLine() + ann.getNr(),
				"text/html", "UTF-8", null);
		// With no attachments, the attachment section keeps the visibility its layout gives it.
		List<Attachment> attachments = ann.getAttachment();
		if (attachments == null || attachments.isEmpty()) {
			return;
		}
		findViewById(R.id.ann_detail_attachment_layout).setVisibility(View.VISIBLE);
		LinearLayout fj_list = (LinearLayout) findViewById(R.id.attachment_list);
		LayoutInflater inflater = LayoutInflater.from(context);
		DownLoadAttachment attachmentOperator = new DownLoadAttachment();
		for (int i = 0; i < attachments.size(); i++) {
			final Attachment attachment = attachments.get(i);
			// The id is the list index as a string, for example "2" for the third attachment; the
			// MSG_DOWNLOAD case parses msg.obj as this index.
			attachment.setAttachmentId(i + "");
			LinearLayout att_layout = (LinearLayout) inflater.inflate(R.layout.info_attment_item, null);
			// The text after the last dot picks the icon, for example "pdf" from
			// "files/report.pdf"; a URL with no dot passes the whole URL.
			String[] parts = attachment.getDownloadUrl().split("\\.");
			((ImageView) att_layout.findViewById(R.id.attment_icon))
					.setImageResource(attachmentOperator.SetAttachmentSource(parts[parts.length - 1]));
			((TextView) att_layout.findViewById(R.id.attment_title)).setText(attachment.getAttachmentName());
			// Existence is checked here for the icon and again on each tap.
			final File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
			att_layout.findViewById(R.id.attment_op_icon).setBackgroundResource(
					attachmentFile.exists() ? R.drawable.app_exit_btn : R.drawable.app_download_btn);
			att_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A file downloaded after the row was built opens directly on the next tap.
					if (attachmentFile.exists()) {
						openFile(attachmentFile);
					} else if (!attachment.isDownloading()) {
						new SureOrCancelWithCustomTipsDialog(context, "下载 " + attachment.getAttachmentName(), new OnSureListener() {
							@Override
							public void onSure() {
								// The progress dialog appears only when download() returns 0.
								if (downloadManager.download(attachment.getDownloadUrl(), attachmentFile.getName(),
										attachment.getAttachmentId()) == 0) {
									mDialog = new DownloadDialog(context, R.style.dialog);
									mDialog.setCanceledOnTouchOutside(false);
									((TextView) mDialog.findViewById(R.id.download_name)).setText("下载中。。。");
									// Hides the download_show view of the progress dialog.
									mDialog.findViewById(R.id.download_show).setVisibility(View.GONE);
									mDialog.show();
								}
							}
						}).show();
					}
				}
			});
			fj_list.addView(att_layout);
			attchmentView.add(att_layout);
			// A 2px separator follows every row, the last one included.
			View line = new View(context);
			line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
			fj_list.addView(line);
		}
	}

	/** 用其他程序打开已下载的附件 */
	private void openFile(File attachmentFile) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Without ACTIVITY_NEW_TASK, starting an activity from a non-activity context fails;
			// the flag is kept here as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The MIME type comes from FileUtil by the file's path, so the system offers apps able
			// to open that type.
			intent.setDataAndType(Uri.fromFile(attachmentFile), FileUtil.getFileType(attachmentFile.getAbsolutePath()));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app handles the type; a toast replaces the crash.
			ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
		}
	}

	private void closeDialog() {
		// Called from the handler and from onDestroy, so it can run more than once; only a dialog
		// still showing is dismissed.
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	/** 页面销毁时关闭加载对话框, 以免窗口泄漏 */
	@Override
	protected void onDestroy() {
		closeDialog();
		super.onDestroy();
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DETAIL:
				closeDialog();
				// A null result leaves the page empty after the loading dialog closes.
				if (msg.obj != null) {
					ann = (Announcement) msg.obj;
					setData();
				}
				break;
			case 1000:
				closeDialog();
				if (msg.obj != null) {
					String error = getResources().getString(R.string.load_error);
					// The generic load_error text is replaced by the page-level message; any other
					// text is shown as it is.
					ToastUtil.showMsg(context, error.equals(msg.obj.toString())
							? getResources().getString(R.string.load_page_error) : msg.obj.toString());
				}
				break;
			case DownloadManager.MSG_DOWNLOAD:
				// The progress dialog closes for both success and failure.
				mDialog.dismiss();
				if (msg.arg1 == DownloadManager.DOWNLOAD_DONE) {
					ToastUtil.showMsg(context, getResources().getString(R.string.app_downfinish));
					// msg.obj is turned into a string and parsed back into the index set as the
					// attachment id.
					int index = Integer.parseInt(msg.obj + "");
					File attachmentFile = new File(downloadManager.getDownloadDir(),
							ann.getAttachment().get(index).getLocalFileName());
					// The row now shows the open icon, matching what a rebuilt row would show for
					// an existing file.
					attchmentView.get(index).findViewById(R.id.attment_op_icon).setBackgroundResource(R.drawable.app_exit_btn);
					openFile(attachmentFile);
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
		// Only the first back event, not key repeats, finishes with the slide-out animation; super
		// still receives every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return "lyoa_announcement_detail";
	}
}
