/*
 * Screen that shows a user's salary records as a paged expandable list, with the last sync time
 * above it. Loading runs as a chain: onCreate shows the loading dialog and starts GetSyncTimeTask,
 * whose result reaches the handler. The handler fills or hides the sync banner and then starts
 * GetSalaryListTask. Each list result is appended to the shared data list in the handler, which
 * builds the adapter once and refreshes it after that. Scrolling to the bottom requests the next
 * page, and isRefreshing and isHasMoreData make sure one request runs at a time and paging stops
 * after an empty page.
 */
package module.lyyd.salary_new;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.FootViewLinearLayout;
import common.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.salary_new.adapter.SalaryListAdapter;
import module.lyyd.salary_new.data.SalaryBLImpl;
import module.lyyd.salary_new.entity.Salary;
import module.lyyd.salary_new.entity.SyncTime;

/**
 * 工资信息列表
 */
public class SalaryListVC extends BaseVC {
    Context context;
    private LoadingView loadDialog;

    private final static int GET_SALARY_LIST = 1;
    private final static int GET_SYNC_TIME = 2;

    SalaryBLImpl service;
    private LinearLayout none_content;
    private ExpandableListView salaryExpandableListView;
    private TextView syncDateTextView;
    private ImageView img_back;
    // 分页
    private FootViewLinearLayout footerView;

    private String moduleName;
    //当前模块id
    private String moduleID;
    private SalaryListAdapter adapter;
    private String userName;
    /**
     * Set to false once the first group has been auto-expanded, so later pages do not expand it
     * again.
     */
    boolean isFirstLoad = true;
    /**
     * Cleared when a page adds no items; nothing in this class sets it back to true.
     */
    boolean isHasMoreData = true;
    /**
     * True while a request is in flight; it blocks scroll paging so that only one page is
     * requested at a time.
     */
    boolean isRefreshing = false;
    /**
     * All loaded pages in order; passed to the adapter when it is created, and later pages are
     * appended here before notifyDataSetChanged is called.
     */
    List<Salary> data = new ArrayList<Salary>();

