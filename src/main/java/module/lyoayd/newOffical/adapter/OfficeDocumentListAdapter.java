/*
 * Binds document records to oa_document_item rows and opens OfficeDocumentDetailVC when a row is
 * tapped. getView inflates a row once and keeps its three text views in a ViewHolder stored as the
 * view tag. On each bind it fills the title, fwzh and a shortened fbsj. The tap handler passes the
 * record's xlh and the userName given to the constructor as intent extras.
 */
package module.lyoayd.newOffical.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.StatisticAnalysisUtil;

import java.util.List;

import module.lyoayd.newOffical.OfficeDocumentDetailVC;
import module.lyoayd.newOffical.entity.OfficeDocument;

public class OfficeDocumentListAdapter extends BaseAdapter {
 
    Activity context;
    private  List <OfficeDocument > dataList ;
    LayoutInflater inflater;
    private String userName;
    
    public OfficeDocumentListAdapter(Activity context,
    		List<OfficeDocument> list,String userName) {
        this.context = context;
        this.dataList = list;
        inflater = LayoutInflater.from(context);
        this.userName = userName;
    }
 
    public int getCount() {
        return dataList.size();
    }
 
    public Object getItem(int position) {
        return dataList.get(position);
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
 
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.oa_document_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.newsTitle);
            holder.des = (TextView) convertView.findViewById(R.id.newsDes);
            holder.time = (TextView) convertView.findViewById(R.id.newsTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OfficeDocument news = dataList.get(position);
        
        // A null bt is shown as empty text; fwzh and fbsj are used as given.
        holder.title.setText(news.getBt()==null?"":news.getBt());
        holder.des.setText(news.getFwzh());
        // Keeps only the first ten characters, so a 19-character value is cut to its first 10; a
        // value of ten characters or fewer is shown whole.
        holder.time.setText(news.getFbsj().length()>10?news.getFbsj().substring(0, 10):news.getFbsj());
        // A new listener is set on each bind, because a recycled row would otherwise still open
        // the record it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is counted under this key before the detail screen opens.
				StatisticAnalysisUtil.countKeyEvent(context,
						"lyoa_receiveDocument_list_click_detail");
				Intent intent = new Intent(context,OfficeDocumentDetailVC.class);
				intent.putExtra("xlh", news.getXlh());
				intent.putExtra("userName", userName);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
        return convertView;
    }
   
    public  class  ViewHolder {
        public TextView title; 
        public TextView des;
        public TextView time; 
    }
}
