/*
 * Binds a list of monthly attendance summaries to rows that show the month, the leave count and
 * the overtime count, each count followed by a fixed suffix. Rows are recycled through a
 * ViewHolder kept in the view's tag. The constructor stores the caller's list reference rather
 * than copying it, so later changes to that list appear after notifyDataSetChanged.
 */
package module.lyoayd.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.ArrayList;
import java.util.List;

import module.lyoayd.attendance.entity.AttendanceInfoList;

public class AttendanceListAdapter extends BaseAdapter {

	Context context;
	List<AttendanceInfoList> dataList = new ArrayList<AttendanceInfoList>();
	LayoutInflater inflater;

	public AttendanceListAdapter(Context context,
			List<AttendanceInfoList> tempList) {
		super();
		this.context = context;
		// This replaces the field's initial empty list, so a null tempList would make getCount
		// throw.
		this.dataList = tempList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		ViewHolder holder = null;
		// The row is inflated and its three TextViews are looked up only once; a recycled view
		// supplies its holder through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.attendance_item, null);
			holder.leaveTime = (TextView) convertView
					.findViewById(R.id.attendance_item_leave_time);
			holder.month = (TextView) convertView
					.findViewById(R.id.attendance_item_month);
			holder.overTime = (TextView) convertView
					.findViewById(R.id.attendance_item_over_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// When the list comes from AttendanceDaoImpl, missing fields are empty strings, so a blank
		// count shows as the suffix alone.
		AttendanceInfoList obj = dataList.get(position);
		holder.month.setText(obj.getMonth());
		holder.overTime.setText(obj.getOverTime() + "次");
		holder.leaveTime.setText(obj.getLeave() + "次");
		return convertView;
	}

	public class ViewHolder {
		public TextView month;
		public TextView leaveTime;
		public TextView overTime;
	}

}
