/*
 * Shows one notice identified by the "xlh" intent extra. onCreate shows a loading dialog and
 * starts MyAsnyTask, which fetches the OfficeDocument off the main thread and posts it to handler.
 * handler then fills the title, document number, HTML body and attachment rows. The same handler
 * is given to DownloadManager, so download results also arrive there, as do messages with what
 * 1000 carrying error text. Each attachment row either opens an already downloaded file in a
 * viewer app or offers to download it, and the handler opens it once the download is done. After
 * the body loads, injected JavaScript sends image taps to JavascriptInterface.
 */
package module.lyoayd.educationalNotice;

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

import module.lyoayd.educationalNotice.data.OfficeDocumentBLImpl;
import module.lyoayd.educationalNotice.entity.OfficeDocument;

public class OfficeDocumentDetailVC extends BaseVC {
	/**图片组件*/
	private ImageView img_back;
	public Context context;
	
	private WebView content_text;
	private TextView titleText ;
	private TextView fwh_text;
	private LinearLayout fj_layout;
	private LinearLayout fj_list;
	private List<LinearLayout> attchmentView;
	
	/**
	 * Serial number of the notice, read from the intent and sent as the "xlh" request parameter.
	 */
	private String xlh;
	protected OfficeDocument news;
	private DownloadManager downloadManager;
	private DownLoadAttachment attachmentOperator;
	
	private LoadingView loadingView;
	//user
	public String userName;
	
