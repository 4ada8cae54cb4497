/*
 * Binds dormitory search results to list rows. getView inflates a row only when no recycled view
 * is offered, and caches the row's widgets in a ViewHolder stored as its tag. It then fills the
 * row from the DormitoryInfo at that position and attaches a click that opens DormitoryDetailVC,
 * passing the constructor's userName and the row's student id.
 */
package module.lyoayd.dormitory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.widget.LYNetImageView;

import java.util.ArrayList;
import java.util.List;

import module.lyoayd.dormitory.DormitoryDetailVC;
import module.lyoayd.dormitory.entity.DormitoryInfo;

public class DormitoryAdapter extends BaseAdapter{
	List<DormitoryInfo> dataList = new ArrayList<DormitoryInfo>();
	Context context;
	LayoutInflater inflater;
	String userName;

	public DormitoryAdapter(Context context,List<DormitoryInfo> tempList,String userName) {

		super();
		this.context = context;
		// The caller's list is kept by reference, not copied. It must be non-null, since getCount
		// calls size() on it.
		dataList = tempList;
		inflater = LayoutInflater.from(context);
		this.userName = userName;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int postion) {
		return dataList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// Ids are just positions, so they change if the list is reordered.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The holder saved in a recycled view's tag avoids repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dormitory_serach_item, null);
			holder.photo = (LYNetImageView)convertView.findViewById(R.id.user_photo);
			holder.name = (TextView) convertView.findViewById(R.id.dormitory_item_name);
			holder.time = (TextView) convertView.findViewById(R.id.dormitory_item_time);
			holder.number = (TextView) convertView.findViewById(R.id.dormitory_item_number);
			holder.place = (TextView) convertView.findViewById(R.id.dormitory_item_place);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DormitoryInfo obj = dataList.get(postion);
		// The listener is replaced on every bind. Without that, a recycled row would still open
		// the student it showed before.
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,DormitoryDetailVC.class);
				intent.putExtra("userName", userName);
				intent.putExtra("xh", obj.getStuid());
				context.startActivity(intent);
			}
		});
		holder.name.setText(obj.getStudentName());
		holder.time.setText(obj.getNj());
		holder.number.setText(obj.getStuid());
		// The three parts are joined with no separator, e.g. "North", "B3", "201" gives
		// "NorthB3201".
		holder.place.setText(obj.getCampusName()+obj.getFlowname()+obj.getRoomname());
		holder.photo.setImageUrl(obj.getUrl(), true,true,true,R.drawable.dormitory_person);
		return convertView;
	}

	public class ViewHolder {
		public LYNetImageView photo;
		public TextView name, time,number,place;
	}
}
