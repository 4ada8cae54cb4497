/*
 * Shows one month's salary detail. onCreate reads the month, year, user name and three summary
 * strings from the launching Intent, builds the views, then starts GetSalaryDetailTask and shows a
 * loading dialog. The task calls SalaryQueryBLImpl off the main thread and sends its result to the
 * handler field as a REQUEST_GET_SALARY_DETAIL_SUCCESS message. The handler fills the header
 * totals and then either binds an expandable list through SalaryDetailAdapter or switches to a
 * no-data or service-error panel, and closes the dialog. The header totals come from the Intent,
 * not from the fetched detail.
 */
package module.lyoayd.salaryQuery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.salaryQuery.adapter.SalaryDetailAdapter;
import module.lyoayd.salaryQuery.data.SalaryQueryBLImpl;
import module.lyoayd.salaryQuery.entity.SalaryDetail;
import module.lyoayd.salaryQuery.entity.SalaryInfo;

/**
 * 功    能：工资条——详情页面
 * 描    述：展示工资条——详情
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat", "ResourceAsColor"})
public class salaryDetailVC extends BaseVC {

    /* 分列表视图对象 */
    private ExpandableListView mListView = null;
    /* 分适配器 */
    private SalaryDetailAdapter mAdapter = null;

    // Last result received by the handler; it is null after a failed fetch.
    private SalaryDetail mSalaryDetail;

    private TextView mTotal = null;
    private TextView mShould = null;
    private TextView mReduce = null;

    /* 数据视图 */
    private LinearLayout mDataLinear;
    /*  无数据视图 */
    private LinearLayout mNoneLinear;

    private CommonViewTitle head = null;  //head
    private LoadingView loadDialog = null; //等待加载
    private ImageView none_image = null;
    private TextView none_text = null;
    private Context context = null;//上下文变量
    private SalaryQueryBLImpl service = null;//数据业务逻辑类对象
    private String moduleName;//分类名称
    private String userName;
    private String year;
    private String month;
    // Summary strings passed in from the previous screen and shown as they are in the list header;
    // Reduce is replaced by 0.00 only when it is an empty string.
    private String Total;
    private String Should;
    private String Reduce;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.salary_new_detail);
        context = this;
        // handler is a field initializer, so it already exists when onCreate passes it to the
        // service.
        service = new SalaryQueryBLImpl(handler, context);
        //接收传递过来的数据
        month = this.getIntent().getStringExtra("month");
        year = this.getIntent().getStringExtra("year");
        // Title text; for example, month "3月" gives "3月工资".
        moduleName = month + "工资";//显示的月份
        userName = this.getIntent().getStringExtra("userName");
        Total = this.getIntent().getStringExtra("Total");
        Should = this.getIntent().getStringExtra("Should");
        Reduce = this.getIntent().getStringExtra("Reduce");

        // initView must run before setListten, which uses mListView.
        initView();
        setListten();
        getSalaryDetail();
    }

    /**
     * 功 能：提交请求
     */
    protected void getSalaryDetail() {
        // The task's result reaches the main thread only after onCreate returns, so the dialog
        // shown just after execute is already visible when the handler closes it.
        GetSalaryDetailTask task = new GetSalaryDetailTask();
        task.execute();
        showLoadDialog();
    }

    /**
     * 方法名：initView()
     * 功能：UI初始化
     */
    private void initView() {
        //头部控件
        head = (CommonViewTitle) findViewById(R.id.salaryTitle);
        head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
        head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName );
        head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
        // 数据控件
        mListView = (ExpandableListView) findViewById(R.id.salary_listview);
        mListView.setDivider(null);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header row holding the three totals is inflated with no parent and added before any
        // adapter is set, which older list views require.
        View convertView = inflater.inflate(R.layout.salary_new_detail_head,null);
        mListView.addHeaderView(convertView);

        mTotal = (TextView) findViewById(R.id.salary_new_detail_head_total);
        mShould = (TextView) findViewById(R.id.salary_new_detail_head_should);
        mReduce = (TextView) findViewById(R.id.salary_new_detail_head_reduce);


        // 数据视图
        mDataLinear = (LinearLayout) findViewById(R.id.salary_detail_linear);
        // 无数据视图
        mNoneLinear = (LinearLayout) findViewById(R.id.none_salary_detail);
        // 加载图片控件
        none_image = (ImageView) findViewById(R.id.common_none_image);
        // 加载文字控件
        none_text = (TextView) findViewById(R.id.common_none_text);
    }

    /**
     * 方法名：setListten()
     * 功能：监听器初始化
     */
    private void setListten() {
        // Returning false leaves group clicks to the list's default expand and collapse handling.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });
    }

    /**
     * 功 能：获取当前页面pagename
     */
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 方法名：onKeyDown(int keyCode, KeyEvent event)
     * 功能：点击返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes with the slide-right animation; super.onKeyDown still
        // runs afterwards for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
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



    /**
     * 方法名：showLoadDialog()
     * 功能：加载等待图片
     */
    private void showLoadDialog() {
        // A new dialog is created on each call; touching outside cannot dismiss it, but the back
        // key can cancel it.
        loadDialog = new LoadingView(context, R.style.dialog);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(true);
        loadDialog.startAnim();
        loadDialog.show();
    }

    /**
     * 方法名：closeDialog()
     * 功能：关闭正在加载的显示
     */
    protected void closeDialog() {
        // The guard makes this a no-op when no dialog was shown or when it was already cancelled.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * 功能 : 根据传入的参数的值,让其中一个界面显示
     * 参数 : View DataLayout : 数据界面
     * 参数 : View noneDataLayout : 无数据界面
     * 参数 : String cmd      : 命令字符串
     */
    private void showNoneLayout(View DataLayout, View noneDataLayout,
                                String cmd) {
        // Both error commands show the shared empty panel with a different image and text, "Data"
        // shows the list instead, and any other command changes nothing.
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



    /**
     * 功 能：获取工资条详情
     */
    public class GetSalaryDetailTask extends AsyncTask<Object, Integer, SalaryDetail> {

        @Override
        protected SalaryDetail doInBackground(Object... arg) {

            Map<String, Object> params = new HashMap<String, Object>();

            params.put("userName", userName);
            params.put("year", year);
            // The month is sent without the 月 suffix, so "3月" becomes "3"; userName and year go as
            // received from the Intent.
            String m = month;
            if(m.contains("月")){
                m = m.replace("月","");
            }
            params.put("month", m);
            return service.getSalaryDetail(params);
        }

        @Override
        protected void onPostExecute(SalaryDetail result) {
            // onPostExecute already runs on the main thread; posting a message moves the work into
            // the handler, which treats a null result as a service error.
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_SALARY_DETAIL_SUCCESS, result);
            handler.sendMessage(msg);
            super.onPostExecute(result);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.REQUEST_GET_SALARY_DETAIL_SUCCESS:
                    mSalaryDetail = (SalaryDetail) msg.obj;
                    // Null from the service means the fetch failed, and it is shown as a service
                    // error rather than as no data.
                    if (mSalaryDetail != null) {
                        List<String> title = mSalaryDetail.getKeyList();
                        Map<String,SalaryInfo> keyMap = mSalaryDetail.getKeyMap();
                        Map<String,List<SalaryInfo>> valueMap = mSalaryDetail.getScdItem();
                        mTotal.setText(Total);
                        mShould.setText(Should);
                        // Only an empty string is replaced: Reduce "" shows 0.00, while "12.50" is
                        // shown as it is.
                        if("".equals(Reduce)){
                            mReduce.setText("0.00");
                        }else{
                            mReduce.setText(Reduce);
                        }
                        // Data is shown only when the key list, key map and value map are all
                        // non-empty; if any one is empty, the no-data panel appears.
                        if (title != null && title.size() > 0 && keyMap.size() > 0 && valueMap.size() > 0) {
                            showNoneLayout(mDataLinear, mNoneLinear, "Data");
                            // The adapter is built once from the first non-empty result; later
                            // results only call notifyDataSetChanged.
                            if (mAdapter == null) {
                                mAdapter = new SalaryDetailAdapter(context, title, valueMap,keyMap);
                                mListView.setAdapter(mAdapter);
                            }else{
                                mAdapter.notifyDataSetChanged();
                            }
                            // The first group is expanded on every successful load.
                            mListView.expandGroup(0);
                        } else {
                            showNoneLayout(mDataLinear, mNoneLinear, "noneData");
                        }
                    } else {
                        showNoneLayout(mDataLinear, mNoneLinear, "serviceError");
                    }
                    // The dialog is closed for all three outcomes.
                    closeDialog();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
