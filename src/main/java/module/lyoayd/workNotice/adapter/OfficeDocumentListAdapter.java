/*
 * Binds a list of OfficeDocument rows to the oa_document_item layout and opens
 * OfficeDocumentDetailVC when a row is tapped. The list is held by reference, not copied, so
 * changes made to it by the caller appear on the next refresh of the list view.
 */
package module.lyoayd.workNotice.adapter;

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

import module.lyoayd.workNotice.OfficeDocumentDetailVC;
import module.lyoayd.workNotice.entity.OfficeDocument;

public class OfficeDocumentListAdapter extends BaseAdapter {
	Activity context;
	private List<OfficeDocument> dataList;
	LayoutInflater inflater;
	private String userName;

	public OfficeDocumentListAdapter(Activity context,
			List<OfficeDocument> dataList, String userName) {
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
		ViewHolder holder = null;
		// Reuses a recycled row when one is given, taking its TextViews from the ViewHolder stored
		// as its tag to avoid repeated findViewById calls; a new row is inflated without a parent
		// and tagged once.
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
		// Shows at most the first 10 characters of fbsj: a 16-character value is cut to 10, while
		// a value of 10 or fewer characters is shown whole.
		holder.time.setText(news.getFbsj().length() > 10 ? news.getFbsj()
				.substring(0, 10) : news.getFbsj());
		// The listener is set on every bind, not only when a row is inflated, so a recycled row
		// opens the document now at this position; a click logs a statistics event first, then
		// passes xlh and userName to the detail screen.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticAnalysisUtil.countKeyEvent(context, "lyoa_receiveDocument_list_click_detail");
				Intent intent = new Intent(context, OfficeDocumentDetailVC.class);
				intent.putExtra("xlh", news.getXlh());
				intent.putExtra("userName", userName);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView title, des, time;
	}
}
