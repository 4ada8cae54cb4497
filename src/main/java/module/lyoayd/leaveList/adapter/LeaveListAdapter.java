/*
 * Fills one leave_list_item row per LeaveInfo. It reuses a recycled row view when one is passed
 * in, but looks up its four text views again on every bind.
 */
package module.lyoayd.leaveList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyoayd.leaveList.entity.LeaveInfo;

/**
 * 请假审批进度的行: 节点名, 审核用户, 办理时间, 状态 (iscomplete 为 "1" 时已完成, 否则办理中).
 */
public class LeaveListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference: getCount and getView read it directly, so a caller that changes the list
	 * must call notifyDataSetChanged.
	 */
	private List<LeaveInfo> list;

	public LeaveListAdapter(Context context, List<LeaveInfo> list) {
		this.context = context;
		this.list = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.leave_list_item, parent, false);
		}
		LeaveInfo info = list.get(position);
		// Only the exact string "1" counts as done; null, "0" or any other value shows the
		// in-progress text.
		boolean done = "1".equals(info.getIscomplete());
		((TextView) convertView.findViewById(R.id.leave_item_node)).setText(info.getTachename());
		((TextView) convertView.findViewById(R.id.leave_item_user)).setText(info.getTeacherName());
		((TextView) convertView.findViewById(R.id.leave_item_time)).setText(info.getTransactdate());
		TextView state = (TextView) convertView.findViewById(R.id.leave_item_state);
		state.setText(done ? "已完成" : "办理中");
		// The colour is chosen by the same flag, so label and colour always agree.
		state.setTextColor(context.getResources().getColor(done ? R.color.leave_done : R.color.leave_doing));
		return convertView;
	}
}
