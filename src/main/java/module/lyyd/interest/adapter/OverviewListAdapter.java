/*
 * Binds a list of Overview items to rows of overview_item, showing the title, the summary text and
 * a picture loaded through ImageLoader. Rows are reused through a ViewHolder kept in each row's
 * tag. Each bind attaches a click handler that logs a statistics event and opens OverviewDetailVC
 * with that item's xlh, title and picture URL.
 */
package module.lyyd.interest.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.imageload.cache.ImageLoader;
import common.util.StatisticAnalysisUtil;

import java.util.List;

import module.lyyd.overview.OverviewDetailVC;
import module.lyyd.interest.entity.Overview;

public class OverviewListAdapter extends BaseAdapter {
	
	/**
	 * Kept by reference, not copied, and must not be null, since getCount, getItem and getView all
	 * read it directly.
	 */
	private List<Overview> dataList;
    LayoutInflater inflater;
    Activity activity;
    
    private ImageLoader mImageLoader;
    
    public OverviewListAdapter(Activity context,List<Overview> dataList){
        super();
        this.activity = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        mImageLoader = new ImageLoader(context, false);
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
    	// The row position doubles as the id, so an id keeps pointing at the same item only while
    	// the list order stays the same.
    	return position;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		// A row is inflated only when there is no view to recycle; otherwise the holder stored in
		// the tag saves the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the root layout params from the XML, which is
			// what the lint suppression above covers.
			convertView = inflater.inflate(R.layout.overview_item, null);
			holder.title= (TextView) convertView.findViewById(R.id.overview_item_title);
			holder.icon  = (ImageView) convertView.findViewById(R.id.overview_item_img);
			holder.des= (TextView) convertView.findViewById(R.id.overview_item_des);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final Overview overview = dataList.get(position);
    	holder.title.setText(overview.getBt() == null ? "" : overview.getBt());
    	
    	holder.des.setText(overview.getJj());
    	
    	final String urlStr = overview.getTp();
    	holder.icon.setVisibility(View.GONE);
    	// 调用ImageLoader对象的DisplayImage方法来显示图片
    	mImageLoader.DisplayImage(urlStr, holder.icon, false, true, R.drawable.no_photo);
    	// The listener is replaced on every bind, so a recycled row opens the item now at this
    	// position and not the one it showed before.
    	convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				StatisticAnalysisUtil.countKeyEvent(activity, "overview_list_click_detail");
				Intent i = new Intent(activity, OverviewDetailVC.class);
				i.putExtra("xlh", overview.getXlh());
				i.putExtra("item_name", overview.getBt());
				i.putExtra("urlStr", urlStr);
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
    	return convertView;
    }

	public class ViewHolder{
		public TextView title;  
		public TextView des;  
		public ImageView icon;
    }
}
