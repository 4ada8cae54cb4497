/*
 * Shows a paged list of sent documents. onCreate shows a blocking loading dialog and calls
 * load(1). load starts a GetListTask on a background thread, and the task's result comes back to
 * the main thread as a message that handler merges into documents and pushes to the list view.
 * currentPage and loading are shared across these steps: load records the requested page before
 * the task reads it, and the handler clears loading only after the reply is applied, so at most
 * one request runs at a time.
 */
package module.lyoayd.officesenddocumentj;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;
import common.widget.LoadingView;
import common.widget.pullreflash.PullToRefreshBase;
import common.widget.pullreflash.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.adapter.OfficeDocumentListAdapter;
import module.lyoayd.officesenddocumentj.data.OfficeDocumentBLImpl;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;

/**
 * 发文列表: getListByType 一页 10 条, 下拉回到第一页, 滑到底取下一页; 点一行打开详情 (adapter 随后关闭本页).
 * 标题取启动器的 module_name, 从详情返回时取 moduleName.
 */
@SuppressLint("HandlerLeak")
public class OfficeDocumentListVC extends BaseVC {
	/**
	 * Rows asked for per request; a reply with exactly this many rows is taken to mean another
	 * page may exist.
	 */
	private static final int PAGE_SIZE = 10;

	private String userName;
	private String moduleName;
	private OfficeDocumentBLImpl service;
	private PullToRefreshListView pullListView;
	private ListView listView;
	private View noneLayout;
	private LoadingView loadDialog;
	private OfficeDocumentListAdapter adapter;
	/**
	 * Rows from every page loaded so far, in arrival order; this same list object is what gets
	 * passed to the adapter.
	 */
	private List<OfficeDocument> documents = new ArrayList<OfficeDocument>();
	private int currentPage = 1;
	/**
	 * True while a request is running; load ignores calls until the handler sets it back to false.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_send_document_list);
		userName = getIntent().getStringExtra("userName");
		moduleName = getIntent().getStringExtra("module_name");
		if (moduleName == null) {
			moduleName = getIntent().getStringExtra("moduleName");
		}
		service = new OfficeDocumentBLImpl(handler, this);

		CommonViewTitle head = (CommonViewTitle) findViewById(R.id.oa_send_document_title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
		noneLayout = findViewById(R.id.none_oa_send_document_list);
		pullListView = (PullToRefreshListView) findViewById(R.id.oa_send_document_list);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDividerHeight(0);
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

		// The dialog is shown only here, for the first page; the handler dismisses it on whatever
		// reply arrives, including a null one.
		loadDialog = new LoadingView(this, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.startAnim();
		loadDialog.show();
		load(1);
	}

	/**
	 * A call made while a request is running is dropped, not queued. currentPage must be set
	 * before execute because doInBackground reads it to build the request.
	 */
	private void load(int page) {
		if (loading) {
			return;
		}
		loading = true;
		currentPage = page;
		new GetListTask().execute();
	}

	public class GetListTask extends AsyncTask<Object, Integer, List<OfficeDocument>> {
		@Override
		protected List<OfficeDocument> doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			// Paging values go to the server as strings, e.g. page 2 with PAGE_SIZE 10 is sent as
			// "2" and "10".
			params.put("currentPage", currentPage + "");
			params.put("pageSize", PAGE_SIZE + "");
			return service.getListByType(params);
		}

		@Override
		protected void onPostExecute(List<OfficeDocument> list) {
			// Even a null result is sent, so every request ends in the handler, which dismisses
			// the dialog and clears loading.
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID, list));
		}
	}

	@SuppressWarnings("unchecked")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Constants.REQUEST_GET_DOC_LIST_BY_TYPE_ID) {
				if (loadDialog.isShowing()) {
					loadDialog.dismiss();
				}
				List<OfficeDocument> list = (List<OfficeDocument>) msg.obj;
				// A null list leaves the shown rows and the empty view as they are; only the
				// paging state below is reset.
				if (list != null) {
					// Page 1 replaces the rows so a pull-down refresh does not duplicate them; any
					// later page is appended.
					if (currentPage == 1) {
						documents.clear();
					}
					documents.addAll(list);
					// The adapter is built on the first non-null reply and reused afterwards, so
					// later pages only need a data-changed notice.
					if (adapter == null) {
						adapter = new OfficeDocumentListAdapter(OfficeDocumentListVC.this, documents, userName, null,
								moduleName);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					// The empty view appears only when no rows are held at all, not when a later
					// page comes back empty.
					boolean empty = documents.isEmpty();
					if (empty) {
						((TextView) findViewById(R.id.common_none_text)).setText(R.string.none_data);
						findViewById(R.id.common_none_image).setBackgroundResource(R.drawable.none_content);
					}
					noneLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
					pullListView.setVisibility(empty ? View.GONE : View.VISIBLE);
				}
				// A full page means more may follow: with 23 rows, pages of 10, 10 and 3 arrive
				// and the third turns paging off; with exactly 20, a third request returning 0
				// rows is needed first. A null reply also turns it off.
				pullListView.setHasMoreData(list != null && list.size() == PAGE_SIZE);
				// Both indicators are completed because the reply does not record whether a
				// pull-down or a scroll started it.
				pullListView.onPullDownRefreshComplete();
				pullListView.onPullUpRefreshComplete();
				// Cleared last, so a new load can start only after this reply has been fully
				// applied.
				loading = false;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key closes the page, with a slide-out animation.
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
		return "lyoa_senddocument";
	}
}
