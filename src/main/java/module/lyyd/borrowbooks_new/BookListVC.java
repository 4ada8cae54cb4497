/*
 * Shows a user's borrowed books in two pull-to-refresh lists, one per page of a ViewPager with a
 * matching tab strip above it. Loading runs in AsyncTasks that call BookBLImpl off the main
 * thread, then post the result to the shared handler under a what-code. The handler refills the
 * list the matching adapter already holds and then ends the refresh animation. Page 0 loads on
 * create and on pull-down, while the history page first loads when a page is selected. Tabs and
 * pages are kept in step through pos.
 */
package module.lyyd.borrowbooks_new;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.TypeTabLayout;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_new.adapter.BookAdapter;
import module.lyyd.borrowbooks_new.adapter.HistoryAdapter;
import module.lyyd.borrowbooks_new.data.BookBLImpl;
import module.lyyd.borrowbooks_new.entity.BackBook;
import module.lyyd.borrowbooks_new.entity.BookInfo;

/**
 * 借书情况
 */
public class BookListVC extends BaseVC {
	/**
	 * The array's length sizes views, mPullListView and scenery_listview, so index 0 is the
	 * current-loan page and index 1 the history page; the handler and refresh listeners hard-code
	 * those two indices.
	 */
	public String[] TAB_STR = new String[] { "未还记录", "历史记录" };
	private String module_name, userName;
	protected String name;
	Context context;
	private LinearLayout typeLayout;
	private ViewPager viewPager;
	private TypeTabLayout tab;
	private ListView[] scenery_listview;
	private TextView tip_date;
	private ImageView img_back;
	private TextView module_name_txt;
	private View[] views;
	private PullToRefreshListView[] mPullListView;

