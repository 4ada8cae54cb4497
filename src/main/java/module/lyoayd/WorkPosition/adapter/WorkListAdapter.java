/*
 * Renders work-study post summaries as rows of an Android list. getView inflates the work_item
 * layout only when no recycled row is supplied, caches its four text views in a ViewHolder stored
 * as the row's tag, then fills them from the WordInfo at that position. The pay text joins the raw
 * payment with a unit suffix decoded from paymentunit.
 */
package module.lyoayd.WorkPosition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.ArrayList;
import java.util.List;

import module.lyoayd.WorkPosition.entity.WordInfo;

/**
 * 勤工助学岗位列表
 */
public class WorkListAdapter extends BaseAdapter {
	List<WordInfo> dataList = new ArrayList<WordInfo>();
	Context context;
	LayoutInflater inflater;

	/**
	 * Keeps the caller's list itself rather than a copy, replacing the empty list from the field
	 * initializer; a null list would make getCount throw.
	 */
	public WorkListAdapter(Context context, List<WordInfo> tempList) {
		super();
		this.context = context;
		this.dataList = tempList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder item;
		// A null convertView means no row is available for reuse; otherwise the holder saved by
		// setTag is taken back, which skips the findViewById lookups.
		if (convertView == null) {
			item = new ViewHolder();
			convertView = inflater.inflate(R.layout.work_item, null);
			item.name = (TextView) convertView.findViewById(R.id.work_item_name);
			item.time = (TextView) convertView.findViewById(R.id.work_item_time);
			item.num = (TextView) convertView.findViewById(R.id.work_item_num);
			item.data = (TextView) convertView.findViewById(R.id.work_item_data);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}
		WordInfo obj = dataList.get(position);
		item.name.setText(obj.getPostname());
		item.num.setText(obj.getPeoplenumber());
		item.data.setText(obj.getExpirydate());
		String unit = "";
		// Codes 1 to 4 map to per hour, day, month and semester; any other value, including the
		// empty string the DAO stores for a missing field, adds no suffix. Example: payment "20"
		// with unit "2" shows "20元/天".
		if ("1".equals(obj.getPaymentunit())) { 	
			unit ="元/小时";
		}else if("2".equals(obj.getPaymentunit())){
			unit ="元/天";
		}else if("3".equals(obj.getPaymentunit())){
			unit ="元/月";
		}else if("4".equals(obj.getPaymentunit())){
			unit ="元/学期";
		}
		item.time.setText(obj.getPayment()+unit);
		return convertView;
	}

	public class ViewHolder {
		public TextView name;
		public TextView time;
		public TextView num;
		public TextView data;
	}

}
