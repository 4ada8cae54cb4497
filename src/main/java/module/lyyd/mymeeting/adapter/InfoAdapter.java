/*
 * Turns a list of ListInfo meeting records into row views, setting each row's text and two images
 * from one record on every getView call. The colour line starts grey and turns blue only in the
 * 待参加 module, when isJoin is "1" and the start date falls inside a window set by the record's week
 * number. getDate counts that start date in days from a clock reading taken at construction.
 */
package module.lyyd.mymeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.imageload.cache.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import module.lyyd.mymeeting.entity.ListInfo;

/**
 * Adapter for the meeting list rows. Each row shows a weekday label, topic, address, start and end
 * times, a status icon and, in the "待参加" module, a blue colour line for some joined meetings
 * (grey for the others).
 */
public class InfoAdapter extends BaseAdapter{
	
	Context context;
	LayoutInflater inflater;
	List<ListInfo> data;
	private ImageLoader mImageLoader;
	private boolean mBusy=false;
	String StartTime;
	/**
	 * These are parallel arrays: a week value equal to NumGroup[i] is shown as WeekGroup[i], so
	 * week "3" shows 周 above 三 on two lines.
	 */
	String[] WeekGroup={"一", "二", "三", "四", "五", "六", "日"};
	String[] NumGroup={"1", "2", "3", "4", "5", "6", "7"};
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//时间格式
    private Date currentTime= new Date(System.currentTimeMillis());//系统当前时间
    String ModuleName;
    String userName;
	
	public InfoAdapter(Context context,List<ListInfo> tempAppList,String userName,String ModuleName){
		this.context=context;
		this.data=tempAppList;
		mImageLoader = new ImageLoader(context, false);
		this.inflater=LayoutInflater.from(context);
		this.userName=userName;
		this.ModuleName=ModuleName;
	}
	
	public void setFlagBusy(boolean busy){
		this.mBusy=busy;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder=null;
		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// stored in its tag.
		if(null==convertView){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.listitem_mymeeting, null);
			holder.color_line=(ImageView)convertView.findViewById(R.id.color_line);
			holder.item_date=(TextView)convertView.findViewById(R.id.item_date);
			holder.item_title=(TextView)convertView.findViewById(R.id.item_title);
			holder.item_department=(TextView)convertView.findViewById(R.id.item_department);
			holder.item_Starttime=(TextView)convertView.findViewById(R.id.item_Starttime);
			holder.item_Endtime=(TextView)convertView.findViewById(R.id.item_Endtime);
			holder.item_status=(ImageView)convertView.findViewById(R.id.item_status);
			
			convertView.setTag(holder);		
		}else{
			holder=(InfoAdapter.ViewHolder)convertView.getTag();
		}

		
		for(int i=0;i<WeekGroup.length;i++){
			if(data.get(position).getWeek().equalsIgnoreCase(NumGroup[i])){
				holder.item_date.setText("周\n"+WeekGroup[i]);
			}
		}
		holder.item_title.setText(data.get(position).getMeetingTopic());
		holder.item_department.setText(data.get(position).getAddress());
		// Kept in a field and overwritten for each row; the +"" turns a null sttm into the text
		// null rather than throwing.
		StartTime=data.get(position).getSttm()+"";
		// Start and end are shown only together: with no edtm both labels are cleared, even when
		// sttm is set.
		if(data.get(position).getEdtm()!=null && !data.get(position).getEdtm().equals("")){
			String EndTime=data.get(position).getEdtm()+"";
			holder.item_Starttime.setText(StartTime+" 至");
			holder.item_Endtime.setText(EndTime);
		}else{
			holder.item_Starttime.setText("");
			holder.item_Endtime.setText("");
		}
		// Reset on every call because a recycled row may still show blue from the record it held
		// before.
		holder.color_line.setImageResource(R.drawable.mymeeting_bg_gray);
		if(ModuleName.equalsIgnoreCase("待参加") && data.get(position).getIsJoin().equals("1")
				&& StartTime.length()>=10){
			// The first 10 characters are the yyyy-MM-dd part that formatter parses; a shorter
			// sttm leaves the line grey.
			StartTime=StartTime.substring(0,10);
			int num=getDate(StartTime);
			// week is parsed as an int here, so it must hold digits, 1 to 7 as in NumGroup.
			int date=Integer.valueOf(data.get(position).getWeek());
			if(num<0){  //小于0表示当前日期已经超过开始时间
				// For a start in the past, the line is blue while the days elapsed do not exceed
				// week. For example, week 3 and num -2 gives 2 <= 3, so blue, while num -4 stays
				// grey.
				if(-num<=date){
					holder.color_line.setImageResource(R.drawable.mymeeting_bg_blue);
				}
			}else{      //开始日期尚未到达
				// For a start still ahead, the line is blue while num < 7 - week. Week 3 allows
				// num 0 to 3, so num 4 stays grey.
				if(num<7-date){
					holder.color_line.setImageResource(R.drawable.mymeeting_bg_blue);
				}
			}
		}
		// isJoin "0" and "2" get fixed icons; any other value, including "1" and "", gets
		// join_icon in the 待参加 module and joined_icon elsewhere.
		if(data.get(position).getIsJoin().equals("0")){
			holder.item_status.setImageResource(R.drawable.nonparticipator);
		}else if(data.get(position).getIsJoin().equals("2")){
			holder.item_status.setImageResource(R.drawable.unconfirm_icon);
		}
		else{
			if(ModuleName.equalsIgnoreCase("待参加")){
				holder.item_status.setImageResource(R.drawable.join_icon);
			}
			else{
				holder.item_status.setImageResource(R.drawable.joined_icon);
			}
		}

		return convertView;
	}
	
	public class ViewHolder {

		public ImageView color_line;
		public TextView item_date;
		public TextView item_title;
		public TextView item_department;
		public TextView item_Starttime;
		public TextView item_Endtime;
		public ImageView item_status;	

	}
	
	/**
	 * Returns whole days from the adapter's creation time to midnight of dateStr, or 0 when
	 * dateStr does not parse as yyyy-MM-dd.
	 */
	public int getDate(String dateStr){
		int time=0;
		try {
				Date startDate = formatter.parse(dateStr);			
				if(dateStr==null){
					time=0;
				}else{
					// Long division truncates toward zero, and the start date is midnight while
					// currentTime carries a time of day. At 10:00, tomorrow is 14 hours away and
					// gives 0, and yesterday is 34 hours back and gives -1.
					long day=(startDate.getTime()-currentTime.getTime())/(24*60*60*1000);
					time=(int) day;	
				}		
		}catch (ParseException e){
			e.printStackTrace();
		}
		return time;
	}
	

}
