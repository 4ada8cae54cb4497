/*
 * Shows one official document: the document id xlh and userName come from the launching Intent, a
 * background AsyncTask fetches the detail, and the title, document number, HTML body and
 * attachment rows are then filled in. Every result goes through the single Handler field: the task
 * posts the document under REQUEST_GET_DOC_DETAIL_ID, messages with what 1000 carry text shown as
 * a toast, and DownloadManager, built with the same handler, reports finished or failed downloads.
 * A loading dialog opens before the task starts and closes when the detail or a what-1000 message
 * is handled. Tapping an attachment opens the local file in another app if it exists; otherwise it
 * asks to download it and opens it once the download is done. After the page loads, injected
 * JavaScript makes the body's images call a Java bridge that opens an image viewer.
 */
package module.lyoayd.schoolNews;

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

import module.lyoayd.schoolNews.data.OfficeDocumentBLImpl;
import module.lyoayd.schoolNews.entity.OfficeDocument;

public class OfficeDocumentDetailVC extends BaseVC
{

    /**
     * Set to the activity itself in onCreate; listeners, the handler and the bridge use it for
     * toasts, dialogs and intents.
     */
    public Context context;
    /**
     * Null until the detail message arrives; setData, initAttment and the download-done branch all
     * read it, so they only work after that message.
     */
    protected OfficeDocument news;
    /**
     * 返回按钮
     */
    private ImageView img_back;
    /** 标题 */
    private TextView titleText;
    /** 通知文号 */
    private TextView fwh_text;
    /** 内容 */
    private WebView content_text;
    /** 附件布局 */
    private LinearLayout fj_layout;
    /** 附件列表 */
    private LinearLayout fj_list;
    /** 附件 */
    private List<LinearLayout> attchmentView;

    /**
     * Only used to map a file extension to an icon resource.
     */
    private DownLoadAttachment attachmentOperator;
    /**
     * A single field shared by every loop pass in initAttment and overwritten on each one, which
     * is why the loop copies it into a final local before a click handler captures it.
     */
    private String typeStr="";
    /**
     * Document id from the Intent, sent to the service as the "xlh" parameter.
     */
    private String xlh;
    public String userName;
    /**
     * Built with handler so its download messages reach handleMessage; its download directory is
     * where attachment files are looked for.
     */
    private DownloadManager downloadManager;
    /** 用于显示下载过程 */
    private Dialog mDialog;

    private LoadingView loadingView;

