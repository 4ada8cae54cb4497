/*
 * Shows one office document. It fetches the detail by the "xlh" and "userName" intent extras on a
 * background task, then renders the title, number and HTML body and lists attachments that can be
 * downloaded and opened. Control flows onCreate → fillData → MyAsnyTask, whose result goes to the
 * shared handler, which calls setData and then initAttment. The same handler receives
 * DownloadManager messages and uses the attachment index stored as each id to find the row and the
 * file. Rows exist only after news is set, and the download branch of the handler relies on that.
 */
package module.lyoayd.newOffical;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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

import module.lyoayd.newOffical.data.OfficeDocumentBLImpl;
import module.lyoayd.newOffical.entity.OfficeDocument;

/**
 * 公文档案的详情消息显示
 */

public class OfficeDocumentDetailVC extends BaseVC
{
    private ImageView img_back;
    private TextView titleText;
    private TextView fwh_text;
    private WebView content_text;
    private LinearLayout fj_layout;
    private LinearLayout fj_list;
    public Context context;
    /**
     * Progress dialog of the latest queued download; it is replaced on each queue and dismissed by
     * the handler on done or failure.
     */
    private Dialog mDialog;
    public String userName;
    private MyAsnyTask task;
    protected OfficeDocument news;
    /**
     * Row views in attachment order, so index i matches the attachment whose id initAttment set to
     * i; the download branch looks rows up by that index.
     */
    private List<LinearLayout> attchmentView;// 附件列表
    /**
     * Document key read from the "xlh" extra and sent as the "xlh" request parameter.
     */
    private String xlh = "";
    /**
     * Extension of the row being built; because it is a field, it keeps the previous row's value
     * when a URL splits into no parts.
     */
    private String typeStr = "";
    private DownloadManager downloadManager;// 下载的管理类
    private LoadingView loadingView;

    /** 附件下载管理对象 **/
    private DownLoadAttachment attachmentOperator;

