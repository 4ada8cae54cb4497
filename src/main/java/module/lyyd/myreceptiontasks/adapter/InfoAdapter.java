/*
 * Fills each row of a reception-task list with one TaskListInfo and opens the detail screen when a
 * row is tapped. getView reuses recycled rows through a ViewHolder stored as the view's tag, then
 * sets title, place and time from the item at that position. ModuleName, fixed at construction,
 * picks the row style: "已接待" grays the color bar and "待接待" shows a day countdown. The tap handler
 * logs a statistics event, then starts MyReceptionTasksDetailVC with the user name and the item's
 * pkid.
 */
package module.lyyd.myreceptiontasks.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.StatisticAnalysisUtil;

import java.util.List;

import module.lyyd.myreceptiontasks.MyReceptionTasksDetailVC;
import module.lyyd.myreceptiontasks.entity.TaskListInfo;

public class InfoAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<TaskListInfo> data;
	String userName;
	String ModuleName;
	public InfoAdapter(Context context, List<TaskListInfo> tempAppList,
			String userName, String ModuleName) {
		this.context = context;
		this.data = tempAppList;
		this.inflater = LayoutInflater.from(this.context);
		this.userName = userName;
		this.ModuleName = ModuleName;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once; recycled rows get them
		// back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(
					R.layout.listitem_myreceptiontasks, null);
			holder.color_line = (ImageView) convertView
					.findViewById(R.id.color_line);
			holder.item_day = (TextView) convertView
					.findViewById(R.id.item_day);
			holder.item_title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.item_department = (TextView) convertView
					.findViewById(R.id.item_department);
			holder.item_time = (TextView) convertView
					.findViewById(R.id.item_time);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		if (ModuleName.equalsIgnoreCase("已接待")) {
			holder.color_line.setImageResource(R.drawable.mymeeting_bg_gray);
		}
		holder.item_title.setText(this.data.get(position).getVisitmatter());/* 标题 */
		if (ModuleName.equalsIgnoreCase("待接待")) {
			// Visibility is reset to VISIBLE on every bind because a recycled row may have been
			// hidden by an earlier item with an empty countdown.
			holder.item_day.setVisibility(View.VISIBLE);
			String DayValues = data.get(position).getCountdown()+"";
			// A countdown of "0" shows as "今天", while "3" shows as "3天"; an empty value hides the
			// day view.
			if (DayValues.equalsIgnoreCase("0")) {
				DayValues = "今";
			} else {
				if (DayValues == null || DayValues.length() == 0) {
					holder.item_day.setVisibility(View.GONE);
				}
			}
			holder.item_day.setText(DayValues + "天");
		}
		holder.item_department.setText("地点：　"
				+ this.data.get(position).getSchemeAddress());
		holder.item_time.setText("时间：　"
				+ this.data.get(position).getSchemeDate() + "　"
				+ this.data.get(position).getSchemeTime());

		convertView.setOnClickListener(new View.OnClickListener() {// 跳转具体详情条
			@Override
			public void onClick(View v) {
				StatisticAnalysisUtil.countKeyEvent(context,
						"lyoa_public_list_click_search");
				// The item is read from the list at click time using the position captured when
				// this row was bound.
				String pkID = data.get(position).getPkid();
				Intent intent = new Intent(context,
						MyReceptionTasksDetailVC.class);
				intent.putExtra("userName", userName);
				intent.putExtra("pkid", pkID);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public ImageView color_line;
		public TextView item_day, item_title, item_department, item_time;
	}
}