	public Handler handler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			
			// A null result from the task skips setData, but the loading dialog is closed in both
			// cases.
			case Constants.REQUEST_GET_DOC_DETAIL_ID:
				if (msg.obj != null){
					news = (OfficeDocument)msg.obj;
					setData();
				}
				closeDialog();
				break;
			case 1000:
				/****错误提示信息*****/
				closeDialog();
				if (msg.obj != null){
					String code = getResources().getString(R.string.load_error);
					// When the text equals the generic load_error string, the friendlier
					// load_page_error text is shown instead.
					if (code.equals(msg.obj.toString())){
						ToastUtil.showMsg(context, getResources().getString(R.string.load_page_error));
					} else {
						ToastUtil.showMsg(context, msg.obj.toString());
					}
				}
				break;
			case DownloadManager.MSG_DOWNLOAD:
				switch(msg.arg1){
				case DownloadManager.DOWNLOAD_FAILED:
					ToastUtil.showMsg(context, getResources().getString(R.string.download_faield));
					mDialog.dismiss();
					break;
				case DownloadManager.DOWNLOAD_DONE:
					ToastUtil.showMsg(context, getResources().getString(R.string.app_downfinish));
					mDialog.dismiss();
					// obj carries the attachment id given to download(). initAttment set that id
					// to the row index, so the same number indexes both news's attachment list and
					// attchmentView.
					int id = Integer.parseInt(msg.obj.toString());
					if(news.getAttachment().size() >= id){
						Attachment att = news.getAttachment().get(id);
						File attachmentFile = new File(downloadManager.getDownloadDir(), att.getLocalFileName());
						String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
						if(attachmentFile.exists()){
							// The row icon switches to the "downloaded" drawable, matching what
							// initAttment shows for a file that is already present.
							ImageView attment_op_icon = (ImageView)attchmentView.get(id).findViewById(R.id.attment_op_icon);
							attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
						}
						if (attachmentFile.exists())
						{
							try
							{
								// NEW_TASK plus ACTION_VIEW with the MIME type guessed from the
								// file path lets any installed viewer app open the file.
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setAction(android.content.Intent.ACTION_VIEW);
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								Uri uri = Uri.fromFile(attachmentFile);
								intent.setDataAndType(uri, mimetype);
								context.startActivity(intent);
							}catch(android.content.ActivityNotFoundException anfe)
							{
								anfe.printStackTrace();
								ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
							}
						}
					}
					break;
				}
				break;
				
			}
			super.handleMessage(msg);
		}
	};
	
	private Dialog mDialog;
	private String typeStr = "";
	private MyAsnyTask task;
	/**
	 * The order matters here. context must be set before showDialog uses it, and downloadManager
	 * must exist before initAttment asks it for the download directory. The loading dialog is
	 * shown before fillData so that the handler's closeDialog has something to close.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.oa_document_detail);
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
	
	@SuppressLint({ "JavascriptInterface", "JavascriptInterface" })
	public void initViews(){
		img_back = (ImageView)findViewById(R.id.img_back);
		
		titleText = (TextView)findViewById(R.id.title_text);
		fwh_text = (TextView)findViewById(R.id.fwh_text);
		content_text = (WebView)findViewById(R.id.webview);
		// JavaScript is needed for the image click script that addImageClickListner injects after
		// each page load.
		content_text.getSettings().setJavaScriptEnabled(true);
        content_text.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //注册一个对外的接口
        content_text.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        content_text.setWebViewClient(new MyWebViewClient());

		fj_layout = (LinearLayout)findViewById(R.id.oa_document_attachment_layout);
	}
	
	private void showDialog(){
		loadingView = new LoadingView(context, R.style.dialog);
		loadingView.setCanceledOnTouchOutside(false);
		loadingView.startAnim();
		loadingView.show();
	}
	
	private void closeDialog(){
		if (loadingView != null && loadingView.isShowing())
			loadingView.dismiss();
	}
	
	// 页面销毁时关闭加载对话框并取消未完成的详情请求
	@Override
	protected void onDestroy(){
		closeDialog();
		if (task != null)
			task.cancel(true);
		super.onDestroy();
	}
	
	private void setListener(){
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
	}
	
	public class MyAsnyTask extends AsyncTask<Object, Integer, OfficeDocument> {

        //后台操作
        @Override
        protected OfficeDocument doInBackground(Object... args) {
        	/**************获取公告详情**************/
    		Map<String, Object> params=new HashMap<String, Object>();
    		// These run on a background thread and read the fields set in onCreate.
    		params.put("xlh", xlh);
    		params.put("userName",userName);
            OfficeDocumentBLImpl service = new OfficeDocumentBLImpl(handler,context);
            return service.getDetail(params);
        }

        //后台操作结束后执行UI操作
        @Override
        protected void onPostExecute(OfficeDocument result) {
            // The result, possibly null, is handed to handler rather than used here, so all detail
            // handling goes through handleMessage.
            super.onPostExecute(result);
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_DETAIL_ID, result);
            handler.sendMessage(msg);
        }

    }
	
	
	public void fillData(){
		task = new MyAsnyTask();
		task.execute();
	}
	
	private void setData(){
		titleText.setText(news.getBt());
		titleText.setTextColor(Color.rgb(255, 0, 0));
		fwh_text.setText(news.getFwzh());
		// The body HTML is loaded with a null base URL and prefixed by HtmlUtil.getReturnLine().
		content_text.loadDataWithBaseURL(null,HtmlUtil.getReturnLine()+news.getNr(), "text/html", "UTF-8", null);
		initAttment();
	}
	
	/**
	 * This runs from onPageFinished, so it attaches onclick to every img already present in the
	 * loaded body.
	 */
	private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        content_text.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"for(var i=0;i<objs.length;i++)  " +
				"{" +
				"    objs[i].onclick=function()  " +
				"    {  " +
				"        window.imagelistner.openImage(this.src);  " +
				"    }  " +
				"}" +
				"})()");
    }
	
	/**
	 * Each attachment gets one inflated row followed by a divider view in fj_list. Only the rows
	 * go into attchmentView, so the list position matches the attachment index.
	 */
	private void initAttment(){
		if(news.getAttachment() != null && news.getAttachment().size()>0){
			attchmentView = new ArrayList<LinearLayout>();
			fj_layout.setVisibility(View.VISIBLE);
			fj_list = (LinearLayout)findViewById(R.id.attachment_list);
			LayoutInflater  inflater = LayoutInflater.from(context);
			for(int i=0;i<news.getAttachment().size();i++){
				final Attachment attachment = news.getAttachment().get(i);
				LinearLayout att_layout = (LinearLayout)inflater.inflate(R.layout.info_attment_item, null);
				ImageView fjIcon = (ImageView)att_layout.findViewById(R.id.attment_icon);
				
				// The extension is taken as the part after the last dot of the download URL, for
				// example "files/report.pdf" gives "pdf", and it picks the row icon. A URL with no
				// dot yields the whole URL.
				String[] strl = attachment.getDownloadUrl().split("\\.");
				if(strl.length>0){
					typeStr = strl[strl.length-1];
				}
				int icon = attachmentOperator.SetAttachmentSource(typeStr); 
				fjIcon.setImageResource(icon);
				TextView fjText = (TextView)att_layout.findViewById(R.id.attment_title);
				fjText.setText(attachment.getAttachmentName());
				final ImageView attment_op_icon = (ImageView)att_layout.findViewById(R.id.attment_op_icon);
				// The row index is stored as the attachment id so that the DOWNLOAD_DONE handler
				// can parse it back into an index.
				attachment.setAttachmentId(i+"");
				// The File object is fixed when the row is built, but exists() is checked again on
				// each click. A file downloaded after the screen opened is therefore opened, not
				// downloaded again.
				final File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
				if(attachmentFile.exists()){
					attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
				}else{
					attment_op_icon.setBackgroundResource(R.drawable.app_download_btn);
				}
				att_layout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_detail_click_download");
						
						if (attachmentFile.exists()){
							try
							{
								String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setAction(android.content.Intent.ACTION_VIEW);
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								Uri uri = Uri.fromFile(attachmentFile);
								intent.setDataAndType(uri, mimetype);
								context.startActivity(intent);
							}catch(android.content.ActivityNotFoundException anfe)
							{
								anfe.printStackTrace();
								ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
							}
						}else{
							// Attachments already downloading are ignored, so repeated taps do not
							// start a second download.
							if(!attachment.isDownloading()){
								SureOrCancelWithCustomTipsDialog dialog = new SureOrCancelWithCustomTipsDialog(context, "下载 "+attachment.getAttachmentName(), new OnSureListener() {
									public void onSure() {
										// Only the last path component of the local file name is
										// passed, and DownloadManager places it in its own
										// download directory.
										String fileName = new File(attachment.getLocalFileName()).getName();
										int ret = downloadManager.download(attachment.getDownloadUrl(), fileName, attachment.getAttachmentId());
										switch(ret){
										// A result of 0 opens the progress dialog that the
										// DOWNLOAD_DONE and DOWNLOAD_FAILED cases dismiss later
										// through mDialog.
										case 0:
											mDialog = new  DownloadDialog(context,R.style.dialog);
											mDialog.setCanceledOnTouchOutside(false);
											((TextView)mDialog.findViewById(R.id.download_name)).setText("下载中。。。");
											mDialog.findViewById(R.id.download_show).setVisibility(View.GONE);
											mDialog.show();
											break;
											
										case 1:
											ToastUtil.showMsg(context,"enpty");
											break;
										}
									}
								});
								dialog.show();
							}
						}
					}
				});
				fj_list.addView(att_layout);
				attchmentView.add(att_layout);
				// Divider 2 pixels high and full width, drawn in light gray between attachment
				// rows.
				View line = new View(context);
				LinearLayout.LayoutParams  lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
				line.setLayoutParams(lineParams);
				line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
				fj_list.addView(line);
			}
		}else{
			fj_layout.setVisibility(View.GONE);
		}
	}
	// 继承自Object的应用
    public class JavascriptInterface  {
        private Context context;
        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation exposes this method to page JavaScript. The injected script calls it with
         * the tapped image's src, which is passed to ShowWebImageActivity as the "image" extra.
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
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 // Only the first, non-repeated back press finishes the screen with the slide-right
		 // animation. The event is still passed to super afterwards.
		 if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		 {
			 finish();
			 overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		 }
		 return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public String getPageName() {
		return "lyoa_receivedocument_detail";
	}
	
	private class MyWebViewClient extends WebViewClient { 
        @Override 
        public boolean shouldOverrideUrlLoading(WebView view, String url) { 
             return super.shouldOverrideUrlLoading(view, url); 
        } 
        @Override
        public void onPageFinished(WebView view, String url)
        {
        	// JavaScript is switched on again at the start and end of each page load, and the
        	// image click script is injected once loading has finished.
        	view.getSettings().setJavaScriptEnabled(true);
        	super.onPageFinished(view, url);
        	addImageClickListner() ;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
       	 	view.getSettings().setJavaScriptEnabled(true);
       	 	super.onPageStarted(view, url, favicon);
        }
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
        { 
            super.onReceivedError(view, errorCode, description, failingUrl); 
        } 
   } 
}
