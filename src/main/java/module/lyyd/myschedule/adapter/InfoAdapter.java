/*
 * Binds a list of DetailInfo schedule entries to list rows, one row per entry. getView inflates
 * the row layout only when no recycled view is supplied, caches the row's child views in a
 * ViewHolder stored as the view tag, and then fills the type label, title, location, time text and
 * status icon from the entry at that position. The type label is found by matching the entry's
 * task type against a fixed table of type keys.
 */
package module.lyyd.myschedule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyyd.myschedule.entity.DetailInfo;

/**
 * Suppresses the lint warning for inflating with a null parent, which getView does.
 */
@SuppressLint("InflateParams")
public class InfoAdapter extends BaseAdapter {
	/**
	 * TypeGroup and ValuesGroup are parallel arrays: the key at index i shows the label at the
	 * same index, so both must keep the same length and order.
	 */
	private String TypeGroup[] = { "mymeeting", "dutyManage", "receiveTask", "customSchedule" };
	private String ValuesGroup[] = { "会议", "值班", "接待任务", "日程安排" };

	List<DetailInfo> dataList;
	LayoutInflater inflater;
	Context context;

	/**
	 * The list is kept by reference, so later changes to it show up after notifyDataSetChanged.
	 */
	public InfoAdapter(Context context, List<DetailInfo> tempList) {
		this.dataList = tempList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
		// The position serves as the id, so ids do not stay with an entry when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the row root's layout attributes are not applied against the
			// list.
			convertView = inflater.inflate(R.layout.listitem_myschedule, null);
			// Holder赋值
			holder.item_type = (TextView) convertView.findViewById(R.id.item_type);
			holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
			holder.item_department = (TextView) convertView.findViewById(R.id.item_department);
			holder.item_Starttime = (TextView) convertView.findViewById(R.id.item_Starttime);
			holder.item_Endtime = (TextView) convertView.findViewById(R.id.item_Endtime);
			holder.item_condition = (ImageView) convertView.findViewById(R.id.item_condition);
			// 通过setTag将convertView与Holder关联
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so findViewById runs only when a row is
			// first created.
			holder = (ViewHolder) convertView.getTag();
		}

		DetailInfo detailInfo = dataList.get(position);
		// The label is cleared first so a recycled row does not keep the previous entry's type.
		// getTaskType is dereferenced directly, so it must not be null.
		holder.item_type.setText("");
		for (int i = 0; i < TypeGroup.length; i++) {
			// The match ignores case. An empty or unknown taskType matches nothing, so the label
			// stays empty.
			if (detailInfo.getTaskType().equalsIgnoreCase(TypeGroup[i])) {
				holder.item_type.setText(ValuesGroup[i]);
			}
		}
		holder.item_title.setText(detailInfo.getTitle());
		holder.item_department.setText(detailInfo.getLocate());
		// With an empty or null end time only the start is shown. Start "09:00" and end "10:00"
		// give "09:00——10:00".
		if (null == detailInfo.getEndTimeReal() || detailInfo.getEndTimeReal().length() == 0) {
			holder.item_Starttime.setText(detailInfo.getStartTimeReal());
		} else {
			holder.item_Starttime.setText(detailInfo.getStartTimeReal() + "——" + detailInfo.getEndTimeReal());
		}

		// getScheduleColor must not be null. The icon is cleared first so a recycled row does not
		// keep the previous entry's icon.
		String ConditionStatus = detailInfo.getScheduleColor();
		// A scheduleColor of "1" selects the urgency icon and "13" the important icon. Other
		// values show no image.
		holder.item_condition.setImageDrawable(null);
		if (ConditionStatus.equalsIgnoreCase("1")) {
			holder.item_condition.setImageResource(R.drawable.condition_urgency_icon);
		} else if (ConditionStatus.equalsIgnoreCase("13")) {
			holder.item_condition.setImageResource(R.drawable.condition_important_icon);
		}
		return convertView;
	};

	/**
	 * Holds one row's child views so that rebinding a recycled row needs no further lookups.
	 */
	public class ViewHolder {
		public TextView item_type;
		public TextView item_title;
		public TextView item_department;
		public TextView item_Starttime;
		public TextView item_Endtime;
		public ImageView item_condition;
	}
}
