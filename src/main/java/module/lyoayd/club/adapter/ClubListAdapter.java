/*
 * Turns a list of ClubInfo records into list rows showing each record's hdmc, zbdw and sj, and
 * opens ClubDetailVC for a tapped row, passing that record's pkid and the userName given at
 * construction. Row views are inflated once and then recycled, with their three TextViews cached
 * in a ViewHolder kept as the view's tag.
 */
package module.lyoayd.club.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.ArrayList;
import java.util.List;

import module.lyoayd.club.ClubDetailVC;
import module.lyoayd.club.entity.ClubInfo;

public class ClubListAdapter extends BaseAdapter {
	List<ClubInfo> dataList = new ArrayList<ClubInfo>();
	LayoutInflater inflater;
	Context context;
	String userName;

	public ClubListAdapter(Context context, List<ClubInfo> tempList,
			String userName) {
		this.context = context;
		// The caller's list is kept by reference and replaces the empty list from the field
		// initializer, so it must not be null: getCount reads its size.
		this.dataList = tempList;
		this.userName = userName;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle; otherwise the tag set below returns
		// the cached TextViews without another findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.club_new_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.club_new_item_name);
			holder.num = (TextView) convertView
					.findViewById(R.id.club_new_item_num);
			holder.data = (TextView) convertView
					.findViewById(R.id.club_new_item_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ClubInfo obj = dataList.get(position);
		holder.name.setText(obj.getHdmc());
		holder.num.setText(obj.getZbdw());
		holder.data.setText(obj.getSj());

		// A new listener is set on every bind, so a recycled row opens the record at its current
		// position, not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The record is looked up again by position at click time, so it reflects the
				// list's contents when the row is tapped.
				final ClubInfo obj = dataList.get(position);

				Intent intent = new Intent(context, ClubDetailVC.class);
				intent.putExtra("pkid", obj.getPkid());
				intent.putExtra("userName", userName);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView name;
		public TextView num;
		public TextView data;
	}
}
