/*
 * Loads in two stages through one main-thread handler: an AsyncTask fetches the types and posts
 * them as MSG_TYPES, the handler picks the first type and calls load(1), and each load posts its
 * page as MSG_LIST. load and the handler share currentPage, typeCode and loading. loading stays
 * true from a request until its MSG_LIST reply, so tab clicks, pull-down and scroll loads are
 * ignored meanwhile.
 */
package module.lyoayd.announcementj;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;
import common.widget.TypeTabLayout;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.adapter.AnnouncementAdapter;
import module.lyoayd.announcementj.data.AnnouncementBLImpl;
import module.lyoayd.announcementj.entity.Announcement;
import module.lyoayd.announcementj.entity.AnnouncementType;

/**
 * 通知公告列表: 先取公告类型 (getAnnType) 排成一排标签, 再按所选类型 (lxdm) 取公告 (getAnnListByType), 一页 10 条,
 * 下拉回到第一页, 滑到底取下一页; 点一行由 adapter 打开详情.
 */
@SuppressLint("HandlerLeak")
public class AnnouncementListVC extends BaseVC {
	private static final int MSG_TYPES = 0;
	private static final int MSG_LIST = 2;
	/**
	 * Sent as pageSize and reused to decide whether another page may exist.
	 */
	private static final int PAGE_SIZE = 10;

	private String userName;
	private AnnouncementBLImpl service;
	private PullToRefreshListView pullListView;
	private ListView listView;
	private View noneLayout;
	private LoadingView loadDialog;
	private AnnouncementAdapter adapter;
	/**
	 * Cleared only by a page-1 reply and otherwise appended to; the handler changes this list in
	 * place rather than replacing it.
	 */
	private List<Announcement> announcements = new ArrayList<Announcement>();
	private List<AnnouncementType> types;
	private String typeCode;
	/**
	 * Set by load when a request starts; the handler reads it to choose between replacing the rows
	 * (page 1) and appending to them.
	 */
	private int currentPage = 1;
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_list);
		userName = getIntent().getStringExtra("userName");
		String moduleName = getIntent().getStringExtra("module_name");
		service = new AnnouncementBLImpl(handler, this);

		CommonViewTitle head = (CommonViewTitle) findViewById(R.id.announcement_title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
		noneLayout = findViewById(R.id.none_announcement_list);
		pullListView = (PullToRefreshListView) findViewById(R.id.announcement_list);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		// Pull-up asks for the page after currentPage, e.g. page 3 once page 2 has loaded. Both
		// gestures go through load, so they do nothing while a request runs.
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				load(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				load(currentPage + 1);
			}
		});

		// Dismissed only on a MSG_LIST reply or in onDestroy, so it covers both the type fetch and
		// the first page.
		loadDialog = new LoadingView(this, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.startAnim();
		loadDialog.show();
		// onPostExecute runs on the main thread and forwards the result, which may be null, to
		// handler.
		new AsyncTask<Object, Integer, List<AnnouncementType>>() {
			@Override
			protected List<AnnouncementType> doInBackground(Object... arg) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("userName", userName);
				return service.getAnnType(params);
			}

			@Override
			protected void onPostExecute(List<AnnouncementType> result) {
				handler.sendMessage(handler.obtainMessage(MSG_TYPES, result));
			}
		}.execute();
	}

	/** 类型标签: 点一个标签就从第一页取这一类. */
	private void showTypes() {
		// Titles follow list order, so a tab position indexes straight back into types.
		List<String> titles = new ArrayList<String>();
		for (AnnouncementType type : types) {
			titles.add(type.getMc());
		}
		final TypeTabLayout tab = new TypeTabLayout(this, titles);
		tab.category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Keeps the highlighted tab and typeCode matching the reply that is still pending.
				if (loading) {
					return;
				}
				tab.titleAdapter.changeStatus(position);
				tab.titleAdapter.notifyDataSetChanged();
				typeCode = types.get(position).getDm();
				load(1);
			}
		});
		((LinearLayout) findViewById(R.id.announcement_type_layout)).addView(tab,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void load(int page) {
		if (loading) {
			return;
		}
		loading = true;
		currentPage = page;
		new AsyncTask<Object, Integer, List<Announcement>>() {
			@Override
			protected List<Announcement> doInBackground(Object... arg) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("userName", userName);
				// A null typeCode, as when no types arrived, is sent as an empty lxdm.
				params.put("lxdm", typeCode == null ? "" : typeCode);
				params.put("currentPage", currentPage + "");
				params.put("pageSize", PAGE_SIZE + "");
				return service.getAnnListByType(params);
			}

			@Override
			protected void onPostExecute(List<Announcement> result) {
				handler.sendMessage(handler.obtainMessage(MSG_LIST, result));
			}
		}.execute();
	}

	@SuppressWarnings("unchecked")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TYPES:
				types = (List<AnnouncementType>) msg.obj;
				// With no types, no tabs are added and typeCode stays null, yet load(1) below
				// still runs.
				if (types != null && !types.isEmpty()) {
					typeCode = types.get(0).getDm();
					showTypes();
				}
				load(1);
				break;
			case MSG_LIST:
				// Closed on every list reply, so a failed first page also closes it.
				if (loadDialog.isShowing()) {
					loadDialog.dismiss();
				}
				List<Announcement> list = (List<Announcement>) msg.obj;
				// A null list leaves the rows and the empty view as they were.
				if (list != null) {
					// Example: page 1 with 10 rows, then page 2 with 4, shows 14 rows; a later
					// pull-down clears them before the new page 1 is added.
					if (currentPage == 1) {
						announcements.clear();
					}
					announcements.addAll(list);
					if (adapter == null) {
						adapter = new AnnouncementAdapter(AnnouncementListVC.this, announcements, userName);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					boolean empty = announcements.isEmpty();
					if (empty) {
						((TextView) findViewById(R.id.common_none_text)).setText(R.string.none_data);
						findViewById(R.id.common_none_image).setBackgroundResource(R.drawable.none_content);
					}
					noneLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
					pullListView.setVisibility(empty ? View.GONE : View.VISIBLE);
				}
				// 10 rows leave scroll loading on; 4 rows, 0 rows or a null reply turn it off.
				pullListView.setHasMoreData(list != null && list.size() == PAGE_SIZE);
				pullListView.onPullDownRefreshComplete();
				pullListView.onPullUpRefreshComplete();
				// Cleared last, after both completion calls, so the next load can start.
				loading = false;
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) finishes with the slide-right transition; the
		// event still goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 页面销毁时关闭加载对话框, 以免窗口泄漏 */
	@Override
	protected void onDestroy() {
		if (loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "lyoa_announcement";
	}
}
