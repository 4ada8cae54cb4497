/*
 * Shows the user's current and past loans: onCreate reads userName and an optional module title
 * from the intent, then starts two independent tasks that each fetch one list through BookBLImpl
 * with the same userName parameter. Each task's onPostExecute hands its result to show, which
 * binds an adapter to its own ListView with an empty view. The tasks may finish in either order,
 * since each touches a different list.
 */
package module.lyyd.borrowbooks_jseti;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_jseti.adapter.BookAdapter;
import module.lyyd.borrowbooks_jseti.adapter.HistoryAdapter;
import module.lyyd.borrowbooks_jseti.data.BookBLImpl;
import module.lyyd.borrowbooks_jseti.entity.BackBook;
import module.lyyd.borrowbooks_jseti.entity.BookInfo;

/**
 * 借阅信息: current loans above, returned loans below; a row opens its popup (the adapters').
 */
public class BookListVC extends BaseVC {
	private Context context;
	private String userName;
	private BookBLImpl service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.borrowbooks_jseti_list);
		context = this;
		userName = getIntent().getStringExtra("userName");
		String moduleName = getIntent().getStringExtra("module_name");
		((TextView) findViewById(R.id.module_name_txt)).setText(moduleName != null ? moduleName
				: getString(R.string.borrowbooks_jseti_title));
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The service gets a null handler; this screen reads results only from the tasks' return
		// values.
		service = new BookBLImpl(null, context);
		new GetBookListTask().execute();
		new GetHistoryListTask().execute();
	}

	/**
	 * A new map per call holding only userName, so the two tasks never share one map.
	 */
	private Map<String, Object> params() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		return params;
	}

	/** Shows the list with its adapter, the no-data text when empty, a toast when nothing came back. */
	private void show(int listId, int emptyId, Object result, android.widget.ListAdapter adapter) {
		// Null means the fetch gave nothing back; an empty list instead reaches the adapter, and
		// the empty view appears.
		if (result == null) {
			ToastUtil.showMsg(context, "未获取到数据");
			return;
		}
		ListView list = (ListView) findViewById(listId);
		list.setEmptyView(findViewById(emptyId));
		list.setAdapter(adapter);
	}

	class GetBookListTask extends AsyncTask<Object, Integer, List<BookInfo>> {
		@Override
		protected List<BookInfo> doInBackground(Object... arg0) {
			return service.getBookInfoList(params());
		}

		@Override
		protected void onPostExecute(List<BookInfo> result) {
			// The adapter is built only for a non-null result; null goes to show, which just
			// toasts.
			show(R.id.current_listview, R.id.current_empty, result, result == null ? null : new BookAdapter(context, result));
		}
	}

	class GetHistoryListTask extends AsyncTask<Object, Integer, List<BackBook>> {
		@Override
		protected List<BackBook> doInBackground(Object... arg0) {
			return service.getHistoryList(params());
		}

		@Override
		protected void onPostExecute(List<BackBook> result) {
			show(R.id.history_listview, R.id.history_empty, result, result == null ? null : new HistoryAdapter(context, result));
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
