/*
 * Binds a list of announcements to list rows and opens a detail screen when a row is tapped.
 * getView inflates the row layout, stores its title, department, time and pin-marker views in a
 * ViewHolder set as the row's tag, then fills them from the Announcement at that position. The
 * adapter keeps the caller's list itself, not a copy, so getCount and getView read whatever that
 * list holds when they are called. A tap records a statistics event and starts
 * AnnouncementDetailVC with the item's xlh and the user name given to the constructor.
 */
package module.lyoayd.announcementj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.StatisticAnalysisUtil;

import java.util.ArrayList;
import java.util.List;

import module.lyoayd.announcementj.AnnouncementDetailVC;
import module.lyoayd.announcementj.entity.Announcement;

public class AnnouncementAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this empty list with the caller's list; getCount and getView both
	 * dereference it, so it must not be null.
	 */
	List<Announcement> dataList = new ArrayList<Announcement>();
	LayoutInflater inflater;
	Context context;;
	private boolean mBusy = false;
	String userName;

	/**
	 * Keeps tempAppList by reference. The same context is used to build the inflater and, later,
	 * to start the detail activity.
	 */
	public AnnouncementAdapter(Context context,List<Announcement> tempAppList,String userName) {
		this.context=context;
		dataList=tempAppList;
		inflater = LayoutInflater.from(context);
		this.userName = userName;
	}

	public void setFlagBusy(boolean flagBusy) {
		this.mBusy = flagBusy;
	}

	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	/**
	 * Calls string methods on the Announcement fields without null checks. Items built by
	 * AnnouncementRemoteDaoImpl hold an empty string for any missing field, so those items never
	 * reach these calls with null.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.announcement_item_oa, null);
		holder.title = (TextView) convertView.findViewById(R.id.ann_item_title);
		holder.department = (TextView) convertView.findViewById(R.id.ann_item_department);
		holder.time = (TextView) convertView.findViewById(R.id.ann_item_time);
		holder.tipImg = (ImageView) convertView.findViewById(R.id.tip_img);
		convertView.setTag(holder);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.announcement_item_oa, null);
			holder.title = (TextView) convertView.findViewById(R.id.ann_item_title);
			holder.department = (TextView) convertView.findViewById(R.id.ann_item_department);
			holder.time = (TextView) convertView.findViewById(R.id.ann_item_time);
			holder.tipImg = (ImageView) convertView.findViewById(R.id.tip_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	    Announcement ann = dataList.get(position);
	    holder.title.setText(ann.getBt());
	   	if(ann.getIsreaded().equalsIgnoreCase("true"))
	    	holder.title.setTextColor(Color.GRAY);		    	
	    holder.department.setText(ann.getBmmc());
	    // Shows at most the first 10 characters of the publish time: a 16-character value is cut
	    // to its first 10, and a value of 10 characters or fewer is shown whole.
	    if(ann.getFbsj().length()>10){
	    	holder.time.setText(ann.getFbsj().substring(0, 10));
	    }else{
	    	holder.time.setText(ann.getFbsj());
	    }
	    
	    // Only the exact string "true" gives the grey #999999 title. Any other value, including an
	    // empty string, gives black.
	    if(ann.getIsreaded().equals("true")){
	    	holder.title.setTextColor(Color.parseColor("#999999"));	
		}else{
			holder.title.setTextColor(Color.parseColor("#000000"));
		}
	    
	    // A value of "0" hides the pin marker. Any other value, an empty string included, shows
	    // it.
	    if(ann.getSfzd().equals("0")){
	    	holder.tipImg.setVisibility(View.GONE);
	    }else{
	    	holder.tipImg.setVisibility(View.VISIBLE);
	    }
		TextView title = holder.title;
	    convertView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					StatisticAnalysisUtil.countKeyEvent(context,
							"lyoa_announcement_list_click_detail");
					// Looks up the item by the captured position when the tap happens, so it reads
					// whatever the shared list holds at that index at that moment.
					String xlh = dataList.get(position).getXlh();
	 					Intent intent = new Intent(context,AnnouncementDetailVC.class);
	 					intent.putExtra("xlh", xlh);
	 					intent.putExtra("userName", userName);
	 					context.startActivity(intent);
	 				}
	    });
	    return convertView;
	}
	/**
	 * Caches the four child views of one row so they can be read back through the row's tag.
	 */
	public class ViewHolder{
		public TextView title;
		public ImageView tipImg;
		public TextView department;
		public TextView time; 
	}
}
