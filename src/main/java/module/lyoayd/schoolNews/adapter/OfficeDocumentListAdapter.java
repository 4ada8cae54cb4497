/*
 * Adapter that turns a list of OfficeDocument entries into list rows showing title, document
 * number and a shortened time, and opens OfficeDocumentDetailVC when a row is tapped. The list and
 * the user name are held from construction, and getCount and getView read the list on each call,
 * so rows follow whatever the list holds at the next redraw.
 */
package module.lyoayd.schoolNews.adapter;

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

import module.lyoayd.schoolNews.OfficeDocumentDetailVC;
import module.lyoayd.schoolNews.entity.OfficeDocument;

public class OfficeDocumentListAdapter extends BaseAdapter {
	private List<OfficeDocument> dataList;
	LayoutInflater inflater;
	Activity context;
	/**
	 * Passed to the detail screen as the userName extra on each tap.
	 */
	private String userName;

	public OfficeDocumentListAdapter(Activity context, List<OfficeDocument> dataList,String userName) {
		this.context = context;
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
		this.userName = userName;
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
		ViewHolder holder;
		// Only a fresh row inflates the layout and looks up its three text views; a recycled row
		// reuses the holder stored in its tag.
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
		holder.title.setText(news.getBt() == null ? "" : news.getBt());
		holder.des.setText(news.getFwzh());
		// Keeps at most the first 10 characters of fbsj: a 16-character value is cut to its first
		// 10, while one of 10 or fewer is shown whole.
		String time = news.getFbsj().length() > 10 ? news.getFbsj().substring(0, 10) : news.getFbsj();
		holder.time.setText(time); 
		// A new listener is set on every bind, so a recycled row opens the document now at this
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_click_detail");
				Intent i = new Intent(context, OfficeDocumentDetailVC.class);
				i.putExtra("xlh", news.getXlh());
				i.putExtra("userName", userName);
				context.startActivity(i);
				// Called right after startActivity so the slide animation replaces the default
				// transition.
				context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView title;
		public TextView des;
		public TextView time;
	}
}
