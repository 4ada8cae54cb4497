package module.lyoayd.todoitemj.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyoayd.todoitemj.entity.TodoitemInfo;

/**
 * 待办门户一个标签页的行: 标题, 发起人和时间, 当前节点. 事项详情页在本项目中没有, 行不打开页面.
 */
public class TodoItemAdapter extends BaseAdapter {
	private Activity context;
	private List<TodoitemInfo> list;
	/** 0 待办, 1 已办, 2 归档 */
	private int tab;
	private Handler handler;
	private String userName;

	public TodoItemAdapter(Activity context, List<TodoitemInfo> list, int tab, Handler handler, String userName) {
		this.context = context;
		this.list = list;
		this.tab = tab;
		this.handler = handler;
		this.userName = userName;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with attachToRoot false so that the list view, not the inflater, adds the
			// row to parent.
			convertView = context.getLayoutInflater().inflate(R.layout.todoitem_list_item, parent, false);
		}
		TodoitemInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.todoitem_item_title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.todoitem_item_user)).setText(info.getStartUser() + "  " + info.getStartTime());
		((TextView) convertView.findViewById(R.id.todoitem_item_node)).setText(info.getNodeName());
		return convertView;
	}
}
