/*
 * Lists published duty rosters, one row per DutyListInfo, showing a title built from its fields
 * and its publication time, with rows recycled through ViewHolder. The title depends on
 * ModuleName: "日常值班" rosters show the school years, term and month, others the school years and
 * holiday name. Tapping a row logs a statistics event and opens MyDutyDetailVC with the roster's
 * title, module, start and end dates and year values as extras.
 */
package module.lyyd.myduty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.StatisticAnalysisUtil;

import java.util.List;

import module.lyyd.myduty.MyDutyDetailVC;
import module.lyyd.myduty.entity.DutyListInfo;

public class InfoAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<DutyListInfo> data;
	/**
	 * One field shared by every row, overwritten on each bind and again on each click.
	 */
	private String title_values;
	String userName,ModuleName;

	/**
	 * ModuleName must be non-null because every bind and click calls equalsIgnoreCase on it;
	 * tempAppList is kept by reference.
	 */
	public InfoAdapter(Context context, List<DutyListInfo> tempAppList,
			String userName,String ModuleName) {
		this.context = context;
		this.data = tempAppList;
		inflater = LayoutInflater.from(context);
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
		ViewHolder holder;
		// Only a newly inflated row looks up its TextViews; a reused row gets them back from its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_myduty, null);
			holder.item_title=(TextView)convertView.findViewById(R.id.item_title);
			holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		//判断是否是日常值班
		if(ModuleName.equalsIgnoreCase("日常值班"))
		{
			//判断学期
			String term_values = "一";
			// A null semester, or any value other than "1", gives term "一"; "1" gives "二".
			if(data.get(position).getSemester() != null)
			{
				if(data.get(position).getSemester().equalsIgnoreCase("1"))
				{
					term_values = "二";
				}
				
			}
			title_values = data.get(position).getSchoolYear() + "/" + data.get(position).getSchoolYear2() + "　第" + term_values +"学期" + "　"
					+data.get(position).getMonth() + "月日常值班表";
			holder.item_title.setText(title_values);
		}
		else
		{
			title_values = data.get(position).getSchoolYear() + "/" + data.get(position).getSchoolYear2() + "　" + data.get(position).getHoliday()+ "值班表";
			holder.item_title.setText(title_values);
		}
	
		holder.item_time.setText("发布时间： " + data.get(position).getCzsj());
		// A new listener is set on every bind so it captures this call's position, replacing the
		// one left from the row's earlier use.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//判断是否是日常值班
				if(ModuleName.equalsIgnoreCase("日常值班"))
				{
					//判断学期
					String term_values = "一";
					if(data.get(position).getSemester() != null && data.get(position).getSemester().equalsIgnoreCase("1"))
					{
						term_values = "二";
					}
					// Rebuilt here rather than read from title_values, because binding later rows
					// overwrites that field before the tap.
					title_values = data.get(position).getSchoolYear() + "/" + data.get(position).getSchoolYear2() +"　第" + term_values +"学期" + "　"
							+data.get(position).getMonth() + "月日常值班表";
				}
				else
				{
					title_values = data.get(position).getSchoolYear() + "/" + data.get(position).getSchoolYear2() + "　" + data.get(position).getHoliday()+ "值班表";
				}
				StatisticAnalysisUtil.countKeyEvent(context, "lyoa_public_list_click_search");
				Intent intent = new Intent(context, MyDutyDetailVC.class);
				intent.putExtra("userName", userName);
				intent.putExtra("titleName", title_values);
				intent.putExtra("month", data.get(position).getMonth());
				intent.putExtra("moduleName", ModuleName);
				intent.putExtra("holiday", data.get(position).getHoliday());
				intent.putExtra("StartDate", data.get(position).getKssj());
				intent.putExtra("EndDate", data.get(position).getJssj());
				// "日常值班" rosters pass getRealYear as realyear; other rosters pass the school year
				// as both year and realyear.
				if(ModuleName.equalsIgnoreCase("日常值班"))
				{
					intent.putExtra("year", data.get(position).getSchoolYear());
					intent.putExtra("realyear", data.get(position).getRealYear());
				}
				else
				{
					intent.putExtra("year", data.get(position).getSchoolYear());
					intent.putExtra("realyear", data.get(position).getSchoolYear());
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds a row's two TextViews in its tag so reused rows skip findViewById.
	 */
	public class ViewHolder {
		public TextView item_title;
		public TextView item_time;
	}

}
