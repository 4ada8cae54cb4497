/*
 * Lists overview items: onCreate sets up the title bar, binds an OverviewListAdapter to the shared
 * dataList and starts a task that fetches the list through OverviewBLImpl with an empty parameter
 * map. The task posts its result to handler as what 1, which appends it to dataList and refreshes
 * the adapter, or swaps in the no-content view when the list stays empty. What 1000 shows the
 * service-error view instead.
 */
package module.lyyd.interest;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.widget.CommonViewTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.lyyd.interest.adapter.OverviewListAdapter;
import module.lyyd.interest.data.OverviewBLImpl;
import module.lyyd.interest.entity.Overview;

/**
 * 兴趣平台_兴趣学习 列表(入口界面): 点一行打开 module.lyyd.overview.OverviewDetailVC.
 */
@SuppressLint("HandlerLeak")
public class OverviewListVC extends BaseVC {
	/**
	 * The same list object the adapter holds, so it is only ever changed in place, never
	 * reassigned.
	 */
	private List<Overview> dataList = new ArrayList<Overview>();
	private OverviewListAdapter adapter;
	private OverviewBLImpl service;
	private ListView listView;
	private View noneLayout;

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A null result leaves the list as it is and shows no message.
				if (msg.obj == null) {
					return;
				}
				// Appends to whatever the list already holds; one task runs per onCreate.
				dataList.addAll((List<Overview>) msg.obj);
				adapter.notifyDataSetChanged();
				if (dataList.isEmpty()) {
					showNone(R.drawable.none_content, R.string.none_data);
				}
			} else if (msg.what == 1000) {
				showNone(R.drawable.service_error, R.string.service_error);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overview_list);
		CommonViewTitle head = (CommonViewTitle) findViewById(R.id.overview_list_title);
		head.addLeftText(0, 0, R.drawable.common_back, 1, "");
		String moduleName = getIntent().getStringExtra("module_name");
		// An absent module_name leaves the centre title empty.
		head.addCenterText(0, 21, R.id.none, moduleName == null ? "" : moduleName);
		listView = (ListView) findViewById(R.id.overview_listview);
		noneLayout = findViewById(R.id.none_overview_list);
		service = new OverviewBLImpl(handler, this);
		adapter = new OverviewListAdapter(this, dataList);
		listView.setAdapter(adapter);
		new GetOverviewListTask().execute();
	}

	/**
	 * Sets the image and text of the shared none view, then shows it in place of the list; nothing
	 * here turns the list back on.
	 */
	private void showNone(int image, int text) {
		((ImageView) findViewById(R.id.common_none_image)).setBackgroundResource(image);
		((TextView) findViewById(R.id.common_none_text)).setText(text);
		noneLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	class GetOverviewListTask extends AsyncTask<Object, Integer, List<Overview>> {
		@Override
		protected List<Overview> doInBackground(Object... arg) {
			// The request carries no parameters.
			return service.getOverviewList(new HashMap<String, Object>());
		}

		@Override
		protected void onPostExecute(List<Overview> result) {
			handler.sendMessage(handler.obtainMessage(1, result));
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
