/*
 * Feeds an expandable list with attendance details: group headers come from mGroups with a count
 * taken from mLeaveTime or mOverTime, and children are leave or overtime records. Every
 * per-position method repeats the same routing rule. With exactly two groups, group 0 maps to the
 * leave list and group 1 to the overtime list. With any other group count, the leave list is used
 * if it has entries, otherwise the overtime list. Child rows share one layout held in a
 * ViewHolder, which SetLeaveView or SetOverView fills and whose fields they show or hide.
 */
package module.lyoayd.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyoayd.attendance.entity.AttendanceDetailLeave;
import module.lyoayd.attendance.entity.AttendanceDetailOver;

public class AttendanceDetailAdapter extends BaseExpandableListAdapter {

	private Context context;
	List<AttendanceDetailOver> mOverList;
	List<AttendanceDetailLeave> mLeaveList;
	List<String> mGroups;
	LayoutInflater layoutInflater;
	/**
	 * Header counts stored as text and printed after the group name with a fixed suffix appended.
	 */
	String mOverTime, mLeaveTime;

	public AttendanceDetailAdapter(Context context,
			List<String> mGroups,
			List<AttendanceDetailLeave> mLeaveList,
			List<AttendanceDetailOver> mOverList, String leaveTime,
			String overTime) {
		super();
		this.context = context;
		this.mGroups = mGroups;
		this.mLeaveList = mLeaveList;
		this.mOverList = mOverList;
		this.mLeaveTime = leaveTime;
		this.mOverTime = overTime;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// For example, two groups with 3 leave and 2 overtime records give 3 children for group 0
		// and 2 for group 1, while a single group with an empty leave list and 4 overtime records
		// gives 4.
		int size = 0;
		if (mGroups.size() == 2) {
			if (groupPosition == 0) {
				size = mLeaveList.size();
			} else {
				size = mOverList.size();
			}
		} else {
			if (mLeaveList.size() > 0) {
				size = mLeaveList.size();
			} else {
				size = mOverList.size();
			}
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Resolves to the same list getChildrenCount counted, so childPosition stays in range;
		// SetLeaveView and SetOverView cast this result, which relies on this routing matching
		// theirs.
		Object obj = null;
		if (mGroups.size() == 2) {
			if (groupPosition == 0) {
				obj = mLeaveList.get(childPosition);
			} else {
				obj = mOverList.get(childPosition);
			}
		} else {
			if (mLeaveList.size() > 0) {
				obj = mLeaveList.get(childPosition);
			} else {
				obj = mOverList.get(childPosition);
			}
		}
		return obj;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; hasStableIds returning false tells the list view not to
		// rely on them.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		LinearLayout layout = (LinearLayout) layoutInflater.inflate(
				R.layout.attendance_detail_item_head, null);
		TextView attendanceName = (TextView) layout
				.findViewById(R.id.attendance_detail_item_head_name);
		TextView attendanceTime = (TextView) layout
				.findViewById(R.id.attendance_detail_item_head_time);
		if (mGroups.size() == 2) {
			if (groupPosition == 0) {
				attendanceName.setText(mGroups.get(0));
				attendanceTime.setText(mLeaveTime + "次");
			} else {
				attendanceName.setText(mGroups.get(1));
				attendanceTime.setText(mOverTime + "次");
			}
		} else {
			// In the single-group case the header name is always mGroups.get(0); only the count
			// depends on which list has entries.
			if (mLeaveList.size() > 0) {
				attendanceName.setText(mGroups.get(0));
				attendanceTime.setText(mLeaveTime + "次");
			} else {
				attendanceName.setText(mGroups.get(0));
				attendanceTime.setText(mOverTime + "次");
			}
		}
		return layout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use inflates the row and caches its five TextViews in a holder stored as the
		// view's tag, so recycled rows read the holder back instead of searching the layout again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = (LinearLayout) layoutInflater.inflate(
					R.layout.attendance_detail_leave_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.attendance_detail_item_name);
			holder.start = (TextView) convertView
					.findViewById(R.id.attendance_detail_leave_item_start);
			holder.end = (TextView) convertView
					.findViewById(R.id.attendance_detail_leave_item_end);
			holder.reason = (TextView) convertView
					.findViewById(R.id.attendance_detail_over_item_reason);
			holder.time = (TextView) convertView
					.findViewById(R.id.attendance_detail_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mGroups.size() == 2) {
			if (groupPosition == 0) {
				SetLeaveView(holder, groupPosition, childPosition);
			} else {
				SetOverView(holder, groupPosition, childPosition);
			}
		} else {
			if (mLeaveList.size() > 0) {
				SetLeaveView(holder, groupPosition, childPosition);
			} else {
				SetOverView(holder, groupPosition, childPosition);
			}
		}
		return convertView;
	}

	/**
	 * Rows are recycled across groups, so each setter sets the visibility of start, end and
	 * reason; a row that showed an overtime reason before has it hidden here.
	 */
	private void SetLeaveView(ViewHolder holder, int groupPosition,
			int childPosition) {
		AttendanceDetailLeave obj = (AttendanceDetailLeave) getChild(
				groupPosition, childPosition);
		holder.name.setText(obj.getAttendanceItemName());
		holder.start.setText("请假日期：" + obj.getBeginTime());
		holder.end.setText("销假日期：" + obj.getSickLeaveTime());
		holder.time.setText(obj.getTotalDays() + "天");
		holder.start.setVisibility(View.VISIBLE);
		holder.end.setVisibility(View.VISIBLE);
		holder.reason.setVisibility(View.GONE);
	}

	/**
	 * Start and end keep whatever text a recycled row had but are hidden, so only name, amount and
	 * reason are visible.
	 */
	private void SetOverView(ViewHolder holder, int groupPosition,
			int childPosition) {
		AttendanceDetailOver obj = (AttendanceDetailOver) getChild(
				groupPosition, childPosition);
		holder.name.setText(obj.getAttendanceItemName());
		holder.time.setText(obj.getTotalDays() + "小时");
		holder.reason.setText("加班事由：" + obj.getRemark());
		holder.start.setVisibility(View.GONE);
		holder.end.setVisibility(View.GONE);
		holder.reason.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * One holder type serves both leave and overtime rows, since both use the same inflated
	 * layout.
	 */
	public class ViewHolder {
		public TextView name;
		public TextView start;
		public TextView end;
		public TextView reason;
		public TextView time;
	}

}
