/*
 * Binds a list of borrowed-book records to list rows showing title, barcode and due date, and
 * opens a detail dialog when a row is tapped. getView reuses a recycled row through the ViewHolder
 * kept in its tag, then rebinds the text, the click listener and the background for the current
 * position. The list given to the constructor is held by reference, so getCount and getView see
 * any changes the caller makes to it.
 */
package module.lyyd.borrowbooks_new.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.imageload.cache.ImageLoader;
import common.util.GeneralInfoBean;
import common.widget.GeneralInfoDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import module.lyyd.borrowbooks_new.entity.BookInfo;

public class BookAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	private ImageLoader mImageLoader;
	private List<BookInfo> dataList;
	private boolean mBusy = false;

	public BookAdapter(Context context, List<BookInfo> list) {
		this.context = context;
		dataList = list;
		inflater = LayoutInflater.from(context);
		mImageLoader = new ImageLoader(context, true);
	}

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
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
		final ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its three
		// TextViews are cached in a holder set as its tag; later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.book_item, null);
			holder.book = (TextView) convertView.findViewById(R.id.book);
			holder.des = (TextView) convertView.findViewById(R.id.des);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BookInfo bookInfo = dataList.get(position);
		holder.book.setText(bookInfo.getZbt());
		holder.des.setText("条形码:" + bookInfo.getTxm());

		// Due dates longer than ten characters are cut to their first ten, so a "yyyy-MM-dd
		// HH:mm:ss" value shows only its date part. Shorter values, including the empty string the
		// DAO stores for a missing field, are shown whole.
		if (bookInfo.getYhrq().length() > 10) {
			holder.time.setText("应还时间:" + bookInfo.getYhrq().substring(0, 10));
		} else {
			holder.time.setText("应还时间:" + bookInfo.getYhrq());
		}

		// The listener is replaced on every bind, so a recycled row opens the dialog for the item
		// now at this position, captured as the final bookInfo.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Six label/value rows are built in display order. Each value passes through
				// Html.fromHtml, so markup in the server fields is rendered rather than shown as
				// text.
				List<GeneralInfoBean> beans = new ArrayList<GeneralInfoBean>();
				GeneralInfoBean bean = new GeneralInfoBean();
				bean.key = "书        名";
				bean.value = Html.fromHtml(bookInfo.getZbt());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key = "条  形  码";
				bean.value = Html.fromHtml(bookInfo.getTxm());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key = "借书时间";
				bean.value = Html.fromHtml(bookInfo.getJsrq());
				beans.add(bean);

				bean = new GeneralInfoBean();
				bean.key = "应还时间";
				bean.value = Html.fromHtml(bookInfo.getYhrq());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key = "罚款金额";
				bean.value = Html.fromHtml(bookInfo.getFkje());
				beans.add(bean);
				bean = new GeneralInfoBean();
				bean.key = "备        注";
				bean.value = Html.fromHtml(bookInfo.getBz());
				beans.add(bean);

				GeneralInfoDialog dialog = new GeneralInfoDialog(context,
						R.style.dialog, beans);
				dialog.show();

			}
		});

		// Even positions get grey and odd positions white. Both branches set a colour because a
		// recycled row keeps whatever background it had before.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView book; // 标题
		public TextView des; // 条形码
		public TextView time; // 应还时间

	}

	/**
	 * Shared by format, which overwrites cal on each call.
	 */
	Calendar cal = Calendar.getInstance();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" string into month, day and a zero-padded time. Calendar.MONTH
	 * is zero-based, so month index 4 prints as 5月, and hour 7 with minute 5 prints as 07:05. On a
	 * ParseException the input comes back unchanged.
	 */
	private String format(String fbsj) {
		try {
			cal.setTime(sdf.parse(fbsj));
			int month = cal.get(Calendar.MONTH);
			int date = cal.get(Calendar.DATE);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			fbsj = (month + 1) + "月" + date + "日" + " "
					+ (hour < 10 ? "0" + hour : hour) + ":"
					+ (minute < 10 ? "0" + minute : minute);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fbsj;
	}
}