    /** 网络访问线程 */
    private MyAsnyTask task;

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_document_detail);
		context = this;
		xlh = getIntent().getStringExtra("xlh");
		userName = getIntent().getStringExtra("userName");
		attachmentOperator=new DownLoadAttachment();
		// The handler field already exists here because it is initialized when the object is
		// constructed, before onCreate runs.
		downloadManager =new DownloadManager(handler);
		initViews();
		// The loading dialog is shown before fillData starts the task, so the handler's
		// closeDialog always has a dialog to close.
		showDialog();
		fillData();
		setListener();
	}

    @SuppressLint("JavascriptInterface")
    public void initViews()
    {
        img_back =(ImageView)findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.title_text);
        fwh_text = (TextView) findViewById(R.id.fwh_text);
        content_text = (WebView)findViewById(R.id.webview);
        // JavaScript must be on both for the injected image script and for calls into the bridge
        // registered on the next lines.
        content_text.getSettings().setJavaScriptEnabled(true);
        content_text.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The name "imagelistner" must match window.imagelistner in the script built by
        // addImageClickListner, or image taps do nothing.
        content_text.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        content_text.setWebViewClient( new MyWebViewClient());
        fj_layout = (LinearLayout) findViewById(R.id.oa_document_attachment_layout);
    }
    private void showDialog()
    {
        loadingView = new LoadingView(context,R.style.dialog);
        // Touching outside does not dismiss it; it stays until closeDialog runs.
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.startAnim();
        loadingView.show();
    }
    private void closeDialog()
    {
        // closeDialog is reached from onDestroy and from several handler branches, so the null and
        // showing checks let repeated calls pass harmlessly.
        if (loadingView != null && loadingView.isShowing())
        {
            loadingView.dismiss();
        }
    }

    /**
     * 页面销毁时关闭加载对话框并取消未完成的详情请求
     */
    @Override
    protected void onDestroy()
    {
        closeDialog();
        if (task != null)
        {
            // A cancelled AsyncTask gets onCancelled rather than onPostExecute, so no detail
            // message is posted to a destroyed activity.
            task.cancel(true);
        }
        super.onDestroy();
    }

    private void setListener()
    {
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }

    public void fillData()
    {
        // A new task is made on every call; the field keeps the latest one so onDestroy can cancel
        // it.
        task = new MyAsnyTask();
        task.execute();
    }

    /**
     * 设置通知详情
     */
    private void setData()
    {
        // 标题
        titleText.setText(news.getBt());
        titleText.setTextColor(Color.rgb(255, 0, 0));
        // 公文字号
        fwh_text.setText(news.getFwzh());
        // The body HTML is loaded with no base URL, prefixed by HtmlUtil.getReturnLine(); loading
        // it triggers MyWebViewClient.onPageFinished, which adds the image listeners.
        content_text.loadDataWithBaseURL(null,HtmlUtil.getReturnLine()+news.getNr(), "text/html", "UTF-8", null);
        // 附件
        initAttment();
    }
    @Override
    public String getPageName()
    {
        return "lyoa_receivedocument_detail";
    }
    // 注入js函数监听
    private void addImageClickListner() {
     // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在点击的时候调本地接口传递url过去
    	content_text.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);    " +
                "  }  " +
                "}" +
        "})()");
    }

    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * This annotation is what exposes openImage to page JavaScript on API 17 and later;
         * without it the call is not reachable from the page.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
        	
            System.out.println(img);
            
            Intent intent =new Intent();
            // The tapped image's src URL travels to ShowWebImageActivity under the "image" extra.
            intent.putExtra("image", img);
            
            intent.setClass(context,ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }

    }

    /**
     * 将附件名转换为下载目录中的单级文件名
     */
    private static String toLocalFileName(String name)
    {
        // Example: "plan/v1" becomes "plan_v1", so the name cannot contain a directory separator.
        String fileName = name.replace('/', '_').replace('\\', '_');
        // "." or ".." would name the download directory itself or its parent rather than a file
        // inside it, so each becomes "_".
        return fileName.equals(".") || fileName.equals("..") ? "_" : fileName;
    }

    /**
     * 初始化附件
     */
    private void initAttment()
    {
        // A null or empty attachment list hides the whole attachment section.
        if (news.getAttachment() != null && news.getAttachment().size() > 0)
        {
            // Holds only the attachment rows, in attachment order; fj_list also gets a divider
            // after each row, so its child indices do not match attachment indices.
            attchmentView = new ArrayList<LinearLayout>();
            fj_layout.setVisibility(View.VISIBLE);
            fj_list = (LinearLayout) findViewById(R.id.attachment_list);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < news.getAttachment().size(); i++)
            {
                final Attachment attachment = news.getAttachment().get(i);
                LinearLayout att_layout = (LinearLayout) inflater.inflate(R.layout.info_attment_item, null);
                // 附件图标
                ImageView fjIcon = (ImageView) att_layout.findViewById(R.id.attment_icon);
                // The text after the last dot of the download URL is taken, e.g.
                // "files/report.pdf" gives "pdf"; it picks the icon and the extension of the saved
                // file.
                String[] strl = attachment.getDownloadUrl().split("\\.");
                if(strl.length>0){
                	typeStr = strl[strl.length - 1];
                }
                // 当前附件的扩展名，供下载回调使用
                final String fileType = typeStr;
                int icon=attachmentOperator.SetAttachmentSource(typeStr);
                fjIcon.setImageResource(icon);
                // 附件名
                TextView fjText = (TextView) att_layout.findViewById(R.id.attment_title);
                fjText.setText(attachment.getAttachmentName());
                final ImageView attment_op_icon = (ImageView) att_layout.findViewById(R.id.attment_op_icon);
                // The id is set to the position i as a string because the download-done branch
                // parses msg.obj as an index into both the attachment list and attchmentView.
                attachment.setAttachmentId(i + "");
                // Checked while building the row to pick the open icon or the download icon.
                final File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
                if (attachmentFile.exists())
                {
                    attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
                }
                else
                {
                    attment_op_icon.setBackgroundResource(R.drawable.app_download_btn);
                }
                    // 设置附件图标的点击事件
                    att_layout.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            StatisticAnalysisUtil.countKeyEvent(context,"lyoa_receiveDocument_list_detail_click_download");
                            // Existence is checked again at tap time, so a file downloaded after
                            // the row was built is opened instead of downloaded again.
                            if (attachmentFile.exists())
                            {
                                try
                                {
                                    String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
                                    // 用其他程序打开附件
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The MIME type from FileUtil lets the system pick an app able
                                    // to view this file.
                                    intent.setDataAndType(Uri.fromFile(attachmentFile), mimetype);
                                    context.startActivity(intent);
                                }
                                catch (ActivityNotFoundException e)
                                {
                                    e.printStackTrace();
                                    // No installed app handles this file type, so a toast is shown
                                    // instead of failing.
                                    ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
                                }
                            }
                            else
                            {
                                // 判断附件是否正在下载，如果没有下载，开始下载附件
                                if (!attachment.isDownloading())
                                {
                                   // A confirmation dialog comes before any download; nothing
                                   // starts unless the user confirms.
                                   new SureOrCancelWithCustomTipsDialog(context,"下载 " + attachment.getAttachmentName(),new OnSureListener()
                                        {
                                            @Override
                                            public void onSure()
                                            {
                                                // The saved name is the attachment name plus this
                                                // row's extension, e.g. "plan" and "pdf" give
                                                // "plan.pdf", passed through toLocalFileName; the id
                                                // tells the handler which row finished.
                                                int ret = downloadManager.download(attachment.getDownloadUrl(),
                                                		toLocalFileName(attachment.getAttachmentName() + "." + fileType), attachment.getAttachmentId());
                                                // Return values other than 0 and 1 leave the screen
                                                // unchanged.
                                                switch (ret)
                                                {
                                                    case 0:
                                                        // 开始下载
                                                        mDialog = new DownloadDialog(context, R.style.dialog);
                                                        mDialog.setCanceledOnTouchOutside(false);
                                                        TextView download_name = (TextView)mDialog.findViewById(R.id.download_name);
                                                        download_name.setText("下载中。。。");
                                                        mDialog.findViewById(R.id.download_show).setVisibility(View.GONE);
                                                        mDialog.show();
                                                        break;
                                                    case 1:
                                                        // 附件为空
                                                        ToastUtil.showMsg(context, "enpty");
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
                    View line = new View(context);
                    // Full width, 2 pixels high divider drawn in light gray after each row.
                    LinearLayout.LayoutParams lineParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    line.setLayoutParams(lineParams);
                    line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
                    fj_list.addView(line);
                }
            }
        else
        {
            // Hides the section, so no attachment views are built.
            fj_layout.setVisibility(View.GONE);
        }
    }
	/**
	 * 加载数据
	 * 
	 */
	public class MyAsnyTask extends AsyncTask<Object, Integer, OfficeDocument>
	{
		@Override
		protected OfficeDocument doInBackground(Object... arg0)
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("xlh", xlh); // 消息id
			params.put("userName", userName);
			// The service gets the handler as well as the context, so it can post messages to the
			// same handleMessage.
			OfficeDocumentBLImpl service = new OfficeDocumentBLImpl(handler,context);
			return service.getDetail(params);
		}

		@Override
		protected void onPostExecute(OfficeDocument result)
		{
			super.onPostExecute(result);
			// The result is forwarded as a message rather than applied here, so the detail and all
			// other events are handled in one place.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_DETAIL_ID, result);
			handler.sendMessage(msg);
		}
	}

    /**
     * UI处理类
     */
    public Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case Constants.REQUEST_GET_DOC_DETAIL_ID:
                    // A null result sets nothing, but the loading dialog is still closed below.
                    if (msg.obj != null)
                    {
                        // 获取新闻详情
                        news = (OfficeDocument) msg.obj;
                        // 设置数据
                        setData();
                    }
                    closeDialog();
                    break;
                case 1000:
                    closeDialog();
                    if (msg.obj != null)
                    {
                        // If the text equals the load_error string, the load_page_error text is
                        // shown instead; any other text is shown as it is.
                        String code = getResources().getString(R.string.load_error);
                        if (!code.equals(msg.obj.toString()))
                            ToastUtil.showMsg(context, msg.obj.toString());
                        else
                            ToastUtil.showMsg(context, getResources().getString(R.string.load_page_error));
                    }
                    break;
                case DownloadManager.MSG_DOWNLOAD:
                    switch (msg.arg1)
                    {
                        case DownloadManager.DOWNLOAD_DONE:
                            // 下载完成
                            ToastUtil.showMsg(context, getResources().getString(R.string.app_downfinish));
                            mDialog.dismiss();
                            // msg.obj is turned back into the index given as the attachment id in
                            // initAttment, e.g. "2" becomes 2.
                            int index = Integer.parseInt(msg.obj + "");
                            if (news.getAttachment().size() >= index)
                            {
                                Attachment attachment = news.getAttachment().get(index);
                                File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
                                
                                String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
                                // 下载完后更新附件操作图标
                                ImageView attment_op_icon = (ImageView) attchmentView.get(index).findViewById(R.id.attment_op_icon);
                                if (attachmentFile.exists())
                                {
                                    // The row now shows the open icon, matching what a rebuilt row
                                    // would show for an existing file.
                                    attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
                                }
                                // 判断文件是否存在并用其他程序打开
                                if (attachmentFile.exists())
                                {
                                    try
                                    {
                                        // 用其他程序打开附件
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setDataAndType(Uri.fromFile(attachmentFile), mimetype);
                                        context.startActivity(intent);
                                    }
                                    catch (ActivityNotFoundException e)
                                    {
                                        e.printStackTrace();
                                        ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
                                    }
                                }
                            }
                            break;
                        case DownloadManager.DOWNLOAD_FAILED:
                            // 下载失败
                            ToastUtil.showMsg(context, getResources().getString(R.string.download_faield));
                            // The dialog opened in onSure is dismissed on failure as well as on
                            // success.
                            mDialog.dismiss();
                            break;
                    }
                    break;
            }
            // Every message also goes to the base Handler after the switch.
            super.handleMessage(msg);
        }

		
    };

    /**
     * 处理被按回退键事件
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 means only the first key-down event acts, not the repeats of a held
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
    private class MyWebViewClient extends WebViewClient {   
        
        public boolean shouldOverrideUrlLoading(WebView view, String url) {   
            // Returns the default decision, so links load in this WebView as the default client
            // allows.
            return super.shouldOverrideUrlLoading(view, url);   
        }   
        
        /**
         * Images exist in the DOM only once the page has loaded, so injecting the click script
         * here makes sure it finds them.
         */
        public void onPageFinished(WebView view, String url) {   
        	// JavaScript is switched on again at the start and end of each page load, though
        	// initViews already set it.
        	view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner() ;
        }   
        
        public void onPageStarted(WebView view, String url, Bitmap favicon) {   
        	 view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);   
        }   
        
        public void onReceivedError(WebView view, int errorCode,   
                String description, String failingUrl) {   
            // Errors are passed to the default handling only; nothing is shown to the user.
            super.onReceivedError(view, errorCode, description, failingUrl);   
        }
    
    } 
   
}
