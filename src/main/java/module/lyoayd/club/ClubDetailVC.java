/*
 * Screen showing one club activity's details. onCreate reads the user name and record id from the
 * launching Intent, builds the views and the phone listener, then getDetail fetches the detail on
 * an AsyncTask behind a loading dialog. The task's result goes through the Handler, which stores
 * it in mObj, fills the fields or switches to an empty layout, and closes the dialog. The phone
 * click reads the same mObj, so before the result arrives it behaves as if there were no number.
 */
package module.lyoayd.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

import module.lyoayd.club.data.ClubBLImpl;
import module.lyoayd.club.entity.ClubDetail;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "ResourceAsColor" })
public class ClubDetailVC extends BaseVC {

    private Context context;
    private CommonViewTitle head;
    private LoadingView loadDialog;
    
    /**
     * 暂无内容
     */
    private ImageView none_image;
    private TextView none_text;
    /**
     * 加载的模块名称
     */
    private String moduleName;
    private String userName;
    // Null until the handler receives a result, and null again if the fetch returns nothing.
    private ClubDetail mObj;
    private String mPkid;
    private ScrollView mScrollView;
    private TextView mName;
    private TextView mTeacher;
    private TextView mPhone;
    private TextView mTime;
    private TextView mPlace;
    private TextView mWho;
    private WebView mContent;
    private TextView mContentTitle;
    private LinearLayout mNoneLinear;
    private ClubBLImpl service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_new_detail);
        context = this;
        // The handler field is initialised before the body of onCreate runs, so the service
        // receives a live Handler bound to the main thread.
        service = new ClubBLImpl(handler,context);
        this.userName = getIntent().getStringExtra("userName");
        this.mPkid = getIntent().getStringExtra("pkid");
        // Set before initView because initView puts this text into the title bar.
        moduleName = "社团活动详情";
        initView();
        setListten();
        getDetail();
    }
    protected void getDetail(){
        GetDetailTask task = new GetDetailTask();
        task.execute();
        // The dialog is shown after execute, but onPostExecute is delivered on the main thread
        // only after this method returns, so closeDialog always finds the dialog.
        showLoadDialog();
    }
    
    @Override
    public String getPageName() {
        return null;
    }

    private void initView() {
        head = (CommonViewTitle) findViewById(R.id.clubTitle);
        head.addLeftText(0, 0F, R.drawable.back_img_press, 1, "");
        head.addCenterText(0, 21f, R.id.none, moduleName == null ? "" : moduleName);
        head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
        mNoneLinear = (LinearLayout) findViewById(R.id.none_club_list);
        none_image = (ImageView) findViewById(R.id.common_none_image);
        none_text = (TextView) findViewById(R.id.common_none_text);
        mScrollView = (ScrollView) findViewById(R.id.myScrollView);
        mName = (TextView) findViewById(R.id.club_new_item_name);
        mTeacher = (TextView) findViewById(R.id.club_new_item_teacher);
        mPhone = (TextView) findViewById(R.id.club_new_item_phone);
        mTime = (TextView) findViewById(R.id.club_new_item_time);
        mPlace = (TextView) findViewById(R.id.club_new_item_place);
        mWho = (TextView) findViewById(R.id.club_new_item_who);
        mContent = (WebView) findViewById(R.id.club_new_item_content);
        mContentTitle = (TextView) findViewById(R.id.club_new_item_content_title);
    }

    private void setListten() {
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treats no detail yet (still loading), null, an empty string and the literal text
                // "null" all as having no phone number.
                if (mObj == null || mObj.getFzrlxfs() == null || "".equals(mObj.getFzrlxfs()) || "null".equals(mObj.getFzrlxfs())) {
                    ToastUtil.showMsg(context, "该学生没有电话号码！");
                } else {
                    // The DIAL action only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mObj.getFzrlxfs()));
                    context.startActivity(phoneIntent);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held Back key finishes the screen with the slide-right
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    // strips fixed "width:" style declarations so the content fits the WebView
    private String formateHtml(String html) {
        // Splits on ";" and deletes every segment that begins exactly with "width:", together with
        // its semicolon; "a;width:300px;b" becomes "a;b". A segment like "style=\"width:300px"
        // does not start with "width:" and stays.
        if (html.contains(";")) {
            String[] styles = html.split(";");
            for (int i = 0; i < styles.length; i++) {
                if (styles[i].startsWith("width:")) {
                    html = html.replace((styles[i] + ";"), "");
                }
            }
        }
        return html;
    }
    public class GetDetailTask extends AsyncTask<Object, Integer, ClubDetail> {
        @Override
        protected ClubDetail doInBackground(Object... arg0) {
            // The request is keyed by the user name and record id taken from the launching Intent.
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("userName", ClubDetailVC.this.userName);
            params.put("pkid", ClubDetailVC.this.mPkid);
            return service.getClubDetail(params);
        }

        @Override
        protected void onPostExecute(ClubDetail result) {
            // REQUEST_GET_CLUB_DETAIL must match the case in handleMessage that fills the views.
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_CLUB_DETAIL, result);
            handler.sendMessage(msg);
            super.onPostExecute(result);
        }
    }

    // Created on the main thread as a field, so every message, including ones the service sends,
    // is handled on the UI thread.
    Handler handler = new Handler() {
        
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case Constants.REQUEST_GET_CLUB_DETAIL:
                // Stored before the null check so the phone listener sees the same object, or
                // null, that the screen shows.
                mObj = (ClubDetail) msg.obj;
                if (mObj != null) {
                    showNoneLayout(mScrollView, mNoneLinear, "Data");
                    mName.setText(mObj.getHdmc());
                    mTeacher.setText(mObj.getHdfzr());
                    mTime.setText(mObj.getSj());
                    mPlace.setText(mObj.getDd());
                    mWho.setText(mObj.getZbdw());
                    if(!"".equals(mObj.getHdnr())){
                        mContentTitle.setVisibility(View.VISIBLE);
                        // A null base URL with UTF-8 text/html content renders the cleaned
                        // activity body inline.
                        mContent.loadDataWithBaseURL(null,formateHtml(mObj.getHdnr()), "text/html", "UTF-8", null);
                    }
                    // An empty number hides the phone field entirely; otherwise it shows and
                    // becomes tappable.
                    if (!"".equals(mObj.getFzrlxfs())) {
                        mPhone.setText(mObj.getFzrlxfs());
                        mPhone.setVisibility(View.VISIBLE);
                    } else {
                        mPhone.setVisibility(View.GONE);
                    }
                } else {
                    showNoneLayout(mScrollView, mNoneLinear, "noneData");
                }
                closeDialog();
                break;
            // Message 1000 closes the loader and replaces the detail with the service-error
            // layout.
            case 1000:
                closeDialog();
                showNoneLayout(mScrollView, mNoneLinear, "serviceError");
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
    private void showLoadDialog() {
        // A new LoadingView on every call; it can be cancelled with Back but not by touching
        // outside it.
        loadDialog = new LoadingView(context, R.style.dialog);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(true);
        loadDialog.startAnim();
        loadDialog.show();
    }

    protected void closeDialog() {
        // Skips the dismiss when the dialog was never created or is already closed.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    // cmd picks one of three states: "noneData" and "serviceError" set the image and text and show
    // the empty layout, "Data" shows the content; any other value changes nothing.
    private void showNoneLayout(View DataLayout, View noneDataLayout, String cmd) {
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
            noneDataLayout.setVisibility(View.GONE);
            DataLayout.setVisibility(View.VISIBLE);
        }
    }
}
