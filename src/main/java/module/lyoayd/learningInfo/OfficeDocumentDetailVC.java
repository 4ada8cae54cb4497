/*
 * Shows one document's detail: its title, document number, HTML body and a list of downloadable
 * attachments. onCreate reads the serial number and user name from the intent, shows a loading
 * dialog and starts an AsyncTask that fetches the detail in the background. The task posts its
 * result to the handler as REQUEST_GET_DOC_DETAIL_ID, and the handler stores it in news and
 * renders it. The same handler receives DownloadManager notifications, which identify the
 * attachment by its index. After the body loads, injected JavaScript makes each image open a
 * full-screen viewer through the imagelistner bridge.
 */
package module.lyoayd.learningInfo;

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

import module.lyoayd.learningInfo.data.OfficeDocumentBLImpl;
import module.lyoayd.learningInfo.entity.OfficeDocument;

/**
 * 文档详情页面视图控制
 */
public class OfficeDocumentDetailVC extends BaseVC {

    public Context context;

    public String userName;

    /**
     * Runs on the main thread and serves three kinds of message: load errors (what 1000), the
     * fetched detail, and download notifications whose outcome is in arg1.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000://加载数据错误后处理
                    closeDialog();
                    if (msg.obj != null) {
                        String resultDateNull = getResources().getString(R.string.load_error);
                        // An error text equal to load_error is replaced with the load_page_error
                        // text. Any other text is shown as it arrives.
                        if (resultDateNull.equals(msg.obj.toString())) {
                            ToastUtil.showMsg(context,getResources().getString(R.string.load_page_error));
                        } else {
                            ToastUtil.showMsg(context,msg.obj.toString());
                        }
                    }
                    break;
                case Constants.REQUEST_GET_DOC_DETAIL_ID:
                    // A null result, which the business layer returns when the fetch throws,
                    // leaves the page unfilled. The loading dialog is closed either way.
                    if (msg.obj != null) {
                        news = (OfficeDocument) msg.obj;
                        setData();
                    }
                    closeDialog();
                    break;
                case DownloadManager.MSG_DOWNLOAD://下载通知
                	switch (msg.arg1) {
                    case DownloadManager.DOWNLOAD_DONE://下载完成
                        ToastUtil.showMsg(context,getResources().getString(R.string.app_downfinish));
                        mDialog.dismiss();
                        // obj carries the attachment id, which initAttment sets to the
                        // attachment's index. The third attachment gets id "2", so a finished
                        // download with obj "2" updates entry 2 of attchmentView and opens
                        // attachment 2.
                        int showPosition = Integer.parseInt(msg.obj.toString());
                		if (news.getAttachment().size() >= showPosition) {
                			Attachment attachment = news.getAttachment().get(showPosition);
                            // The file is looked up by the attachment's local name in the download
                            // directory. Once it exists, its row icon switches to the open state
                            // and the file is offered to any app that views its MIME type.
                            File attachmentFile = new File(downloadManager.getDownloadDir(),
                                    attachment.getLocalFileName());
                            String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
                            if(attachmentFile.exists()) {
                                ImageView img = (ImageView) attchmentView.get(showPosition).findViewById(R.id.attment_op_icon);
                                img.setBackgroundResource(R.drawable.app_exit_btn);
                            }
                            if(attachmentFile.exists()) {
                                try {
                                    Intent in = new Intent();
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.setAction(android.content.Intent.ACTION_VIEW);
                                    in.addCategory(Intent.CATEGORY_DEFAULT);
                                    in.setDataAndType(Uri.fromFile(attachmentFile), mimetype);
                                    context.startActivity(in);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    ToastUtil.showMsg(context,getResources().getString(R.string.app_other_open));
                                }
                            }
                		}
                        break;
                    case DownloadManager.DOWNLOAD_FAILED://下载失败
                        ToastUtil.showMsg(context,getResources().getString(R.string.download_faield));
                        mDialog.dismiss();
                        break;
                    default:
                        break;
                	}
                	break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private WebView content_text;
	private DownloadManager downloadManager;
	private Dialog mDialog;

    protected OfficeDocument news;

    private ImageView img_back;
    private String typeStr = "";
    
    private DownLoadAttachment attachmentOperator;

    private TextView fwh_text;

    private TextView titleText;

    private LoadingView loadingView;

    private List<LinearLayout> attchmentView;

    private LinearLayout fj_layout;

    private LinearLayout fj_list;

    private String xlh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_document_detail);
        // context must be set before showDialog runs, and the handler's toasts also use it.
        context = OfficeDocumentDetailVC.this;

        Intent intent = getIntent();
        this.xlh = intent.getStringExtra("xlh");
        this.userName = intent.getStringExtra("userName");

        this.attachmentOperator= new DownLoadAttachment();
        // The DownloadManager reports back through this activity's handler. It must exist before
        // fillData, because rendering the attachments asks it for the download directory.
        this.downloadManager=new DownloadManager(handler);

        this.initViews();
        // The dialog is shown before the fetch starts, so the handler's closeDialog finds it open
        // when the result arrives.
        this.showDialog();// 显示正在等待对话框
        this.fillData();
        this.setListener();
    }

    /**
     * 视图初始化
     */
    @SuppressLint("JavascriptInterface")
	public void initViews() {
        img_back = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.title_text);
        fwh_text = (TextView) findViewById(R.id.fwh_text);
        content_text = (WebView) findViewById(R.id.webview);
        // JavaScript must be on for the image-click script that is injected after each page load.
        content_text.getSettings().setJavaScriptEnabled(true);
        content_text.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置自适应屏幕显示
        
