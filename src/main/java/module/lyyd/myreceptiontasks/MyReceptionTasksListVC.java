/*
 * Shows a two-tab list of reception tasks for the user named in the launching intent. Picking a
 * tab stores its index in tempPos and calls getList, which shows a loading dialog and runs
 * GetListTask with that index. The task asks MyReceptionTasksBLImpl for one of two lists on a
 * background thread and posts the result, tagged with the index, to handler. The handler closes
 * the dialog and then fills the ListView through InfoAdapter or switches to the empty view.
 * Message 1000 closes the dialog, shows a toast and shows the service-error view.
 */
package module.lyyd.myreceptiontasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import common.widget.LoadingView;
import common.widget.TypeTabLayout_New;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.myreceptiontasks.adapter.InfoAdapter;
import module.lyyd.myreceptiontasks.data.MyReceptionTasksBLImpl;
import module.lyyd.myreceptiontasks.entity.TaskListInfo;

/**
 * 我的接待任务: the tabs 待接待 and 已接待, each listing its tasks; a row opens the task's details.
 */
public class MyReceptionTasksListVC extends BaseVC {
	private Context context;
	private String userName, moduleName;
	/**
	 * Tab titles: the position of a title is both the tab position and the type sent to
	 * GetListTask, with 0 for the pending list and 1 for the done list.
	 */
	private String[] TabTitle = { "待接待", "已接待" };
	/**
	 * Index of the selected tab, starting at the int default 0, so the first load fetches the
	 * pending list; each reply's arg1 is compared with it.
	 */
	private int tempPos;
	private TypeTabLayout_New tab;
	private ListView listView;
	private LinearLayout none_linear;
	private ImageView none_image;
	private TextView none_text;
	/**
	 * Recreated by every getList call.
	 */
	private LoadingView loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_tab_list);
		context = this;
		userName = getIntent().getStringExtra("userName");
		moduleName = getIntent().getStringExtra("module_name");
		((TextView) findViewById(R.id.title_txt)).setText(moduleName);
		findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.list_view);
		none_linear = (LinearLayout) findViewById(R.id.none_list);
		none_image = (ImageView) findViewById(R.id.common_none_image);
		none_text = (TextView) findViewById(R.id.common_none_text);
		tab = new TypeTabLayout_New(context, Arrays.asList(TabTitle));
		((LinearLayout) findViewById(R.id.tab_layout)).addView(tab);
		// A click on the tab that is already selected is ignored, so it causes no reload; any
		// other tab moves the highlight and loads its own list.
		tab.category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (tempPos != position) {
					tempPos = position;
					tab.titleAdapter.changeStatus(position);
					tab.titleAdapter.notifyDataSetChanged();
					getList();
				}
			}
		});
		// The initial load uses tab 0.
		getList();
	}

	/** Loads the list of the chosen tab: 待接待 getReceptionTaskList, 已接待 getReceptionOverList. */
	private void getList() {
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.startAnim();
		loadDialog.show();
		// The tab index is passed in at start, so the reply carries the index it was requested for
		// even if the user switches tabs meanwhile.
		new GetListTask().execute(tempPos);
	}

	private void closeDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/** cmd "noneData" or "serviceError" shows the empty view, anything else the list. */
	private void showNoneLayout(String cmd) {
		// Example: "noneData" picks the none_content image with the none_data text, and
		// "serviceError" picks the service_error pair; any other string, such as "Data", hides the
		// empty view and shows the list.
		boolean none = "noneData".equals(cmd) || "serviceError".equals(cmd);
		if (none) {
			none_image.setBackgroundResource("noneData".equals(cmd) ? R.drawable.none_content : R.drawable.service_error);
			none_text.setText(getResources().getString("noneData".equals(cmd) ? R.string.none_data : R.string.service_error));
		}
		none_linear.setVisibility(none ? View.VISIBLE : View.GONE);
		listView.setVisibility(none ? View.GONE : View.VISIBLE);
	}

	public class GetListTask extends AsyncTask<Integer, Integer, List<TaskListInfo>> {
		/**
		 * Kept from doInBackground so that onPostExecute can tag its message with the requested
		 * tab.
		 */
		private int type;

		@Override
		protected List<TaskListInfo> doInBackground(Integer... params) {
			type = params[0];
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userName", userName);
			MyReceptionTasksBLImpl service = new MyReceptionTasksBLImpl(handler, context);
			// Any type other than 0 requests the done list.
			return type == 0 ? service.getReceptionTaskList(map) : service.getReceptionOverList(map);
		}

		@Override
		protected void onPostExecute(List<TaskListInfo> result) {
			// onPostExecute runs on the main thread; arg1 carries the tab index. A null result is
			// posted as well, and the handler ignores it.
			handler.obtainMessage(Constants.REQUEST_INFO_LIST_ID, type, 0, result).sendToTarget();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_INFO_LIST_ID:
				closeDialog();
				// a reply for a tab the user has already left is dropped
				if (msg.arg1 != tempPos || msg.obj == null) {
					break;
				}
				List<TaskListInfo> list = (List<TaskListInfo>) msg.obj;
				// TabTitle[msg.arg1] tells the adapter which tab its rows belong to; the check
				// above makes sure it matches the tab on screen.
				listView.setAdapter(new InfoAdapter(context, list, userName, TabTitle[msg.arg1]));
				// An empty list shows the no-data view, and anything else shows the list.
				showNoneLayout(list.size() == 0 ? "noneData" : "Data");
				break;
			// When the text equals the load_error string, the load_data_error text is shown
			// instead; other texts are shown as they are. The service-error view appears even when
			// obj is null.
			case 1000:
				closeDialog();
				if (msg.obj != null) {
					String code = getResources().getString(R.string.load_error);
					ToastUtil.showMsg(context, code.equals(msg.obj.toString())
							? getResources().getString(R.string.load_data_error) : msg.obj.toString());
				}
				showNoneLayout("serviceError");
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes with the slide-right animation; repeated events fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return "接待任务列表页";
	}
}
