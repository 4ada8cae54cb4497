/*
 * Binds a list of SalaryMonths to two row layouts. The first position uses a layout with month,
 * total, should and reduce fields, and every later position uses a compact layout without the
 * reduce field. getItemViewType and getViewTypeCount tell the list which recycled views fit which
 * position. getView then reuses a ViewHolder kept in each view's tag, so the child views are
 * looked up only once.
 */
package module.lyoayd.salaryQuery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.ArrayList;
import java.util.List;

import module.lyoayd.salaryQuery.entity.SalaryMonths;

public class SalaryAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list reference and makes no copy, so a
	 * caller that changes that list only has to call notifyDataSetChanged.
	 */
	List<SalaryMonths> dataList = new ArrayList<SalaryMonths>();
	Context context;
	LayoutInflater inflater;

	public SalaryAdapter(Context context, List<SalaryMonths> tempList) {
		this.context = context;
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
	public int getItemViewType(int position) 
	{
		// Type values must stay within 0 to getViewTypeCount()-1. For example, three items give
		// types 0, 1, 1.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged before the list
	 * redraws.
	 */
	public void setData(List<SalaryMonths> tempList) 
	{
		this.dataList = tempList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder;
		// A recycled convertView always has the same type as the position, because the two layouts
		// are reported as separate types. That is why position 0 can rely on holder.reduce having
		// been found.
		if(convertView == null)
		{
			holder = new ViewHolder();
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.salary_new_item_1, null);
				holder.month = (TextView) convertView.findViewById(R.id.salary_new_item1_month);
				holder.total = (TextView) convertView.findViewById(R.id.salary_new_item1_total);
				holder.should = (TextView) convertView.findViewById(R.id.salary_new_item1_should);
				holder.reduce = (TextView) convertView.findViewById(R.id.salary_new_item1_reduce);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.salary_new_item_2, null);
				holder.month = (TextView) convertView.findViewById(R.id.salary_new_item2_month);
				holder.total = (TextView) convertView.findViewById(R.id.salary_new_item2_total);
				holder.should = (TextView) convertView.findViewById(R.id.salary_new_item2_should);
				break;

			default:
				break;
			}
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		SalaryMonths obj = dataList.get(position);
		if (type == 0) {
			holder.month.setText("本月工资 （" + obj.getMonth() + "）");
			holder.total.setText(obj.getTotalSalary());
			holder.should.setText(obj.getShouldSalary());
			// Only an empty string is shown as 0.00; any other value is displayed as it comes.
			if ("".equals(obj.getReduceSalary())) {
				holder.reduce.setText("0.00");
			}else {
				holder.reduce.setText(obj.getReduceSalary());
			}
		} else {
			String month = obj.getMonth();
			// Strips the month character, so a month of "3月" is shown as "3" in the compact rows.
			if (month.contains("月")) {
				month =  month.replace("月", "");
			}
			holder.month.setText(month);
			holder.total.setText(obj.getTotalSalary());
			holder.should.setText(obj.getShouldSalary());
		}
		return convertView;
	}

	public class ViewHolder 
	{
		public TextView month;
		public TextView total;
		public TextView should;
		public TextView reduce;
	}

}