	private BookAdapter caAdapter;
	private HistoryAdapter haAdapter;
	/**
	 * BookAdapter is given this same list object, so the handler must refill it in place and
	 * notify, never assign a new list.
	 */
	List<BookInfo> bookInfos = new ArrayList<BookInfo>();
	List<BackBook> backBooks = new ArrayList<BackBook>();
	/**
	 * Used only for the pull list's last-updated label, as month-day hour:minute.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");;
	private BookBLImpl service;
	private MyPagerAdapter myAdapter;
	protected int pos;
	private List<View> vessel = new ArrayList<View>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_list);
		context = this;
		module_name = getIntent().getStringExtra("module_name");
		userName = getIntent().getStringExtra("userName");
		name = getIntent().getStringExtra("name");
		// The service must exist before getBookList runs. initViews must precede setListener,
		// whose loops read the arrays that initViewPage creates.
		service = new BookBLImpl(handler, context);
		initViews();
		setListener();
		getBookList();
	}

	private void initViews() {
		module_name_txt = (TextView) findViewById(R.id.module_name_txt);
		if (module_name != null) {
			module_name_txt.setText(module_name);
		} else {
			module_name_txt.setText("校园风光");
		}
		img_back = (ImageView) findViewById(R.id.img_back);
		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
		tip_date = (TextView) findViewById(R.id.tip_date);
		setTipDate();
		initTypeLayout();
		initViewPage();
	}

	/**
	 * Calendar.add rolls across month and year bounds, so on the first of March the label shows
	 * the last day of February.
	 */
	private void setTipDate() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		Date d = cal.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("MM-dd");
		tip_date.setText("数据截止到" + sp.format(d));
	}

	/**
	 * Each page gets its own inflated layout and pull list, and vessel stores them in tab order
	 * for MyPagerAdapter to serve by position.
	 */
	private void initViewPage() {
		viewPager = (ViewPager) findViewById(R.id.viewpagerLayout);
		views = new View[TAB_STR.length];
		mPullListView = new PullToRefreshListView[TAB_STR.length];
		scenery_listview = new ListView[TAB_STR.length];
		for (int i = 0; i < TAB_STR.length; i++) {
			views[i] = getLayoutInflater().inflate(R.layout.book_listview_item, null);
			mPullListView[i] = (PullToRefreshListView) views[i].findViewById(R.id.scenery_listview);
			mPullListView[i].setPullLoadEnabled(false);
			mPullListView[i].setScrollLoadEnabled(true);
			scenery_listview[i] = mPullListView[i].getRefreshableView();
			scenery_listview[i].setDividerHeight(0);
			scenery_listview[i].setCacheColorHint(0);
			vessel.add(views[i]);
		}
		myAdapter = new MyPagerAdapter();
		viewPager.setAdapter(myAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	protected void initTypeLayout() {
		typeLayout.setVisibility(View.VISIBLE);
		tab = new TypeTabLayout(context, getTypeArray());
		typeLayout.addView(tab);
		// pos is written only in onPageSelected, so a click on the tab already shown does nothing.
		tab.category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (BookListVC.this.pos != position) {
					viewPager.setCurrentItem(position);
				}
			}
		});
	}

	private List<String> getTypeArray() {
		List<String> arr = new ArrayList<String>();
		for (String s : TAB_STR) {
			arr.add(s);
		}
		return arr;
	}

	/**
	 * Time is read at the moment a reply is handled, so the label marks the last load, successful
	 * or not.
	 */
	private void setLastUpdateTime(int pos) {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView[pos].setLastUpdatedLabel(text);
	}

	/**
	 * A zero time gives an empty string; the only caller passes the current clock.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	private void setListener() {
		findViewById(R.id.op_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, BaseInfoVC.class);
				i.putExtra("userName", userName);
				i.putExtra("name", name);
				// Count is the size of the current-loan list at click time, 0 before the first
				// reply arrives.
				i.putExtra("count", bookInfos.size());
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		for (ListView lv : scenery_listview) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				}
			});
		}

		// Only index 0 reloads current loans; every other index reloads history.
		for (int i = 0; i < mPullListView.length; i++) {
			if (i == 0) {
				mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// The handler replaces the list with the reply; clearing here only empties
						// it while the reply is on its way.
						bookInfos.clear();
						getBookList();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					}
				});
			} else {
				mPullListView[i].setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						backBooks.clear();
						getHistory();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					}
				});
			}
		}
	}

	// 获取未还
	protected List<BookInfo> getNobackList() {
		// Returns a shallow copy, so adding or removing rows on the result leaves bookInfos and
		// its adapter untouched.
		List<BookInfo> nb = new ArrayList<BookInfo>();
		for (BookInfo bi : bookInfos) {
			nb.add(bi);
		}
		return nb;
	}

	// 获取借阅信息列表
	private void getBookList() {
		GetBookInfoListTask task = new GetBookInfoListTask();
		task.execute();
	}

	/**
	 * doInBackground runs on a worker thread; onPostExecute runs on the main thread and hands the
	 * list to the handler, which processes it on a later pass of the main queue.
	 */
	class GetBookInfoListTask extends AsyncTask<Object, Integer, List<BookInfo>> {
		@Override
		protected List<BookInfo> doInBackground(Object... arg0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			System.out.println(common.core.Constants.BASE_URL);
			return service.getBookInfoList(params);
		}

		protected void onPostExecute(List<BookInfo> result) {
			// Constants here resolves to this package's class, unlike the fully qualified
			// common.core.Constants above.
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_BOOKINFO_LIST_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	// 获取历史信息
	private void getHistory() {
		GetHistoryListTask task = new GetHistoryListTask();
		task.execute();
	}

	class GetHistoryListTask extends AsyncTask<Object, Integer, List<BackBook>> {
		@Override
		protected List<BackBook> doInBackground(Object... arg0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			return service.getHistoryList(params);
		}

		protected void onPostExecute(List<BackBook> result) {
			Message msg = handler.obtainMessage(Constants.REQUEST_GET_HISTROY_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}
	}

	/**
	 * Runs on the main thread. A null reply only shows a toast and leaves the rows as they were,
	 * but both branches still stop the refresh animation.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_BOOKINFO_LIST_ID:
				if (msg.obj != null) {
					// Each reply is the whole list, so it replaces the rows; a pull-down while the
					// first load runs would otherwise show every book twice.
					bookInfos.clear();
					bookInfos.addAll((List<BookInfo>) msg.obj);
					if (bookInfos != null && bookInfos.size() > 0) {
						if (caAdapter == null) {
							caAdapter = new BookAdapter(context, bookInfos);
							scenery_listview[0].setAdapter(caAdapter);
						} else {
							caAdapter.notifyDataSetChanged();
						}
					} else if (caAdapter != null) {
						// All books returned: the adapter's list is now empty.
						caAdapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.showMsg(context, "未获取到数据");
				}
				mPullListView[0].onPullDownRefreshComplete();
				mPullListView[0].onPullUpRefreshComplete();
				// No more data is flagged after every reply, so scroll-loading never asks for a
				// further page.
				mPullListView[0].setHasMoreData(false);
				setLastUpdateTime(0);
				break;
			case Constants.REQUEST_GET_HISTROY_ID:
				if (msg.obj != null) {
					// Replaces the rows: each page change before the first reply starts its own task.
					backBooks.clear();
					backBooks.addAll((List<BackBook>) msg.obj);
					// With an empty reply no adapter is made, so haAdapter stays null and the next
					// page change fetches history again.
					if (backBooks != null && backBooks.size() > 0) {
						if (haAdapter == null) {
							haAdapter = new HistoryAdapter(context, backBooks);
							scenery_listview[1].setAdapter(haAdapter);
						} else {
							haAdapter.notifyDataSetChanged();
						}
					} else if (haAdapter != null) {
						haAdapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.showMsg(context, "未获取到数据");
				}
				mPullListView[1].onPullDownRefreshComplete();
				mPullListView[1].onPullUpRefreshComplete();
				mPullListView[1].setHasMoreData(false);
				setLastUpdateTime(1);
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageSelected(int position) { // 刷新当前tab
			pos = position;
			if (tab != null) {
				// Scrolls the tab strip so the selected tab's column starts at the left: position
				// 1 scrolls by one COLUMNWIDTH.
				tab.horizontalScrollView.scrollTo(tab.COLUMNWIDTH * position, tab.horizontalScrollView.getHeight());
				tab.titleAdapter.changeStatus(position);
				tab.titleAdapter.notifyDataSetChanged();
			}
			// Runs on every page selection, including back to page 0, until a non-empty history
			// reply has created haAdapter.
			if (haAdapter == null) {
				getHistory();
			}
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Pages are built once in initViewPage; instantiateItem only attaches the stored view and
	 * returns that view as its key, which is why isViewFromObject compares by identity.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object object) {
			Log.d("k", "destroyItem");
			((ViewPager) container).removeView(vessel.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			Log.d("k", "finishUpdate");
		}

		@Override
		public int getCount() {
			Log.d("k", "getCount");
			return vessel.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			Log.d("k", "instantiateItem");
			((ViewPager) container).addView(vessel.get(position), 0);
			return vessel.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			Log.d("k", "isViewFromObject");
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// No pager state is saved, so restoreState has nothing to read back.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same finish and slide-right animation as img_back; held repeats are ignored, and the
		// event still goes on to the superclass.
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

}
