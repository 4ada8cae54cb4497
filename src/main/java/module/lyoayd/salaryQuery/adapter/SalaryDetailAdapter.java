/*
 * Feeds an expandable list in which each key from mGroups becomes a header row showing the column
 * name and sum from mKeyMap. Its children are the SalaryInfo rows listed under that key in
 * mScdItem. Header views are inflated on every call, while child views are recycled through a
 * ViewHolder tag. The expanded state chooses the drawable shown at the right of the sum.
 */
package module.lyoayd.salaryQuery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import module.lyoayd.salaryQuery.entity.SalaryInfo;

/**
 * mGroups sets the group order. Every key in it must appear in both mScdItem (its child rows) and
 * mKeyMap (its header info). Otherwise getChildrenCount, getChild or getGroupView fail on null.
 */
public class SalaryDetailAdapter extends BaseExpandableListAdapter {
	private Context context;
	List<String> mGroups;
	Map<String, List<SalaryInfo>> mScdItem;
	Map<String, SalaryInfo> mKeyMap;
	LayoutInflater layoutInflater;

	public SalaryDetailAdapter(Context context, List<String> groups, Map<String, List<SalaryInfo>> scdItem,
			Map<String, SalaryInfo> keyMap) {
		this.context = context;
		mGroups = groups;
		mScdItem = scdItem;
		mKeyMap = keyMap;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String key = mGroups.get(groupPosition);
		// The child count is the size of the list stored for the group's key.
		return mScdItem.get(key).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String key = mGroups.get(groupPosition);
		return mScdItem.get(key).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and repeat across groups, which is why hasStableIds returns
		// false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored here, so every header refresh inflates a new layout.
		LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.salary_new_detail_item_1, null);
		TextView name = (TextView) view.findViewById(R.id.salary_new_head_item_1_name);
		String key = mGroups.get(groupPosition);
		SalaryInfo info = mKeyMap.get(key);
		name.setText(info.getColumnName());
		TextView menoy = (TextView) view.findViewById(R.id.salary_new_head_item_1_menoy);
		// The pattern keeps at least one integer digit and exactly two decimals: a sum of 0.5
		// shows as "0.50" and 1234.567 shows as "1234.57".
		DecimalFormat decimalFormat=new DecimalFormat("0.00");
		menoy.setText(decimalFormat.format(info.getSum()));

		if (isExpanded)
		{
			// setBounds is required because setCompoundDrawables draws using the drawable's
			// existing bounds rather than its intrinsic size.
			Drawable drawable1 = context.getResources().getDrawable(R.drawable.salary_new_close);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			menoy.setCompoundDrawables(null, null, drawable1, null);
		} else 
		{
			Drawable drawable1 = context.getResources().getDrawable(R.drawable.salary_new_open);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			drawable1.getMinimumHeight();
			menoy.setCompoundDrawables(null, null, drawable1, null);
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null)
		{
			holder = new ViewHolder();
			// Child rows share one layout, so any recycled view can be reused without a type
			// check.
			convertView = (LinearLayout) layoutInflater.inflate(R.layout.salary_new_detail_item_2, null);
			holder.name = (TextView) convertView.findViewById(R.id.salary_new_detail_item2_name);
			holder.money = (TextView) convertView.findViewById(R.id.salary_new_detail_item2_money);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Goes through getChild so the child uses the same key lookup as getChildrenCount.
		SalaryInfo object = (SalaryInfo) getChild(groupPosition, childPosition);
		holder.name.setText(object.getColumnName());
		// The column value is shown unformatted, unlike the header sum, which goes through
		// DecimalFormat.
		holder.money.setText(object.getColumnValue());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class ViewHolder 
	{
		public TextView name;
		public TextView money;
	}
}
