/*
 * Shows a list of OfficeDocument records as rows with the title, the document number and the first
 * ten characters of the draft time, and greys out the title of read items. Tapping a row packs the
 * document's content, attachment names, attachment addresses and identifiers into an Intent. It
 * then opens OfficeDocumentDetailVC with a slide animation and finishes the hosting activity. The
 * user name and module name given to the constructor are passed through to that detail screen.
 */
package module.lyoayd.officesenddocumentj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyoayd.officesenddocumentj.OfficeDocumentDetailVC;
import module.lyoayd.officesenddocumentj.entity.Attachment;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;

public class OfficeDocumentListAdapter extends BaseAdapter {
	Activity context;
	private List<OfficeDocument> dataList;
	LayoutInflater inflater;

	public OfficeDocumentListAdapter(Activity context,
			List<OfficeDocument> dataList,String UserName,String type,String moduleName) {
		super();
		this.context = context;
		this.dataList = dataList;
		this.moduleName = moduleName;
		this.inflater = LayoutInflater.from(context);
		this.userName = UserName;
		this.type = type;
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
	private String type;
	private String userName;
	private String moduleName;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();

		// A new row is inflated on every call without consulting convertView, so each row starts
		// from the layout's default text colours.
		View v = inflater.inflate(R.layout.oa_send_document_item, null);
		viewHolder.title = (TextView) v.findViewById(R.id.newsTitle);
		viewHolder.des = (TextView) v.findViewById(R.id.newsDes);
		viewHolder.time = (TextView) v.findViewById(R.id.newsTime);
		v.setTag(viewHolder);
		
		final OfficeDocument news = dataList.get(position);
		viewHolder.title.setText(news.getTitle() == null ? "" : news.getTitle());
		// getIsread must not be null; the DAO stores "" for a missing value. Only "1", in any
		// case, greys the title. Rows are never recycled, so no branch is needed to restore the
		// colour.
		if (news.getIsread().equalsIgnoreCase("1")) {
			viewHolder.title.setTextColor(Color.GRAY);
		}
		viewHolder.des.setText(news.getDocumentNum());
		// A 16-character timestamp keeps only its first 10 characters, while a value of 10
		// characters or fewer is shown whole. getDraftTime must not be null; the DAO supplies ""
		// when absent.
		viewHolder.time.setText(news.getDraftTime().length() > 10 ? news
				.getDraftTime().substring(0, 10) : news.getDraftTime());	

		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Attachment> attachments = news.getBpm_attachment();
				// DownList is built as "name,address;" per attachment, so two attachments give
				// "a,x;b,y;". It stays empty when the list is null or empty.
				String DownList = "";
				if(attachments != null){
					for(int i=0;i<attachments.size();i++){
						DownList+=attachments.get(i).getMc()+","+attachments.get(i).getDz()+";";						
					}
				}		
				Intent intent = new Intent(context,OfficeDocumentDetailVC.class);
				intent.putExtra("nr", news.getContent());
				intent.putExtra("fjmc", news.getFjmc());
				intent.putExtra("DownList", DownList);
				intent.putExtra("xlh", news.getXlh());
				intent.putExtra("userName", userName);
				intent.putExtra("moduleName", moduleName);
				intent.putExtra("wh", news.getDocumentNum());
				context.startActivity(intent);		
				context.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				// Finishing removes the list activity from the back stack, so the detail screen
				// replaces it rather than sitting on top of it.
				context.finish();
				
			}
		});

		return v;

	}

	public class ViewHolder {
		public TextView title;
		public TextView des;
		public TextView time;

	}
}