        // The bridge name imagelistner must match window.imagelistner in the injected script.
        content_text.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        content_text.setWebViewClient(new MyWebViewClient());
        this.fj_layout = (LinearLayout) findViewById(R.id.oa_document_attachment_layout);
    }

    /**
     * 显示正在等待对话框
     */
    private void showDialog() {
        loadingView = new LoadingView(context, R.style.dialog);
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.startAnim();
        loadingView.show();
    }

    /**
     * 对话框关闭
     */
    private void closeDialog() {
        // Both the handler and onDestroy call this, and the checks make a second call do nothing.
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
            // A cancelled AsyncTask does not run onPostExecute, so no detail message is posted
            // once the page is gone.
            task.cancel(true);
        }
        super.onDestroy();
    }

    private void setListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OfficeDocumentDetailVC.this.finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }

    private MyAsnyTask task;
    /**
     * 获取指定信息的相关数据
     */
    public void fillData() {
        // Each call builds a new task; the field keeps the latest one so onDestroy can cancel it.
        this.task = new MyAsnyTask();
        this.task.execute();
    }

    /**
     *  执行AsnyTask
     */
    public class MyAsnyTask extends AsyncTask<Object,Integer,OfficeDocument>{

        //后台运行
        @Override
        protected OfficeDocument doInBackground(Object... arg0) {
            // The query sends the serial number and user name taken from the intent. A new
            // business object is built for each fetch and given the activity's handler.
            Map<String, Object> queryMap = new HashMap<String, Object>();
            queryMap.put("xlh",OfficeDocumentDetailVC.this.xlh);
            queryMap.put("userName",OfficeDocumentDetailVC.this.userName);
            OfficeDocumentBLImpl bl = new OfficeDocumentBLImpl(OfficeDocumentDetailVC.this.handler,
                    OfficeDocumentDetailVC.this.context);
            // Returns null when the fetch throws, because the business layer swallows the
            // exception.
            return bl.getDetail(queryMap);
        }

        //    	此方法在主线程执行，任务执行的结果作为此方法的参数返回
        @Override
        protected void onPostExecute(OfficeDocument result) {
            super.onPostExecute(result);
            // Runs on the main thread and routes the result through the handler, so the detail is
            // rendered by the same switch that handles errors and downloads.
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_DETAIL_ID,result);
            handler.sendMessage(msg);
        }
    }

    /**
     *  对指定信息的填充数据
     */
    @SuppressWarnings("deprecation")
	private void setData() {
        titleText.setText(news.getBt());
        // The title is drawn in pure red (RGB 255, 0, 0).
        titleText.setTextColor(Color.rgb(255, 0, 0));
        fwh_text.setText(news.getFwzh());
        content_text.loadDataWithBaseURL(null, HtmlUtil.getReturnLine()
                + news.getNr(), "text/html", "UTF-8", null);
        
        initAttment();
    }

    // js通信接口
    public class JavascriptInterface{
        private Context context;
        public JavascriptInterface(Context context){
            this.context=context;
        }
        /**
         * This annotation exposes the method to page scripts; without it, newer Android versions
         * do not let JavaScript call it.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img){
            System.out.println(img);
            // Opens the image viewer, passing the clicked image's src as the "image" extra.
            Intent intent=new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
       return super.shouldOverrideUrlLoading(view, url);
        }
        //　页面加载完成后调用图片点击的监听函数
        @Override
        public void onPageFinished(WebView view, String url) {
         view.getSettings().setJavaScriptEnabled(true); 
       super.onPageFinished(view, url);
       // Images exist only once the page has finished loading, so the click handlers are attached
       // here.
       addImageClickListner();
        }
       //页面开始加载时启用JavaScript
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
         view.getSettings().setJavaScriptEnabled(true); 
       super.onPageStarted(view, url, favicon);
        }
       //请求异常时调用
        @Override
        public void onReceivedError(WebView view, int errorCode,
          String description, String failingUrl) {
       super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    //当页面加载完成后调用这个函数使webview与js交互
    private void addImageClickListner() {
        // Sets an onclick on every img element present now, and each one calls the bridge with its
        // own src. Images added to the page later get no handler.
        content_text.loadUrl("javascript:(function(){"+
        		"var objs = document.getElementsByTagName(\"img\"); "+
        		"for(var i=0;i<objs.length;i++)  "+
        		 "{"+
        		 "    objs[i].onclick=function()  "+ 
        		 "    {  "+
        		 "        window.imagelistner.openImage(this.src);  "+ 
        		 "    }  "+
        		 "}"+
        		 "})()");
    }
    
    /**
     *  附件内容的填充
     */
    private void initAttment() {
        // Attachments are laid out only when the list is non-null and non-empty; otherwise the
        // whole attachment section is hidden.
        if (news.getAttachment() != null && news.getAttachment().size() > 0) {
            // 填充附件信息。
            attchmentView = new ArrayList<LinearLayout>();
            fj_layout.setVisibility(View.VISIBLE);
            fj_list = (LinearLayout) findViewById(R.id.attachment_list);

            LayoutInflater inflater = LayoutInflater.from(context);
            //遍历附件列表生成列表视图
            for (int i = 0; i < news.getAttachment().size(); i++) {
                final Attachment attachment = news.getAttachment().get(i);
                LinearLayout att_layout = (LinearLayout) inflater
                        .inflate(R.layout.info_attment_item, null);
                
                ImageView fjIcon = (ImageView) att_layout.findViewById(R.id.attment_icon);// 附件的图标
                // The icon type is the text after the last dot of the download URL, so
                // "files/report.pdf" gives "pdf". A URL with no dot yields the whole URL. A URL
                // made only of dots splits into nothing, and typeStr, being a field, keeps the
                // previous attachment's value.
                String[] strl = attachment.getDownloadUrl().split("\\.");
                if (strl.length > 0) {
                	this.typeStr = strl[strl.length - 1];
                }

                int icon = attachmentOperator.SetAttachmentSource(typeStr);
                fjIcon.setImageResource(icon);

                TextView fjText = (TextView) att_layout.findViewById(R.id.attment_title);
                fjText.setText(attachment.getAttachmentName());

                final ImageView attment_op_icon = (ImageView) att_layout
                        .findViewById(R.id.attment_op_icon);// 操作图标

                // The id is the index as text. The download completion message returns it so the
                // handler can find this attachment and its row.
                attachment.setAttachmentId(i + "");
                final File attachmentFile = new File(this.downloadManager.getDownloadDir(),
                        attachment.getLocalFileName());
                
                // An already-downloaded file shows the open icon and opens on tap; otherwise the
                // row shows the download icon.
                if (attachmentFile.exists()) {
                    attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
                } else {
                    attment_op_icon.setBackgroundResource(R.drawable.app_download_btn);
                }
                att_layout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_detail_click_download");
                        if (attachmentFile.exists()) {
                            try {
                            	String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
                                Intent in = new Intent();
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setAction(android.content.Intent.ACTION_VIEW);
                                in.addCategory(Intent.CATEGORY_DEFAULT);
                                in.setDataAndType(Uri.fromFile(attachmentFile), mimetype);
                                context.startActivity(in);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                ToastUtil.showMsg(context,getResources().getString(R.string.app_other_open));
                            }
                        } else {
                            // While an attachment is marked downloading, a tap does nothing.
                            // Otherwise the user confirms before the download starts.
                            if (!attachment.isDownloading()) {
                            	new SureOrCancelWithCustomTipsDialog(context,"下载 " + attachment.getAttachmentName(),new OnSureListener(){
									@Override
									public void onSure() {
										// The download is saved under the file-name part of the
										// attachment's local name and tagged with the attachment
										// id for the completion message.
										int ret = downloadManager.download(attachment.getDownloadUrl(),
			                                      toLocalFileName(attachment.getLocalFileName()),
			                                      attachment.getAttachmentId());
										// A return of 0 means the download started, so a progress
										// dialog is shown and kept in mDialog for the handler to
										// dismiss on done or failure. A return of 1 shows a short
										// message, and other values are ignored.
										switch (ret) {
                                            case 0://开始下载
                                                mDialog = new DownloadDialog(context, R.style.dialog);
                                                mDialog.setCanceledOnTouchOutside(false);
                                                TextView tv = (TextView) mDialog.findViewById(R.id.download_name);
                                                tv.setText("下载中。。。");
                                                mDialog.findViewById(R.id.download_show)
                                                        .setVisibility(View.GONE);
                                                mDialog.show();
                                                break;
                                            case 1:
                                                ToastUtil.showMsg(context,"enpty");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                            	}).show();
                            }
                        }
                    }
                });
                fj_list.addView(att_layout);

                // attchmentView holds only attachment rows and not the separator lines, so its
                // index matches the attachment index even though fj_list holds two children per
                // attachment.
                attchmentView.add(att_layout);
                //添加一条分隔线
                View line = new View(context);
                // A full-width separator 2 pixels tall follows each attachment row.
                LinearLayout.LayoutParams lineParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
                fj_list.addView(line);
            }
        }else{
        	fj_layout.setVisibility(View.GONE);
        }
    }

    /**
     *  取附件名称的文件名部分，保存在下载目录中
     */
    private static String toLocalFileName(String name) {
        // Keeps only the last path component, so "docs/report.pdf" becomes "report.pdf". The bare
        // names "." and ".." become "_", so the result never names the current or parent
        // directory.
        String fileName = new File(name).getName();
        if (".".equals(fileName) || "..".equals(fileName)) {
            return "_";
        }
        return fileName;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the page with the slide-right transition, and
        // repeats from a held key skip it. Every event is still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }
    
	@Override
	public String getPageName() {
		return "lyoa_receivedocument_detail";
	}
}
