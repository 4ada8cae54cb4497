/*
 * Shows the visitor's application list as an icon grid and opens the entry screen of the item
 * tapped. onCreate builds the views and starts GetAppListTask, which fetches the list off the main
 * thread using the visitor user name. The task hands the list to the handler, which swaps it into
 * the apps list that the adapter reads and then refreshes the grid. A tap turns the item's URL
 * into an Activity class by reflection and starts it, passing the visitor name and the item's
 * fields as extras.
 */
package com.pelnevel.android.lyyd.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.bean.ApplicationInfo;
import com.pelnevel.android.lyyd.app.bean.Constants;
import com.pelnevel.android.lyyd.app.services.appmanger.AppServiceBLImpl;

import common.core.BaseVC;
import common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: 启动界面, 应用列表(未登录时为访客应用) <BR>
 * 点击应用打开其入口界面: 应用的 url 为入口Activity的类名.
 */
public class LauncherVC extends BaseVC {
	/** 获取应用列表 */
	private static final int REQUEST_GET_APP_LIST = 1;
	private GridView grid;
	private TextView tip;
	private AppServiceBLImpl service;
	/**
	 * Starts empty, so the adapter reports zero cells until the list arrives; the handler replaces
	 * this reference rather than filling the list.
	 */
	private List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		service = new AppServiceBLImpl(handler, this);
		tip = (TextView) findViewById(R.id.launcher_tip);
		grid = (GridView) findViewById(R.id.launcher_grid);
		// The adapter and the handler are field initializers, so both already exist by the time
		// onCreate runs.
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same apps list the adapter sizes the grid from, so it stays
				// in range.
				openApp(apps.get(position));
			}
		});
		new GetAppListTask().execute();
	}

	/** 打开应用入口界面 */
	private void openApp(ApplicationInfo app) {
		try {
			// getUrl() must hold a fully qualified Activity class name; an unknown name lands in
			// the catch below and shows the load-error toast instead of crashing.
			Intent intent = new Intent(this, Class.forName(app.getUrl()));
			intent.putExtra("userName", Constants.VISITOR_USERNAME);
			intent.putExtra("module_name", app.getMc());
			intent.putExtra("gndm", app.getGndm());
			intent.putExtra("cs", app.getCs());
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} catch (ClassNotFoundException e) {
			ToastUtil.showMsg(this, getString(R.string.load_error));
		}
	}

	/**
	 * Created on the main thread, so messages are handled there and may touch views.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Code 1000 carries text in obj, which is shown in the tip view.
			if (msg.what == 1000) {
				tip.setText(msg.obj.toString());
				tip.setVisibility(View.VISIBLE);
			} else if (msg.what == REQUEST_GET_APP_LIST && msg.obj != null) {
				// Reached only with a non-null list; a null result leaves the previous list and
				// the tip as they were.
				apps = (List<ApplicationInfo>) msg.obj;
				tip.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
		}
	};

	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, so the icon and the name are both set again below for the
			// new position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.launcher_item, parent, false);
			}
			ApplicationInfo app = apps.get(position);
			String tb = app.getTb();
			// A null or non-numeric value gives index 0; a numeric one wraps around the icon
			// array, e.g. "7" with 5 icons gives 7 % 5 = 2.
			int icon = tb != null && tb.matches("\\d+") ? Integer.parseInt(tb) % Constants.mImageIds.length : 0;
			((ImageView) convertView.findViewById(R.id.launcher_item_icon)).setImageResource(Constants.mImageIds[icon]);
			((TextView) convertView.findViewById(R.id.launcher_item_name)).setText(app.getMc());
			return convertView;
		}
	};

	public class GetAppListTask extends AsyncTask<Object, Integer, List<ApplicationInfo>> {
		@Override
		protected List<ApplicationInfo> doInBackground(Object... arg) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", Constants.VISITOR_USERNAME);
			// Runs on a background thread; whatever the service returns, including null, goes to
			// onPostExecute.
			return service.getCommonItemList(params);
		}

		@Override
		protected void onPostExecute(List<ApplicationInfo> result) {
			// onPostExecute runs on the main thread; the list is routed through the handler so
			// that both update paths share handleMessage.
			handler.sendMessage(handler.obtainMessage(REQUEST_GET_APP_LIST, result));
		}
	}

	@Override
	public String getPageName() {
		// null tells BaseVC not to count this page.
		return null;
	}
}
