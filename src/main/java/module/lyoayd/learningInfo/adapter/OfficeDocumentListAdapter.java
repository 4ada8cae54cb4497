/*
 * Shows a list of OfficeDocument records as rows of a list view, and opens a detail screen when a
 * row is tapped. getView reuses recycled rows through the ViewHolder kept in each row's tag and
 * fills three text fields from the record at that position. It then attaches a click listener that
 * logs a statistics event and starts OfficeDocumentDetailVC with the record's xlh and the user
 * name given to the constructor.
 */
package module.lyoayd.learningInfo.adapter;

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

import module.lyoayd.learningInfo.OfficeDocumentDetailVC;
import module.lyoayd.learningInfo.entity.OfficeDocument;

public class OfficeDocumentListAdapter extends BaseAdapter {
	Activity context;
	private List<OfficeDocument> dataList;
	LayoutInflater inflater;
	private String userName;

	public OfficeDocumentListAdapter(Activity context,
			List<OfficeDocument> dataList, String userName) {
		this.context = context;
		// The list is kept by reference and read directly by getCount and getView, so it must not
		// be null.
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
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
		// The position is used as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a new row, so the layout is inflated and its three TextViews
		// are cached in the tag. A recycled row reuses its cached holder and skips findViewById.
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
		// Only the first 10 characters of fbsj are shown; for example, a 19-character timestamp
		// keeps its first 10, and shorter values pass unchanged.
		holder.time
				.setText(news.getFbsj().length() > 10 ? news.getFbsj()
						.substring(0, 10) : news.getFbsj());
		// The listener is replaced on every bind, because a recycled row would otherwise still
		// open the record it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 动态统计 - 收文列表明细页
				StatisticAnalysisUtil.countKeyEvent(context,
						"lyoa_receiveDocument_list_click_detail");

				Intent intent = new Intent(context,
						OfficeDocumentDetailVC.class);
				intent.putExtra("xlh", news.getXlh());
				intent.putExtra("userName", userName);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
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
