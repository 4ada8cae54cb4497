/*
 * Shows one sent document: its number as a ".doc" title that can be opened or downloaded, plus a
 * list of attachments, each opened from the local attachment folder or fetched through
 * AttmentDownDialog. onCreate takes one of two paths. When Is_FromMsg is "true", GetDetailTask
 * fetches the document and handler gets it under REQUEST_GET_DOC_DETAIL_ID. Otherwise the content,
 * number and a packed attachment string come from intent extras. Both paths then call initViews,
 * setData, setListener and ChangeStatus in that order, because the later steps use views that
 * initViews looks up. The handler also turns code 889 into row icon updates and code 1000 into an
 * error toast and error layout.
 */
package module.lyoayd.officesenddocumentj;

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
import common.util.FileUtil;
import common.util.ToastUtil;
import common.widget.AttmentDownDialog;
import common.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.data.OfficeDocumentBLImpl;
import module.lyoayd.officesenddocumentj.entity.Attachment;
import module.lyoayd.officesenddocumentj.entity.ChangeStatusInfo;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;

public class OfficeDocumentDetailVC extends BaseVC {

	/**
	 * Document key sent with both the detail request and the change-status request.
	 */
	private String xlh;
	/**
	 * Only the text "true", in any case, counts as opened from a message. It changes both how data
	 * is loaded and where back navigation goes.
	 */
	private String Is_FromMsg;
	/**
	 * Passed as the source argument when the main document is downloaded, where attachments pass
	 * their address.
	 */
	private String nr;
	private String wh;
	private String fjmc;
	/**
	 * Packed attachment list from the extras, in the form "name,address;name,address".
	 */
	private String DownList;
	private LinearLayout none_content, fj_layout, fj_list, head_layout;
	private ImageView download_img, title_img;
	public Context context;
	private ImageView img_back;
	private TextView titleText;
	private LoadingView loadingView;
	/**
	 * Starts empty and is replaced wholesale by the fetched document's attachments on the message
	 * path.
	 */
	private List<Attachment> MyDownList = new ArrayList<Attachment>();
	/**
	 * Holds one row per MyDownList entry, in the same order, so handler case 889 can find a row by
	 * index.
	 */
	private List<LinearLayout> attchmentView;

