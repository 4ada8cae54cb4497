/*
 * Binds a list of visitor rows to three text views per row and reuses recycled rows through a
 * ViewHolder stored as the row's tag.
 */
package module.lyyd.myreceptiontasks.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyyd.myreceptiontasks.entity.VisitingStaffInfo;

/**
 * Lists the visitors of one reception task: name and position, company, phone. A tap is handled by
 * the list's item click listener (VisitingStaffListVC opens the visitor's details).
 */
public class VisitingStaffInfoAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<VisitingStaffInfo> data;

	public VisitingStaffInfoAdapter(Context context, List<VisitingStaffInfo> tempAppList) {
		this.context = context;
		// The caller's list is kept by reference, so the count and the rows follow it; a null list
		// makes getCount throw.
		this.data = tempAppList;
		this.inflater = LayoutInflater.from(context);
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
		// Row ids are positions, so they do not stay stable when the data changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row gets them back
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the layout params of the layout's root are not
			// applied.
			convertView = inflater.inflate(R.layout.listitem_visitingstaff, null);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.item_company = (TextView) convertView.findViewById(R.id.item_company);
			holder.item_phone = (TextView) convertView.findViewById(R.id.item_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VisitingStaffInfo info = data.get(position);
		// Name and position are joined with a full-width space; a null field prints as "null".
		holder.item_name.setText(info.getVisitorName() + "　" + info.getVisitorPosition());
		holder.item_company.setText("单位：　" + info.getVisitorCompanyName());
		holder.item_phone.setText("电话：　" + info.getVisitorPhone());
		return convertView;
	}

	public class ViewHolder {
		public TextView item_name, item_company, item_phone;
	}
}