    /**
     * Created with the activity on the main thread, it serves both the detail fetch and download
     * progress, so all the UI updates here run on that thread.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case Constants.REQUEST_GET_DOC_DETAIL_ID:
                // A null result leaves the page empty but still closes the loading dialog below.
                if (msg.obj != null)
                {
                    news = (OfficeDocument) msg.obj;
                    setData();
                }
                closeDialog();
                break;
            // Message code 1000 carries an error text in obj; the load_error string is swapped for
            // load_page_error, and any other text is shown as it is.
            case 1000:
                closeDialog();
                if (msg.obj != null)
                {
                    String code = getResources().getString(R.string.load_error);
                    if (code.equals(msg.obj.toString()))
                    {
                        ToastUtil.showMsg(context, getResources().getString(R.string.load_page_error));
                    }
                    else
                    {
                        ToastUtil.showMsg(context, msg.obj.toString());
                    }
                }
                break;
            // 当文件下载成功，提示用户下载已经完成
            case DownloadManager.MSG_DOWNLOAD:
                switch (msg.arg1)
                {
                case DownloadManager.DOWNLOAD_DONE:
                	ToastUtil.showMsg(context, getResources().getString(R.string.app_downfinish));
                    mDialog.dismiss();
                    // obj holds the attachment id, which initAttment set to the row index as text;
                    // e.g. "2" picks the third attachment and the third row.
                    int id = Integer.parseInt(msg.obj.toString());
                    if (news.getAttachment().size() >= id)
                    {
                        Attachment attachment = news.getAttachment().get(id);
                        File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
                        String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
                        // The row icon switches to the open state only if the file really exists
                        // in the download directory.
                        if (attachmentFile.exists())
                        {
                            ImageView attment_op_icon = (ImageView) attchmentView.get(id).findViewById(R.id.attment_op_icon);
                            attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
                        }
                        if (attachmentFile.exists())
                        {
                            //判断手机中打开附件的应用程序是否存在
                            try
                            {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The MIME type taken from the path lets the system choose a
                                // viewer; if no app matches, the catch shows app_other_open.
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
                    // Each inner branch calls super and returns, so super.handleMessage runs once
                    // per message.
                    super.handleMessage(msg);
                    return;
                case DownloadManager.DOWNLOAD_FAILED:
                	ToastUtil.showMsg(context, getResources().getString(R.string.download_faield));
                    mDialog.dismiss();
                    super.handleMessage(msg);
                    return;
                default:
                    super.handleMessage(msg);
                    return;
                }
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_document_detail);
        this.context = OfficeDocumentDetailVC.this;
        xlh = getIntent().getStringExtra("xlh");
        userName = getIntent().getStringExtra("userName");
        // 实例化附件操作对象
        attachmentOperator = new DownLoadAttachment();
        // Created with this handler before any row exists, since initAttment and the download
        // branch both read its download directory.
        downloadManager = new DownloadManager(handler);
        initViews();
        // The loading view stays up until the handler receives the detail reply or a code-1000
        // message.
        showDialog();

        // 添加显示详细页面
        fillData();
        setListener();
    }

    /*
     * init views
     * 
     */
    @SuppressLint("JavascriptInterface")
	public void initViews()
    {
        img_back = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.title_text);
        fwh_text = (TextView) findViewById(R.id.fwh_text);
        content_text = (WebView) findViewById(R.id.webview);
        // JavaScript must be on for the image-click script that is injected after each page load.
        content_text.getSettings().setJavaScriptEnabled(true);
        content_text.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The bridge is registered only from API 17 on; below that the injected handlers find no
        // imagelistner object, so image taps open nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            content_text.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        }
        content_text.setWebViewClient(new MyWebViewClient());
        fj_layout = (LinearLayout) findViewById(R.id.oa_document_attachment_layout);
    }

    private void showDialog()
    {
        loadingView = new LoadingView(context, R.style.dialog);
        // Outside touches cannot dismiss it, so it closes only through closeDialog.
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.startAnim();
        loadingView.show();
    }

    private void closeDialog()
    {
        // The guard lets it be called more than once, from the handler and again from onDestroy.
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
            // A cancelled AsyncTask skips onPostExecute, so no detail message is posted after the
            // page is destroyed.
            task.cancel(true);
        }
        super.onDestroy();
    }

    /*
     * click event
     * 
     */
    private void setListener()
    {
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OfficeDocumentDetailVC.this.finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }

    /* 后台下载数据 */
    public void fillData()
    {
        // A new task is made on every call because an AsyncTask instance can run only once.
        this.task = new MyAsnyTask();
        this.task.execute();
    }

    public class MyAsnyTask extends AsyncTask<Object, Integer, OfficeDocument>
    {

        @Override
        protected OfficeDocument doInBackground(Object... arg0)
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("xlh", xlh);
            params.put("userName", userName);
            // Runs off the main thread; the handler is passed to the service as well.
            OfficeDocumentBLImpl service = new OfficeDocumentBLImpl(handler, context);
            return service.getDetail(params);
        }

        @Override
        protected void onPostExecute(OfficeDocument result)
        {
            super.onPostExecute(result);
            // Runs on the main thread and forwards the result, possibly null, to the handler
            // instead of touching views here.
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_DOC_DETAIL_ID, result);
            handler.sendMessage(msg);
        }
    }

    private void setData()
    {

        // 创建内容
        titleText.setText(news.getBt());
        // The title is always drawn in red, and the body is loaded with no base URL after the text
        // from HtmlUtil.getReturnLine().
        titleText.setTextColor(Color.rgb(255, 0, 0));
        fwh_text.setText(news.getFwzh());

        // 显示内容
        content_text.loadDataWithBaseURL(null, HtmlUtil.getReturnLine() + news.getNr(), "text/html", "UTF-8", null);
        // Attachments are built after the body, once news is set, because the row listeners read
        // it.
        initAttment();
    }

    /**
     * add the img click for watching big img
     */
    private void addImageClickListner()
    {
        // Sets onclick on every img already in the page to pass its src to the imagelistner
        // bridge; images added later get no handler.
        content_text.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      {          " +
                "window.imagelistner.openImage(this.src);     " +
                " }  " +
                "}" +
                "})()");
    }

    /*
     * 增加额图片的点击影响
     * 
     */
    public class JavascriptInterface
    {

        private Context context;

        public JavascriptInterface(Context context)
        {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img)
        {
            // The URL is printed before and after the launch, and the viewer receives it under the
            // "image" extra.
            System.out.println(img);
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // JavaScript is switched on again at page start and finish, before the click script is
            // injected.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加图片的点击事件
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /*
     * 初始化附件列表
     * 
     * 
     */
    private void initAttment()
    {
        // A null or empty attachment list hides the whole attachment section.
        if (null == news.getAttachment() || news.getAttachment().size() <= 0)
        {
            fj_layout.setVisibility(View.GONE);
            return;
        }
        else
        {
            attchmentView = new ArrayList<LinearLayout>();
            fj_layout.setVisibility(View.VISIBLE);
            fj_list = (LinearLayout) findViewById(R.id.attachment_list);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < news.getAttachment().size(); i++)
            {
                final Attachment attachment = news.getAttachment().get(i);
                final LinearLayout att_layout = (LinearLayout) inflater.inflate(R.layout.info_attment_item, null);

                ImageView fjIcon = (ImageView) att_layout.findViewById(R.id.attment_icon);
                // The extension is the text after the last dot of the download URL, e.g. a URL
                // ending in plan.doc gives doc and picks that icon; a URL with no dot yields the
                // whole URL.
                String[] strl = attachment.getDownloadUrl().split("\\.");
                if (strl.length > 0)
                {
                    typeStr = strl[strl.length - 1];
                }
                int icon = attachmentOperator.SetAttachmentSource(typeStr);

                fjIcon.setImageResource(icon);
                TextView fjText = (TextView) att_layout.findViewById(R.id.attment_title);
                fjText.setText(attachment.getAttachmentName());
                final ImageView attment_op_icon = (ImageView) att_layout.findViewById(R.id.attment_op_icon);
                // The index becomes the id passed to the download manager, which is how the
                // handler maps a finished download back to this row.
                attachment.setAttachmentId("" + i);

                // 1.先判断文件是否存在，不存在直接就下载
                // 2.文件若已经存在，则直接打开文件
                final File attachmentFile = new File(downloadManager.getDownloadDir(), attachment.getLocalFileName());
                // exists() is checked again at click time, so a file downloaded after the row was
                // built opens on the next tap.
                if(attachmentFile.exists()){
                    attment_op_icon.setBackgroundResource(R.drawable.app_exit_btn);
                } else {
                    attment_op_icon.setBackgroundResource(R.drawable.app_download_btn);
                }

                att_layout.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // 添加附件点击事件的自定义事件统计
                        StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_detail_click_download");
                        if (attachmentFile.exists())
                        {
                            try{
                            String mimetype = FileUtil.getFileType(attachmentFile.getAbsolutePath());
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setDataAndType(Uri.fromFile(attachmentFile), mimetype);
                            context.startActivity(intent);
                            }catch (ActivityNotFoundException e)
                            {
                                e.printStackTrace();
                                ToastUtil.showMsg(context, getResources().getString(R.string.app_other_open));
                            }
                        }
                        else
                        {
                            // Taps do nothing while the attachment reports that it is downloading.
                            if (!attachment.isDownloading())
                            {
                                SureOrCancelWithCustomTipsDialog confirmDialog = new SureOrCancelWithCustomTipsDialog(context, "下载 " + attachment.getAttachmentName(), new OnSureListener()
                                {
                                    @Override
                                    public void onSure()
                                    {
                                        // A return of 0 queues the task and shows a progress
                                        // dialog, 1 shows a toast, and any other code does
                                        // nothing.
                                        int ret = downloadManager.download(attachment.getDownloadUrl(), attachment.getLocalFileName(), attachment.getAttachmentId());
                                        switch (ret)
                                        {
                                        // 没有错误信息，成功添加任务到下载队列，启动下载
                                        case 0:
                                            mDialog = new DownloadDialog(context, R.style.dialog);
                                                    mDialog.setCanceledOnTouchOutside(false);
                                                    TextView downloadName = (TextView) mDialog.findViewById(R.id.download_name);
                                            downloadName.setText("下载中。。。");
                                            mDialog.findViewById(R.id.download_show).setVisibility(View.GONE);
                                            mDialog.show();
                                            break;
                                        case 1:
                                            ToastUtil.showMsg(context, "enpty");
                                            break;
                                        default:
                                            break;
                                        }
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                    }
                });

                fj_list.addView(att_layout);
                attchmentView.add(att_layout);
                // 添加线型
                View line = new View(context);
                // A 2-pixel full-width divider follows every row, including the last one.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(getResources().getColor(R.color.lyyd_light_gray));
                fj_list.addView(line);
            }
        }
    }

    /**
     * 防止重复操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 如果是返回键,直接返回
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            // Only a non-repeated back press finishes with the slide animation; the event still
            // goes on to super either way.
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public String getPageName() {
		// Fixed page name returned to BaseVC through getPageName.
		return "lyoa_receivedocument_detail";
	};

}
