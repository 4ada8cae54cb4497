/*
 * Shows a borrower's account details. onCreate reads userName, name and count from the launching
 * intent and then starts GetUserInfoTask, which queries BookBLImpl off the main thread with
 * userName as its only parameter. onPostExecute passes the BaseInfo, or null, to the handler in a
 * message. handleMessage then either fills the screen through initData or shows a toast. The name
 * and the borrowed count come from the intent rather than the query, and each of the two debt
 * amounts turns red unless it reads as zero.
 */
package module.lyyd.borrowbooks_new;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import module.lyyd.borrowbooks_new.data.BookBLImpl;
import module.lyyd.borrowbooks_new.entity.BaseInfo;

/**
 * 借书人基本信息，包括借书证、学工号、姓名、性别、读者类型、可借数量和各项欠款
 */
public class BaseInfoVC extends BaseVC {

    /**
     * Created during activity construction, so it runs on the main thread. Message what 2 carries
     * the BaseInfo, or null, from GetUserInfoTask.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only the base-info request id is handled; any other message falls through to the
            // default case and does nothing here.
            switch (msg.what) {
                case Constants.REQUEST_GET_BASEINFO_ID:
                    if (msg.obj != null) {
                        initData((BaseInfo) msg.obj);
                    } else {
                        ToastUtil.showMsg(context, "未获取到数据");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
    Context context;
    private String name;
    /**
     * Shown as-is in the ywj view; it is 0 when the intent carries no count extra.
     */
    private int count;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseinfo_layout);
        context = this;
        userName = this.getIntent().getStringExtra("userName");
        name = this.getIntent().getStringExtra("name");
        count = getIntent().getIntExtra("count", 0);
        initView();
        // Must follow setContentView and initView, since the reply ends in initData, which looks
        // up views from this layout.
        getData();
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }
        });
    }

    private void getData() {
        GetUserInfoTask task = new GetUserInfoTask();
        task.execute();
    }

    /**
     * Calls trim on every BaseInfo value it shows, so each getter used here must return a non-null
     * string, or this throws on the main thread.
     */
    protected void initData(BaseInfo obj) {

        ((TextView) findViewById(R.id.jsz)).setText(obj.getZh().trim());
        ((TextView) findViewById(R.id.xgh)).setText(obj.getXgh().trim());
        ((TextView) findViewById(R.id.xm)).setText(name);
        ((TextView) findViewById(R.id.xb)).setText(obj.getXbm().trim());
        ((TextView) findViewById(R.id.dzlx)).setText(obj.getDzlx().trim());
        ((TextView) findViewById(R.id.kjsl)).setText(obj.getKjsl().trim());

        TextView qhk = (TextView) findViewById(R.id.qhk);
        qhk.setText(obj.getQfk().trim());

        // Only the exact texts "0.00", "0" and "0.0" count as zero and get the grey colour. Any
        // other text turns red: "0.50" does, and so does "0.000" or "".
        if (!obj.getQfk().trim().equals("0.00")) {
            if (!obj.getQfk().trim().equals("0")) {
                if (!obj.getQfk().trim().equals("0.0")) {
                    qhk.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    qhk.setTextColor(Color.parseColor("#383741"));
                }
            } else {
                qhk.setTextColor(Color.parseColor("#383741"));
            }
        } else {
            qhk.setTextColor(Color.parseColor("#383741"));
        }

        TextView qpk = (TextView) findViewById(R.id.qpk);
        qpk.setText(obj.getQpk().trim());

        // Same zero test as above, applied to the qpk amount.
        if (!obj.getQpk().trim().equals("0.00")) {
            if (!obj.getQpk().trim().equals("0")) {
                if (!obj.getQpk().trim().equals("0.0")) {
                    qpk.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    qpk.setTextColor(Color.parseColor("#383741"));
                }
            } else {
                qpk.setTextColor(Color.parseColor("#383741"));
            }
        } else {
            qpk.setTextColor(Color.parseColor("#383741"));
        }

        ((TextView) findViewById(R.id.ywj)).setText(count + "");

    }

    /**
     * The first back press finishes with the slide-out animation; the event is still passed to
     * super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 读取借书人用户信息的异步任务
     */
    class GetUserInfoTask extends AsyncTask<Object, Integer, BaseInfo> {

        @Override
        protected BaseInfo doInBackground(Object... arg) {
            // A fresh service is built for each task, given the activity's handler and context;
            // its result is returned to onPostExecute rather than shown here, because views must
            // not be touched off the main thread.
            BookBLImpl service = new BookBLImpl(handler, context);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userName", userName);
            return service.getUserInfo(params);
        }

        @Override
        protected void onPostExecute(BaseInfo result) {
            // Routes the result, including null, through handleMessage, so the empty-data toast
            // and initData are reached only through the handler's request-id check.
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_BASEINFO_ID, result);
            handler.sendMessage(msg);
            super.onPostExecute(result);
        }

    }

    @Override
    public String getPageName() {
        // No page name is supplied for this screen.
        return null;
    }
}