    /**
     * 1-based page index sent with each list request; it is raised before a scroll request and
     * lowered again if that page returns null.
     */
    private int currentPage = 1;
    private int pageSize = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salary_list_new);
        // The user name, title and module id come from intent extras; a missing title falls back
        // to a default label in initViews.
        userName = getIntent().getStringExtra("userName");
        moduleName = getIntent().getStringExtra("module_name");
        moduleID = getIntent().getStringExtra("gndm");
        context = this;
        service = new SalaryBLImpl(handler, context);
        showLoadDialog();
        initViews();
        setListener();
        // Set before the first fetch so that no scroll event can start paging until the first list
        // response clears it.
        isRefreshing = true;
        // The salary list is not requested here; the sync-time case in the handler starts it, so
        // the list request always follows the sync-time reply.
        getSyncTime();
    }

    private void initViews() {
        img_back = (ImageView) findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.module_name_txt)).setText(moduleName == null ? "工资信息" : moduleName);
        syncDateTextView = (TextView) findViewById(R.id.sync_date_tip_tv);
        salaryExpandableListView = (ExpandableListView) findViewById(R.id.salary_expandable_listview);
        salaryExpandableListView.setChildDivider(new ColorDrawable(Color.TRANSPARENT));
        salaryExpandableListView.setOnScrollListener(mScrollListener);
        none_content = (LinearLayout) findViewById(R.id.none_content);
        // Created here but attached to the list only by addFooterView, which runs when the first
        // adapter is built.
        footerView = new FootViewLinearLayout(context);

    }

    private void setListener() {
        img_back.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }

    OnScrollListener mScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a fling marks the adapter busy; idle and touch scrolling clear the flag, and
            // every state change redraws the list.
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_IDLE:
                    adapter.setFlagBusy(false);
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    adapter.setFlagBusy(false);
                    break;
                case OnScrollListener.SCROLL_STATE_FLING:
                    adapter.setFlagBusy(true);
                    break;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True when the last row is visible, e.g. first 5 plus 7 visible equals total 12; the
            // non-zero check skips an empty list.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                // 下拉翻页
                if (isHasMoreData && isRefreshing == false) {
                    // The page number moves before the request so the task reads the new value;
                    // the handler moves it back on a null result.
                    currentPage++;
                    isRefreshing = true;
                    getSalaryList();
                    // The footer is shown only once an adapter has been set, that is after the
                    // first non-empty page.
                    if (salaryExpandableListView.getAdapter() != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

    /**
     * 添加listView的footerview
     */
    public void addFooterView() {

        if (footerView == null) {

            footerView = new FootViewLinearLayout(this);
        }
        // Adds the footer only once and before setAdapter is called, because older Android
        // versions reject footers added after the adapter.
        if (salaryExpandableListView.getFooterViewsCount() == 0) {
            salaryExpandableListView.addFooterView(footerView);
        }
        footerView.init();
    }

    private void getSyncTime() {
        GetSyncTimeTask task = new GetSyncTimeTask();
        task.execute();
    }

    private void getSalaryList() {
        GetSalaryListTask task = new GetSalaryListTask();
        task.execute();
    }

    private void showLoadDialog() {
        loadDialog = new LoadingView(context, R.style.dialog);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(true);
        loadDialog.startAnim();
        loadDialog.show();
    }

    protected void closeDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SYNC_TIME:
                    if (msg.obj != null) {
                        // The banner text is the sync_date_tip string followed by the tbsj value
                        // of the returned SyncTime.
                        syncDateTextView.setText(new StringBuilder(getResources().getString(R.string.sync_date_tip)).append(((SyncTime) msg.obj).getTbsj()).toString());
                    } else {
                        ((Activity) context).findViewById(R.id.sync_date_layout).setVisibility(View.GONE);
                    }
                    // Runs whether or not the sync time arrived, so a failed sync still loads the
                    // list.
                    getSalaryList();
                    break;
                case GET_SALARY_LIST:
                    isRefreshing = false;
                    footerView.setVisibility(View.GONE);
                    // A null result leaves the data, the views and isHasMoreData as they were.
                    // Only the refresh flag, the footer, the page number and the dialog are
                    // reset, so a later scroll requests the failed page again.
                    if (msg.obj != null) {
                        int dataSizeBeforeAdd = data.size();

                        // 翻页数据
                        data.addAll((List<Salary>) msg.obj);
                        // A page counts as the last one only when it adds nothing: 12 items
                        // followed by an empty page stops paging, but a short page of 5 still lets
                        // one more request go out.
                        if (dataSizeBeforeAdd == data.size()) {
                            isHasMoreData = false;
                        }

                        if (data.size() > 0) {
                            none_content.setVisibility(View.GONE);
                            salaryExpandableListView.setVisibility(View.VISIBLE);
                            // The adapter is created on the first non-empty result, and the footer
                            // is attached before setAdapter only when more pages may follow.
                            if (adapter == null) {
                                adapter = new SalaryListAdapter(SalaryListVC.this, data);
                                // 有分页就添加footerView
                                if (isHasMoreData) {
                                    addFooterView();
                                }
                                salaryExpandableListView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Expands the first group once, and only if it has children, so it
                            // opens when the list is first shown.
                            if (isFirstLoad && adapter.getChildrenCount(0) > 0) {
                                salaryExpandableListView.expandGroup(0);
                                adapter.notifyDataSetChanged();
                                isFirstLoad = false;
                            }

                        } else {
                            // Reached only when no page has supplied any item, so the empty-state
                            // layout takes the place of the list.
                            salaryExpandableListView.setVisibility(View.GONE);
                            showNoneLayout(none_content, "noneData");
                        }
                    } else if (currentPage > 1) {
                        // Page 1 is never rolled back, so currentPage stays at least 1.
                        currentPage--;
                    }
                    // The dialog opened in onCreate closes on the first list response; later calls
                    // do nothing because it is no longer showing.
                    closeDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a held back key finishes with the slide animation; the event
        // is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void showNoneLayout(View noneDataLayout, String cmd) {
        // Picks the image and text by cmd; an unknown cmd leaves them unchanged and only shows the
        // layout.
        if ("noneData".equals(cmd)) {
            ((ImageView) findViewById(R.id.none_image)).setBackgroundResource(R.drawable.none_content);
            ((TextView) findViewById(R.id.none_text)).setText(getResources().getString(R.string.none_data));
        } else if ("serviceError".equals(cmd)) {
            ((ImageView) findViewById(R.id.none_image)).setBackgroundResource(R.drawable.service_error);
            ((TextView) findViewById(R.id.none_text)).setText(getResources().getString(R.string.service_error));
        }
        noneDataLayout.setVisibility(View.VISIBLE);
    }

    class GetSalaryListTask extends AsyncTask<Object, Integer, List<Salary>> {

        @Override
        protected List<Salary> doInBackground(Object... params) {
            // Runs off the main thread and reads currentPage as it was set just before execute.
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("userName", userName);
            paramsMap.put("currentPage", currentPage);
            paramsMap.put("pageSize", pageSize);

            return service.getSalaryList(paramsMap);
        }

        @Override
        protected void onPostExecute(List<Salary> result) {
            // The result, which may be null, is forwarded as a GET_SALARY_LIST message so that all
            // view updates happen in handleMessage.
            Message msg = handler.obtainMessage(GET_SALARY_LIST, result);
            handler.sendMessage(msg);
            super.onPostExecute(result);
        }
    }
    class GetSyncTimeTask extends AsyncTask<Object, Integer, SyncTime> {

        @Override
        protected SyncTime doInBackground(Object... params) {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("userName", userName);
            paramsMap.put("moduleID", moduleID);
            // Sends the user name and the module id taken from the gndm intent extra.
            return service.getSyncTime(paramsMap);
        }

        @Override
        protected void onPostExecute(SyncTime result) {
            // A null SyncTime is forwarded as well; the handler then hides the sync banner.
            Message msg = handler.obtainMessage(GET_SYNC_TIME, result);
            handler.sendMessage(msg);
            super.onPostExecute(result);
        }
    }
}
