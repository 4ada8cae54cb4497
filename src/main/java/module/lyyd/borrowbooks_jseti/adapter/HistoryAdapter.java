/*
 * Shows a list of returned-book records, one row per BackBook, and opens a scrolling detail dialog
 * when a row is tapped. getView recycles rows through a ViewHolder kept in the row's tag, writes
 * title, author and the two dates into the row, and binds a click listener that turns the record
 * into label/value beans for DialogWithScrollView. Rows here leave the due-date text in the colour
 * the layout gives it. The two private date helpers at the end share the Calendar and
 * SimpleDateFormat fields declared between them.
 */
package module.lyyd.borrowbooks_jseti.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.imageload.cache.ImageLoader;
import common.util.GeneralInfoBean;
import common.util.StatisticAnalysisUtil;
import common.widget.DialogWithScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_jseti.entity.BackBook;

public class HistoryAdapter extends BaseAdapter {

	private List<BackBook> dataList;
	
	Context context;
	
	LayoutInflater inflater;  
	private ImageLoader mImageLoader;
	
	private boolean mBusy = false;
	public void setFlagBusy(boolean flag){
		this.mBusy=flag;
	}
	
	/**
	 * Stores a reference to the caller's list rather than a copy, so the rows always follow that
	 * list's current contents; the inflater and image loader are created once per adapter.
	 */
	public HistoryAdapter(Context c, List<BackBook> dataList) {
		this.context= c;
		this.dataList = dataList;
		inflater= LayoutInflater.from(context);
		mImageLoader = new ImageLoader(context, true);
	}
	
	@Override
	public int getCount() {return dataList.size();}
	@Override
	public Object getItem(int position) {return dataList.get(position);}
	@Override
	public long getItemId(int position) {return position;}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its views looked up once, then the holder is stored as the
		// tag; recycled rows skip straight to reading that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.borrowbooks_jseit_item, null);
			holder.zrz_txt = (TextView)convertView.findViewById(R.id.zrz_txt);
			holder.book = (TextView) convertView.findViewById(R.id.book);
			holder.des = (TextView) convertView.findViewById(R.id.des);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BackBook backBook = dataList.get(position);
		holder.book.setText(backBook.getSjmc());
		holder.zrz_txt.setText(backBook.getZrz());
		// Each date is cut to its first ten characters when longer, e.g. "2021-03-04 09:30:00" to
		// "2021-03-04"; shorter strings are shown as they are, and a null date appears as the text
		// "null".
		if(backBook.getJyrq()!=null&&backBook.getJyrq().length()>10)
			holder.des.setText("借书日期: "+backBook.getJyrq().substring(0, 10));
		else
			holder.des.setText("借书日期: "+backBook.getJyrq());
		if(backBook.getYhrq()!=null&&backBook.getYhrq().length()>10)
			holder.time.setText("应还日期: "+backBook.getYhrq().substring(0, 10));
		else
			holder.time.setText("应还日期: "+backBook.getYhrq());
		

		// The listener is replaced on every bind, so a recycled row opens the dialog for its
		// current item, captured in backBook.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticAnalysisUtil.countKeyEvent(context, "library_list_click_personalInfo");
				// The dialog receives nine pairs in this fixed order, from barcode to due date;
				// Html.fromHtml renders any markup in each field instead of showing raw tags.
				List<GeneralInfoBean> beans = new ArrayList<GeneralInfoBean>();
				GeneralInfoBean bean = new GeneralInfoBean();
				bean.key="条码号";
				bean.value=Html.fromHtml(backBook.getTmh());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="书名";
				bean.value=Html.fromHtml(backBook.getSjmc());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="责任者\n（作者）";
				bean.value=Html.fromHtml(backBook.getZrz());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="出版地";
				bean.value=Html.fromHtml(backBook.getCbs());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="出版者";
				bean.value=Html.fromHtml(backBook.getCbz());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="出版日期";
				bean.value=Html.fromHtml(backBook.getCbrq());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="藏馆地";
				bean.value=Html.fromHtml(backBook.getCgd());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="借阅日期";
				bean.value=Html.fromHtml(backBook.getJyrq());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key="应还日期";
				bean.value=Html.fromHtml(backBook.getYhrq());
				beans.add(bean);

				Map<String, Object> beansColor = new HashMap<String, Object>();
				DialogWithScrollView dialog= new DialogWithScrollView(context, R.style.dialog, beans, beansColor);
				dialog.show();
			}
		});
		return convertView;
	}
	/**
	 * Compares a date string with today, ignoring time: sdf1 reads only the leading yyyy-MM-dd
	 * part, so "2021-03-04 09:30:00" parses as 4 March 2021. It gives -1 for a day before today, 1
	 * for today or later, and 0 for an empty or unparsable string.
	 */
	private int check(String hurq) {
		if (hurq.length() > 10) hurq.substring(0, 10);
		Date today = new Date();
		String todayStr = sdf1.format(today);
		todayStr = todayStr.substring(0, 10);
		Date jsDay = null, td = null;
		try {
			if(hurq!=null&&!hurq.equals(""))
			jsDay = sdf1.parse(hurq);
			td = sdf1.parse(todayStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if ((jsDay != null)) {
			return jsDay.before(td) ? -1 : 1;
		}
		return 0;
	}
	/**
	 * These formatter and calendar instances keep internal state and are not thread-safe, so check
	 * and format must not run on several threads at once.
	 */
	Calendar cal = Calendar.getInstance();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	SimpleDateFormat sdf1= new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Turns "yyyy-MM-dd HH:mm:ss" into month, day and zero-padded time, e.g. "2021-12-31 08:07:00"
	 * becomes "12月31日 08:07"; month + 1 corrects Calendar's zero-based months, and text that fails
	 * to parse is returned as given.
	 */
	private String format(String fbsj) {
		try {
			cal.setTime(sdf.parse(fbsj));
			int month = cal.get(Calendar.MONTH);
			int date = cal.get(Calendar.DATE);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			fbsj = (month + 1) + "月" + date + "日" + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fbsj;
	}

	/**
	 * Caches the four TextViews of one row so rebinding a recycled row needs no view lookups.
	 */
	public class ViewHolder {
		public TextView book;
		public TextView zrz_txt;
		public TextView des;
		public TextView time;
	}
}
