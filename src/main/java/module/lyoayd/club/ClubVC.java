/*
 * Shows club activities in two swipeable tabs, upcoming and finished, each a pull-to-refresh list
 * that pages through results from ClubBLImpl. onCreate builds the tab strip, then per-tab views
 * held in parallel arrays indexed by tab position, then the ViewPager, and fetches page one of tab
 * 0. Each fetch runs in GetAnnAsnyTask off the main thread and returns through handler, which
 * merges the page into mMapData under the tab's label, refreshes or creates that tab's adapter and
 * decides whether more pages remain. The tag field lets one refresh run at a time, and tempPos
 * tracks the tab on screen.
 */
package module.lyoayd.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;
import common.widget.TypeTabLayout_New;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.club.adapter.ClubListAdapter;
import module.lyoayd.club.data.ClubBLImpl;
import module.lyoayd.club.entity.ClubInfo;

/**
 * 学生社团活动列表
 */
public class ClubVC extends BaseVC {
    private LoadingView loadDialog;
    /**
     * One list adapter per tab, left null until that tab's first non-null result creates it; a
     * null entry is how page selection knows a tab was never loaded.
     */
    private ClubListAdapter[] adapters;
    /**
     * Per-tab page counters: currentPages starts at 1, grows on scroll loading and drops back to 1
     * on pull-down.
     */
    private Integer[] currentPages, totalpages;
    private PullToRefreshListView[] mPullListView;
    private ListView[] listViews;
    private View[] views;//存放页面的view
    private TypeTabLayout_New tab;
    private ViewPager vp;
    private CommonViewTitle head;
    private ClubBLImpl service;
    /**
     * userKey comes from the intent extra "userName" and is sent with each request and passed to
     * each adapter; moduleName is the title text.
     */
    private String userKey, moduleName;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Formats the last-updated label as two-digit month and day plus 24-hour time.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Holds the same page views as the views array, in tab order; MyPagerAdapter counts and serves
     * pages from this list.
     */
    private List<View> vessel = new ArrayList<>();
    /**
     * Tab labels; their count sizes every per-tab array, and each label is the key of that tab's
     * list in mMapData.
     */
    private ArrayList<String> mTypes = new ArrayList<>();
    private MyPagerAdapter myAdapter;
    /**
     * 下载的数据
     */
    private Map<String, List<ClubInfo>> mMapData = new HashMap<>();
    /**存放每个页面对应的Layout*/
    private LinearLayout[] none_linear;
    /**存放每个页面对应的Layout中加载的图片*/
    private ImageView[] none_image;
    /**存放每个页面对应的Layout中加载的文本提示*/
    private TextView[] none_text;
    /**
     * Starts at 0, so the first page shown and the first fetch are tab 0; tab clicks and page
     * swipes update it.
     */
    private int tempPos;//临时存放ViewPage的position
    private LinearLayout typeLayout;
    protected boolean[] isFirstLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_new_listview_viewpager);
        context = this;
        userKey = getIntent().getStringExtra("userName");
        moduleName = getIntent().getStringExtra("module_name");
        // The service receives handler so it can post messages to the main thread; code 1000 below
        // is handled as a load error.
        service = new ClubBLImpl(handler, context);
        // The index of each label is also the type value sent to the server: 0 for upcoming, 1 for
        // finished.
        mTypes.add("即将举办");
        mTypes.add("已结束");
        mInflater = LayoutInflater.from(context);

        // Order matters: initData and setViewPageList size their arrays from mTypes, so the labels
        // come first, and getList(0) reads currentPages while its result writes into the views
        // built here.
        initView();
        initTypeLayout();
        initData();
        setViewPageList();
        setListener();
        // Only the first tab is fetched here; the other tab loads the first time it is selected.
        getList(0);

    }


    private void initView() {
        head = (CommonViewTitle) findViewById(R.id.clubTitle);
        head.addLeftText(0, 0, R.drawable.back_img_press, 1, "");
        // A null module name shows an empty title.
        head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
        head.getCenterTextView().setTextColor(getResources().getColor(R.color.bule));
        vp = (ViewPager) findViewById(R.id.viewpagerLayout);
        typeLayout = (LinearLayout) findViewById(R.id.tab_club_layout);
    }

    private void setListener() {

    }

    /**
     * Puts every tab on page 1 with no known total; it must run before the first getList, which
     * reads currentPages.
     */
    protected void initData() {
        currentPages = new Integer[mTypes.size()];
        totalpages = new Integer[mTypes.size()];
        isFirstLoad = new boolean[mTypes.size()];
        //初始化每个分类的总页数、当前页码和首次加载标记
        for (int i = 0; i < (currentPages.length); i++) {
            totalpages[i] = 0;
            currentPages[i] = 1;
            isFirstLoad[i] = true;
        }
    }

    private void showLoadDialog() {
        // Builds a new dialog on each call and keeps it in loadDialog; the user can dismiss it
        // with back but not by touching outside.
        loadDialog = new LoadingView(context, R.style.dialog);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setCancelable(true);
        loadDialog.startAnim();
        loadDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a held key finishes the activity with a slide-right
        // animation; the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按下的如果是BACK，同时没有重复
            finish();// 结束当前页面

            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Starts an async fetch of one page for the given tab; the result comes back through handler
     * with the tab index in arg1.
     */
    protected void getList(int type) {
        GetAnnAsnyTask task = new GetAnnAsnyTask();
        // The page number comes from the counter of the tab asked for. Page and size are
        // passed as strings because doInBackground casts those two params to String.
        task.execute(userKey, type, currentPages[type] + "", pageSize + "");
    }

    /**
     * The tab strip is shown only when there is more than one type, which holds for the two labels
     * added in onCreate. A click moves the pager only when it differs from tempPos, and the page
     * listener then does any loading.
     */
    protected void initTypeLayout() {
        if (mTypes.size() > 1) {
            typeLayout.setVisibility(View.VISIBLE);
            tab = new TypeTabLayout_New(context, mTypes);
            typeLayout.addView(tab);
            tab.category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (tempPos != position) {
                        vp.setCurrentItem(position);
                        tempPos = position;
                    }

                }
            });
        } else {
            typeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one page per tab: it inflates the list layout, finds the pull-to-refresh list, its
     * inner ListView and the empty-state views, and stores each in that tab's array slot so the
     * handler can reach them by index.
     */
    private void setViewPageList() {
        views = new View[mTypes.size()];
        mPullListView = new PullToRefreshListView[mTypes.size()];
        listViews = new ListView[mTypes.size()];
        adapters = new ClubListAdapter[mTypes.size()];
        none_linear = new LinearLayout[mTypes.size()];
        none_image = new ImageView[mTypes.size()];
        none_text = new TextView[mTypes.size()];
        for (int i = 0; i < mTypes.size(); i++) {
            views[i] = mInflater.inflate(R.layout.club_new_listview, null);
            mPullListView[i] = (PullToRefreshListView) views[i].findViewById(R.id.club_list);
            //设置PullToRefreshListView的模式
            mPullListView[i].setPullLoadEnabled(false);//disable pull up to load
            mPullListView[i].setScrollLoadEnabled(true);//scroll to load more
            listViews[i] = mPullListView[i].getRefreshableView();
            // The header row is added before any adapter is set, so it sits above the club items.
            listViews[i].addHeaderView(mInflater.inflate(R.layout.club_new_head, null));
            listViews[i].setCacheColorHint(0);//关闭滚动颜色缓存
            listViews[i].setDividerHeight(0);
            none_linear[i] = (LinearLayout) views[i].findViewById(R.id.none_club_listview);
            none_image[i] = (ImageView) views[i].findViewById(R.id.common_none_image);
            none_text[i] = (TextView) views[i].findViewById(R.id.common_none_text);
            vessel.add(views[i]);
            // index captures this loop's tab so each listener fetches for its own list.
            final int index = i;
            mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(
                        PullToRefreshBase<ListView> refreshView) {
                    // tag 0 means no request is in flight; setting it to 1 drops further pulls
                    // until the handler resets it after a list result.
                    if (tag == 0) {
                        tag = 1;
                        // Pulling down restarts at page 1, so the handler clears the stored list
                        // before adding the result.
                        currentPages[tempPos] = 1;
                        // If an earlier short page removed the loading footer, it is added back so
                        // scroll loading can show again.
                        if(!mPullListView[tempPos].hasMoreData()) {
                            listViews[tempPos].addFooterView(mPullListView[tempPos].getFooterLoadingLayout());
                        }
                        getList(index);
                    }

                }

                @Override
                public void onPullUpToRefresh(
                        PullToRefreshBase<ListView> refreshView) {
                    if (tag == 0) {
                        tag = 1;
                        // Loading more advances the page counter, and the handler appends because
                        // the page is no longer 1; with pageSize 10, page 2 adds items 11 to 20.
                        currentPages[tempPos] = currentPages[tempPos] + 1;
                        getList(index);
                    }

                }

            });

        }
        myAdapter = new MyPagerAdapter();
        vp.setAdapter(myAdapter);
        // tempPos is still 0 here, so the pager opens on the first tab.
        vp.setCurrentItem(tempPos);
        vp.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * Runs the server call off the main thread and hands the list, possibly null, to handler.
     */
    public class GetAnnAsnyTask extends AsyncTask<Object, Integer, List<ClubInfo>> {
        /**
         * Tab index from params[1], kept so onPostExecute can tag the message; inside this class
         * it hides the outer tab strip field.
         */
        private int tab;

        @Override
        protected List<ClubInfo> doInBackground(Object... params) {
            String userName = (String) params[0];
            tab = (Integer) params[1];
            // The tab index as text is the type value sent to the server, for example "1" for the
            // finished tab.
            String type = "" + params[1];
            String currentPage = (String) params[2];
            String pageSize = (String) params[3];
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userName", userName);
            map.put("type", type);
            map.put("pageNum", currentPage);
            map.put("pageSize", pageSize);
            List<ClubInfo> list = service.getClubInfoList(map);
            return list;
        }

        @Override
        protected void onPostExecute(List<ClubInfo> result) {
            super.onPostExecute(result);
            // A null result is forwarded too; the handler treats it as no new data. arg1 is the
            // tab the list was asked for, which may no longer be the tab on screen.
            Message msg = handler.obtainMessage(Constants.REQUEST_GET_CLUB_LIST,
                    tab, 0, result);
            handler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.REQUEST_GET_CLUB_LIST:
                    // Any list result closes the loading dialog, whether or not a page switch
                    // opened it.
                    closeDialog();
                    // The result belongs to the tab that asked for it (arg1), not the one on screen.
                    int pos = msg.arg1;
                    String type = mTypes.get(pos);
                    if (msg.obj != null) {
                        // Page 1 replaces the stored items and later pages append. A label's first
                        // result is stored as the list object itself, and the adapter created
                        // below is handed that same object, so later clear and addAll calls show
                        // through notifyDataSetChanged.
                        if (mMapData.get(type) != null) {
                            if (currentPages[pos] == 1) {
                                mMapData.get(type).clear();
                            }
                            mMapData.get(type).addAll((List<ClubInfo>) msg.obj);
                        } else {
                            mMapData.put(type, (List<ClubInfo>) msg.obj);
                        }
                        // The list is shown first; the empty check below can still switch to the
                        // placeholder.
                        showNoneLayout(mPullListView[pos], none_linear[pos], "Data", pos);
                        if (adapters[pos] != null) {
                            adapters[pos].notifyDataSetChanged();
                        } else {
                            adapters[pos] = new ClubListAdapter(context, mMapData.get(type), userKey);
                            listViews[pos].setAdapter(adapters[pos]);
                        }
                    }

                    // Runs even on a null result, so a tab with nothing stored shows the empty
                    // state, while a failed refresh on a tab with data keeps its old items.
                    if (mMapData.get(type) == null || mMapData.get(type).size() == 0) {
                        showNoneLayout(mPullListView[pos], none_linear[pos], "noneData", pos);
                    }
                    // Both indicators are ended because the message does not say which gesture
                    // started the fetch.
                    mPullListView[pos].onPullDownRefreshComplete();
                    mPullListView[pos].onPullUpRefreshComplete();
                    // A full page means more may follow: with pageSize 10, a page of 10 items
                    // keeps scroll loading on, while 7 items or a null result turn it off and drop
                    // the footer.
                    if (msg.obj != null && ((List<ClubInfo>) msg.obj).size() == pageSize) {
                        mPullListView[pos].setHasMoreData(true);
                    } else {
                        mPullListView[pos].setHasMoreData(false);
                        listViews[pos].removeFooterView(mPullListView[pos].getFooterLoadingLayout());
                    }
                    String label = formatDateTime(System.currentTimeMillis());
                    mPullListView[pos].setLastUpdatedLabel(label);
                    // Clears the in-flight flag so the next pull can fetch.
                    tag = 0;
                    break;
                // Error path: shows the message text as a toast, or a generic error text when the
                // message equals the load_error string, then puts the service-error placeholder on
                // the tab on screen.
                case 1000:
                    closeDialog();
                    if (msg.obj != null) {
                        String failedStr = getResources().getString(R.string.load_error);
                        if (!failedStr.equals(msg.obj.toString())) {
                            ToastUtil.showMsg(context, msg.obj.toString());
                        } else {
                            ToastUtil.showMsg(context, getResources().getString(R.string.load_data_error));
                        }
                        if (mTypes != null && mTypes.size() > 0)
                            showNoneLayout(mPullListView[tempPos], none_linear[tempPos], "serviceError", tempPos);

                    }
                    break;
            }
        }
    };

    private String formatDateTime(long timeStamp) {
        // A zero timestamp gives an empty label; the handler passes the current time, so a time is
        // shown there.
        if (0 == timeStamp) {
            return "";
        }
        return mDateFormat.format(new Date(timeStamp));
    }

    /**
     * Keeps the tab strip in step with swipes and loads a tab the first time it is shown.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int currItem) {

            if (tab != null) {
                // Scrolls the strip by one column width per tab, so tab 1 scrolls to COLUMNWIDTH.
                tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * currItem, tab.horizontalScrollView.getHeight());
                tab.titleAdapter.changeStatus(currItem);
                tab.titleAdapter.notifyDataSetChanged();
            }
            tempPos = currItem;
            // A null adapter means the tab never got a non-null result, so it is fetched behind
            // the dialog; a tab that already has data keeps it until pulled.
            if (adapters[tempPos] == null) {
                showLoadDialog();
                getList(tempPos);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Serves the fixed page views from vessel, adding and removing them rather than inflating new
     * ones; isViewFromObject works because instantiateItem returns the view itself as the key.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return vessel.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(vessel.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(vessel.get(position), 0);
            return vessel.get(position);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }


    protected void closeDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Switches one tab between its list and its placeholder: noneData and serviceError set the
     * placeholder image and text and hide the list, Data hides the placeholder, and any other cmd
     * changes nothing.
     */
    private void showNoneLayout(View dataLayout, View noneDataLayout, String cmd, int index) {
        if ("noneData".equals(cmd)) {
            none_image[index].setBackgroundResource(R.drawable.none_content);
            none_text[index].setText(getResources().getString(R.string.none_data));
            noneDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else if ("serviceError".equals(cmd)) {
            none_image[index].setBackgroundResource(R.drawable.service_error);
            none_text[index].setText(getResources().getString(R.string.service_error));
            noneDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else if ("Data".equals(cmd)) {
            noneDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tag is the in-flight flag, 0 idle and 1 busy; pageSize 10 is both the size requested and the
     * full-page test for more data.
     */
    private int tag = 0, pageSize = 10;

}