	// 用户名
	private String userName, moduleName;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_officesenddocumentj_detail);
		context = this;
		xlh = getIntent().getStringExtra("xlh");
		userName = getIntent().getStringExtra("userName");
		moduleName = getIntent().getStringExtra("moduleName");
		Is_FromMsg = getIntent().getStringExtra("Is_FromMsg");
		// Null or any other value reads the extras instead of fetching.
		if (Is_FromMsg != null && Is_FromMsg.equalsIgnoreCase("true")) {
			GetDetail();
		} else {
			nr = getIntent().getStringExtra("nr");
			fjmc = getIntent().getStringExtra("fjmc");
			DownList = getIntent().getStringExtra("DownList");
			wh = getIntent().getStringExtra("wh");
			// The length check skips null and strings of two characters or fewer. Each ';' group
			// is split at ',' into name then address, so "a.pdf,u1;b.doc,u2" gives two
			// attachments. Every group must contain a comma, since index 1 is read.
			if (DownList != null && DownList.length() > 2) {
				String groupSeparator = "\\;";
				String DownListGroup[] = DownList.split(groupSeparator);
				for (int i = 0; i < DownListGroup.length; i++) {
					Attachment att = new Attachment();
					String fieldSeparator = "\\,";
					String ContentGroup[] = DownListGroup[i].split(fieldSeparator);
					att.setDz(ContentGroup[1]);
					att.setMc(ContentGroup[0]);
					MyDownList.add(att);
				}
			}
			// Views must exist before setData and setListener use them. ChangeStatus then sends
			// the same user and xlh to the change-status request.
			initViews();
			setData();
			setListener();
			ChangeStatus();
		}

	}

	public void initViews() {
		img_back = (ImageView) findViewById(R.id.img_back);
		titleText = (TextView) findViewById(R.id.title_text);
		fj_layout = (LinearLayout) findViewById(R.id.minutes_attachment_layout);
		fj_list = (LinearLayout) findViewById(R.id.attachment_list);
		none_content = (LinearLayout) findViewById(R.id.none_meetingminutes_detail);
		download_img = (ImageView) findViewById(R.id.download_img);
		head_layout = (LinearLayout) findViewById(R.id.head_layout);
		title_img = (ImageView) findViewById(R.id.title_img);
		// If the main document already exists under docFileName in the attachment folder, the
		// download icon starts as finished.
		File f = new File(common.core.Constants.ATTMENT_PATH + "/" + docFileName());
		if (f.exists()) {
			download_img.setImageResource(R.drawable.finish_icon);
		}
	}

	public void ChangeStatus() {
		ChangeStatusTask task = new ChangeStatusTask();
		task.execute();
	}

	/**
	 * Calls service.ChangeStatus off the UI thread. onPostExecute then posts the result to handler
	 * under REQUEST_CHANGE_STATUS_ID.
	 */
	public class ChangeStatusTask extends AsyncTask<Object, Integer, ChangeStatusInfo> {

		@Override
		protected ChangeStatusInfo doInBackground(Object... params) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("userName", userName);
			p.put("xlh", xlh);
			// The service is built with this activity's handler and context.
			OfficeDocumentBLImpl service = new OfficeDocumentBLImpl(handler, context);
			return service.ChangeStatus(p);
		}

		@Override
		protected void onPostExecute(ChangeStatusInfo result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_CHANGE_STATUS_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}

	public void GetDetail() {
		GetDetailTask task = new GetDetailTask();
		task.execute();
	}

	/**
	 * Fetches the document in the background. onPostExecute runs on the UI thread and forwards the
	 * result, and handler ignores a null result.
	 */
	public class GetDetailTask extends AsyncTask<Object, Integer, OfficeDocument> {

		@Override
		protected OfficeDocument doInBackground(Object... params) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("userName", userName);
			p.put("xlh", xlh);
			OfficeDocumentBLImpl service = new OfficeDocumentBLImpl(handler, context);
			return service.getDetail(p);
		}

		@Override
		protected void onPostExecute(OfficeDocument result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_DETAIL_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}

	/**
	 * Dispatcher on the main thread for task results and for download and error codes. Every
	 * branch ends in super.handleMessage.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Concatenating with "" turns a null field into the text "null", so a missing number
			// gives "null.doc".
			case Constants.REQUEST_GET_DOC_DETAIL_ID:
				if (msg.obj != null) {
					OfficeDocument officeDocument = (OfficeDocument) msg.obj;
					nr = officeDocument.getContent() + "";
					fjmc = officeDocument.getFjmc() + "";
					wh = officeDocument.getDocumentNum() + "";
					// initAttment builds one row per entry of this list, so it must be set before
					// initViews and setData run.
					MyDownList = officeDocument.getBpm_attachment();
					initViews();
					setData();
					setListener();
					ChangeStatus();
				}
				break;
			// 附件下载
			case 889:
				// msg.obj must be a Bundle carrying "filePath" and "fileUrl".
				if (msg != null) {
					Bundle bundle = (Bundle) msg.obj;
					File file = new File(bundle.getString("filePath"));
					// Rows are matched by attachment address, and the code relies on attchmentView
					// lining up with MyDownList. For example, a fileUrl equal to entry 2's dz
					// marks row 2 as downloaded.
					if (MyDownList != null && MyDownList.size() > 0) {
						for (int i = 0; i < MyDownList.size(); i++) {
							if (MyDownList.get(i).getDz().equals(bundle.getString("fileUrl"))) {
								LinearLayout fj_layout = attchmentView.get(i);
								ImageView img = (ImageView) fj_layout.findViewById(R.id.attment_op_icon);
								img.setBackgroundResource(R.drawable.downloaded_icon);
							}
						}
					} else {
						for (int i = 0; i < MyDownList.size(); i++) {
							if (MyDownList.get(i).getDz().equals(bundle.getString("fileUrl"))) {
								LinearLayout fj_layout = attchmentView.get(i);
								ImageView img = (ImageView) fj_layout.findViewById(R.id.attment_op_icon);
								img.setBackgroundResource(R.drawable.downloading_icon);
							}
						}
					}
				}
				break;
			// The text of msg.obj is compared with the load_error string. A match shows the
			// load_page_error toast, and anything else is shown as it is.
			case 1000:
				if (msg.obj != null) {
					String error = OfficeDocumentDetailVC.this.getResources().getString(R.string.load_error);
					if (error.equals(msg.obj.toString())) {
						ToastUtil.showMsg(context,
								OfficeDocumentDetailVC.this.getResources().getString(R.string.load_page_error));
					} else {
						ToastUtil.showMsg(context, msg.obj.toString());
					}
				}
				((ScrollView) findViewById(R.id.meetingminutes_detail)).setVisibility(View.GONE);
				// The detail scroll view is hidden and the empty layout switches to the
				// service-error image and text. This happens even when msg.obj is null.
				showNoneLayout(findViewById(R.id.none_meetingminutes_detail), "serviceError");
				closeDialog();
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Dismisses the loading view only when it exists and is showing, so it does nothing otherwise.
	 */
	private void closeDialog() {
		if (loadingView != null && loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	/**
	 * Needs initViews to have run first, because all four views come from it.
	 */
	private void setListener() {
		img_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//系统消息进入
				if (Is_FromMsg != null && Is_FromMsg.equalsIgnoreCase("true")) {
					finish();
				} else {
					// Opened from the list, so the list screen is restarted with the same user and
					// module, and the transition slides out to the right.
					Intent intent = new Intent(OfficeDocumentDetailVC.this, OfficeDocumentListVC.class);
					intent.putExtra("userName", userName);
					intent.putExtra("moduleName", moduleName);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
			}
		});

		// If docFileName exists in the attachment folder, it is opened with an app registered for
		// its MIME type. Otherwise AttmentDownDialog downloads it with nr as the source, and
		// success switches the icon to finished.
		download_img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				File f = new File(common.core.Constants.ATTMENT_PATH + "/" + docFileName());
				if (f.exists()) {
					String mimetype = FileUtil.getFileType(f.getAbsolutePath());
					try {
						Intent intent = new Intent();
						// If no app can view the file, startActivity throws. The catch turns that
						// into a toast asking the user to install one.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction("android.intent.action.VIEW");
						intent.setDataAndType(Uri.fromFile(f), mimetype);
						context.startActivity(intent);
					} catch (Exception e) {
						ToastUtil.showMsg(context, "请安装可以打开该文件格式的第三方应用");
					}
				} else {
					AttmentDownDialog dialog = new AttmentDownDialog(context, R.style.dialog, Constants.ATT_MODULE,
							docFileName(), nr);
					dialog.setAttmentDownListener(new AttmentDownDialog.AttmentDownListener() {

						@Override
						public void downResult(boolean result) {
							if (result) {
								download_img.setImageResource(R.drawable.finish_icon);
							}

						}
					});
					dialog.show();
				}

			}
		});

		// Tapping the header does the same as tapping the download icon. Its success also updates
		// download_img.
		head_layout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				File f = new File(common.core.Constants.ATTMENT_PATH + "/" + docFileName());
				if (f.exists()) {
					String mimetype = FileUtil.getFileType(f.getAbsolutePath());
					try {
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction("android.intent.action.VIEW");
						intent.setDataAndType(Uri.fromFile(f), mimetype);
						context.startActivity(intent);
					} catch (Exception e) {
						ToastUtil.showMsg(context, "请安装可以打开该文件格式的第三方应用");
					}
				} else {
					AttmentDownDialog dialog = new AttmentDownDialog(context, R.style.dialog, Constants.ATT_MODULE,
							docFileName(), nr);
					dialog.setAttmentDownListener(new AttmentDownDialog.AttmentDownListener() {

						@Override
						public void downResult(boolean result) {
							if (result) {
								download_img.setImageResource(R.drawable.finish_icon);
							}

						}
					});
					dialog.show();
				}
			}
		});
		// The title image repeats the same open-or-download behaviour.
		title_img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				File f = new File(common.core.Constants.ATTMENT_PATH + "/" + docFileName());
				if (f.exists()) {
					String mimetype = FileUtil.getFileType(f.getAbsolutePath());
					try {
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction("android.intent.action.VIEW");
						intent.setDataAndType(Uri.fromFile(f), mimetype);
						context.startActivity(intent);
					} catch (Exception e) {
						ToastUtil.showMsg(context, "请安装可以打开该文件格式的第三方应用");
					}
				} else {
					AttmentDownDialog dialog = new AttmentDownDialog(context, R.style.dialog, Constants.ATT_MODULE,
							docFileName(), nr);
					dialog.setAttmentDownListener(new AttmentDownDialog.AttmentDownListener() {

						@Override
						public void downResult(boolean result) {
							if (result) {
								download_img.setImageResource(R.drawable.finish_icon);
							}

						}
					});
					dialog.show();
				}
			}
		});
	}

	private void setData() {
		// The title is the document number plus ".doc", so a wh of "X/2" shows "X/2.doc".
		titleText.setText(wh + ".doc");
		initAttment();
	}

	private String docFileName() {
		// Replaces both kinds of slash with '_', so "X/2" becomes "X_2.doc". Every existence
		// check, open and download of the main document uses this name.
		return (wh + ".doc").replace('/', '_').replace('\\', '_');
	}

	/**
	 * 返回键监听器
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down acts, not auto-repeats. The event is still passed to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (Is_FromMsg != null && Is_FromMsg.equalsIgnoreCase("true")) {
				finish();
			} else {
				Intent intent = new Intent(OfficeDocumentDetailVC.this, OfficeDocumentListVC.class);
				intent.putExtra("userName", userName);
				intent.putExtra("moduleName", moduleName);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * "noneData" and "serviceError" choose the image and text. Any other cmd only makes the layout
	 * visible.
	 */
	private void showNoneLayout(View noneDataLayout, String cmd) {
		if ("noneData".equals(cmd)) {
			ImageView none_imager = (ImageView) this.findViewById(R.id.none_image);
			none_imager.setBackgroundResource(R.drawable.none_content);
			TextView none_text = (TextView) this.findViewById(R.id.none_text);
			none_text.setText(this.getResources().getString(R.string.none_data));
		} else if ("serviceError".equals(cmd)) {
			ImageView none_imager = (ImageView) this.findViewById(R.id.none_image);
			none_imager.setBackgroundResource(R.drawable.service_error);
			TextView none_text = (TextView) this.findViewById(R.id.none_text);
			none_text.setText(this.getResources().getString(R.string.service_error));
		}
		noneDataLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds one row and one gray divider per attachment. Rows are added to attchmentView in list
	 * order.
	 */
	private void initAttment() {
		attchmentView = new ArrayList<LinearLayout>();
		fj_layout.setVisibility(View.VISIBLE);
		LayoutInflater inflater = LayoutInflater.from(context);
		fj_list = (LinearLayout) findViewById(R.id.attachment_list);
		for (int i = 0; i < MyDownList.size(); i++) { // 添加附件的文件名
			final Attachment att = MyDownList.get(i);
			final LinearLayout att_layout = (LinearLayout) inflater.inflate(R.layout.info_attment_item, null);
			ImageView fjIcon = (ImageView) att_layout.findViewById(R.id.attment_icon);
			String typeStr = "";
			String typeName[] = new String[10];
			String fjName = "";
			// Each attachment's mc must be non-null. An empty mc leaves the ten-slot array of
			// nulls, so typeNameString becomes null.
			if (!"".equals(att.getMc())) {
				typeName = att.getMc().split("/");
				fjName = att.getMc();
			}
			TextView fjText = (TextView) att_layout.findViewById(R.id.attment_title);
			fjText.setText(fjName);
			// The last '/' segment is stored back as the attachment name, while the row still
			// shows the full name. For example, "docs/a.pdf" is stored as "a.pdf".
			String typeNameString = typeName[typeName.length - 1];
			att.setMc(typeNameString);
			// 判断文件图片类型
			if (fjName.split("\\.").length > 1) {
				typeStr = fjName.split("\\.")[1];
			}
			if (fjName.split("\\.") != null && fjName.split("\\.").length == 2) {
				if (typeStr.equalsIgnoreCase("txt")) {// txt
					fjIcon.setImageResource(R.drawable.txt_icon);
				} else if (typeStr.equalsIgnoreCase("doc") || typeStr.equalsIgnoreCase("docx")) {// word
					fjIcon.setImageResource(R.drawable.word_icon);
				} else if (typeStr.equalsIgnoreCase("xls") || typeStr.equalsIgnoreCase("xlsx")
						|| typeStr.equalsIgnoreCase("excel")) {// excel
					fjIcon.setImageResource(R.drawable.excel_icon);
				} else if (typeStr.equalsIgnoreCase("pdf")) {// pdf
					fjIcon.setImageResource(R.drawable.pdf_icon);
				} else if (typeStr.equalsIgnoreCase("ppt") || typeStr.equalsIgnoreCase("pptx")) {// ppt
					fjIcon.setImageResource(R.drawable.ppt_icon);
				} else if (typeStr.equalsIgnoreCase("png")) {
					fjIcon.setImageResource(R.drawable.png_icon);
				} else if (typeStr.equalsIgnoreCase("JPG")) {
					fjIcon.setImageResource(R.drawable.jpg_icon);
				} else if (typeStr.equalsIgnoreCase("zip")) {
					fjIcon.setImageResource(R.drawable.zip_icon);
				} else if (typeStr.equalsIgnoreCase("mp3")) {
					fjIcon.setImageResource(R.drawable.mp3_icon);
				} else if (typeStr.equalsIgnoreCase("psd")) {
					fjIcon.setImageResource(R.drawable.psd_icon);
				} else if (typeStr.equalsIgnoreCase("rar")) {
					fjIcon.setImageResource(R.drawable.rar_icon);
				} else {
					fjIcon.setImageResource(R.drawable.meetingminutes_detail_doc_icon);
				}
			}

			final ImageView attment_op_icon = (ImageView) att_layout.findViewById(R.id.attment_op_icon);

			// The local file is looked up by the short name, falling back to fjName when there is
			// none.
			String fileName = typeNameString != null ? typeNameString : fjName;
			final File f = new File(common.core.Constants.ATTMENT_PATH + "/" + fileName);
			if (f.exists()) {
				attment_op_icon.setBackgroundResource(R.drawable.downloaded_icon);
			} else {
				attment_op_icon.setBackgroundResource(R.drawable.downloading_icon);
			}
			att_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Whether to open or download is decided when the row is clicked, not when it
					// is built.
					if (f.exists()) {
						String mimetype = FileUtil.getFileType(f.getAbsolutePath());
						try {
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction("android.intent.action.VIEW");
							intent.setDataAndType(Uri.fromFile(f), mimetype);
							context.startActivity(intent);
						} catch (Exception e) {
							ToastUtil.showMsg(context, "请安装可以打开该文件格式的第三方应用");
						}
					} else {
						// The address is sent only when the stored name is non-empty. Otherwise an
						// empty URL goes to the dialog.
						String fileUrl = "";
						if (!"".equals(att.getMc())) {
							fileUrl = att.getDz();
						}
						String fjName = att.getMc();
						AttmentDownDialog dialog = new AttmentDownDialog(context, R.style.dialog, Constants.ATT_MODULE,
								fjName, fileUrl);
						dialog.setAttmentDownListener(new AttmentDownDialog.AttmentDownListener() {

							@Override
							public void downResult(boolean result) {
								// A successful download updates only this row's icon.
								if (result) {
									attment_op_icon.setBackgroundResource(R.drawable.downloaded_icon);
								}

							}
						});
						dialog.show();
					}
				}
			});
			fj_list.addView(att_layout);
			attchmentView.add(att_layout);
			View line = new View(context);
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
			line.setLayoutParams(lineParams);
			line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
			fj_list.addView(line);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
