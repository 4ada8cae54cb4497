/*
 * Lays out one month as week rows for a list view, each row showing seven day cells from Monday to
 * Sunday plus a week-number cell. The constructor fills mList with whole weeks, starting on the
 * Monday on or before the 1st, sized by calMaxDay, and collects the planned duty dates. getView
 * then builds each row from seven consecutive entries. Tapping a day of the shown month moves the
 * selection highlight, stores the date in MyDutyDetailVC.ChooseData and asks the hosting
 * MyDutyDetailVC to load that day's duty.
 */
package module.lyyd.myduty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import module.lyyd.myduty.MyDutyDetailVC;
import module.lyyd.myduty.entity.CommonDetailInfo;

@SuppressLint("SimpleDateFormat")
public class DateAdapter extends BaseAdapter {
	private DisplayMetrics display;// 适配屏幕的尺寸
	private List<Date> mList;// 日期的集合
	private Context mContext;
	/**
	 * Cell width in pixels; seven day cells at one width plus the week cell at two widths fill
	 * nine widths, across the screen width less 24 pixels.
	 */
	private int itemWidth;// 每个日期的宽度
	private int currentYear; // 当前显示的年份
	private int currentMonth; // 当前显示的月份
	/**
	 * These three fields track the highlighted cell so the next tap can restore its background;
	 * null means nothing is selected yet.
	 */
	private String preSelectedDateStr;// 当前点击的日期字符串,如2016-01-01
	private View preSelectedView;// 当前点击的View
	private TextView preSelectedText;// 当前点击的TextView
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
	/**
	 * Filled once from monthPlanList and matched by exact string against cells formatted as
	 * yyyy-MM-dd, so a plan date in any other form never matches.
	 */
	private ArrayList<String> hadPlanDate = new ArrayList<String>();// 该月中已经有值班计划的日期"yyyy-MM-dd"
	private List<CommonDetailInfo> monthPlanList;// 这个月的值班计划表
	private Drawable drawable;// 用于已有值班计划日期的drawable
	private String DutyPersonName;// 值班人名字
	/**
	 * year and month go straight into Calendar, so month is zero-based; monthPlanList must be
	 * non-null because setHadPlanDate iterates it.
	 */
	public DateAdapter(Context context, int year, int month,
			List<CommonDetailInfo> monthPlanList, Drawable drawable_1) {
		mContext = context;// 上下文
		this.monthPlanList = monthPlanList;
		this.drawable = drawable_1;
		display = mContext.getResources().getDisplayMetrics();// 获取屏幕分辨率
		// The subtraction and division are integer arithmetic, so the value is already truncated
		// when Math.round sees it: a 1080-pixel-wide screen gives 1056 / 9 = 117.
		itemWidth = Math.round((display.widthPixels - 24) / 9);// 每个选项卡的宽度
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		currentYear = year;// 记录当前显示年份
		currentMonth = month;// 记录当前显示月分
		calendar.set(Calendar.DAY_OF_MONTH, 1);// 一号
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7; subtracting one and mapping Sunday's 0 to
		// 7 gives Monday 1 through Sunday 7, the number of cells up to and including the 1st.
		int dateOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (dateOfWeek == 0)
			dateOfWeek = 7;
		// Steps back to the Monday of the first row, whatever the locale's first weekday;
		// e.g. the 1st on a Wednesday (3) steps back 2 days.
		calendar.add(Calendar.DAY_OF_MONTH, 1 - dateOfWeek);

		mList = new ArrayList<Date>();
		// calMaxDay reads currentYear and currentMonth, so those fields must be set before this
		// call.
		int arry = calMaxDay(dateOfWeek);
		for (int i = 0; i < arry; i++) {
			mList.add(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		setHadPlanDate();
	}

	/**
	 * 设置hadPlanDate中的内容,该月中已经有值班计划的日期
	 */
	private void setHadPlanDate() {
		for (CommonDetailInfo info : monthPlanList) {
			hadPlanDate.add(info.getDutyDate());
		}
	}

	@Override
	public int getCount() {
		// Each list row is one week, so a 35-entry list gives five rows.
		return mList.size() / 7;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so the TextViews and
		// listeners added below never pile up on a reused row.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.listitem_data, null);
		// Cell ids in display order: the seven weekday cells first, then linearLayout0, which the
		// loop treats as the week-number cell.
		final int[] ITEM = { R.id.linearLayout1, R.id.linearLayout2,
				R.id.linearLayout3, R.id.linearLayout4, R.id.linearLayout5,
				R.id.linearLayout6, R.id.linearLayout7, R.id.linearLayout0 };
		convertView.findViewById(R.id.title).setBackgroundResource(R.color.bule);
		String today = format.format(new Date());
		for (int i = 0; i < ITEM.length; i++) {
			LinearLayout item = (LinearLayout) convertView.findViewById(ITEM[i]);
			final TextView te = new TextView(mContext);
			te.setTextColor(Color.GRAY);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			// 七个日期格, 最后一列(linearLayout0)为周数
			if (i == ITEM.length - 1) {
				item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth * 2, itemWidth * 2));
				te.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				te.setGravity(Gravity.CENTER);
				te.setText("第" + (position + 1) + "周");
				item.addView(te, 0);
				continue;
			}
			item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth * 2));
			// Row position covers entries position*7 to position*7+6; e.g. row 2, Wednesday cell
			// (i = 2) reads entry 16.
			final Date date = mList.get(position * 7 + i);
			final String dateStr = format.format(date);
			// 不是本月的格子不显示文字, 也不能点击
			if (!checkMouth(dateStr)) {
				// Skipping here leaves the cell with no TextView and no click listener, so days of
				// neighbouring months stay blank and do nothing when tapped.
				continue;
			}
			te.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			te.setGravity(Gravity.CENTER_HORIZONTAL);
			te.setText(date.getDate() + "");
			// 有值班计划的日期: 日期下显示值班人并加图标
			if (hadPlanDate.contains(dateStr)) {
				// The loop does not stop at the first match, so if several plans share a date the
				// last one's person name is shown.
				for (CommonDetailInfo info : monthPlanList) {
					if (dateStr.equalsIgnoreCase(info.getDutyDate())) {
						DutyPersonName = info.getDutyPersonName();
					}
				}
				te.setText(date.getDate() + "\n" + DutyPersonName);
				// The same Drawable instance is attached to every planned cell;
				// setCompoundDrawables draws with the bounds already set on it, so they are set
				// here first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				te.setCompoundDrawables(null, null, null, drawable);
			}
			if (today.equals(dateStr)) {// 今天的日期设置灰色背景
				item.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			}
			final View itemView = item;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the cell that is already selected does nothing, so the day is not
					// reloaded.
					if (preSelectedView == itemView) {
						return;
					}
					// 恢复上一个选中格的背景: 今天为灰色, 有计划为白色, 否则透明
					if (preSelectedView != null) {
						if (format.format(new Date()).equals(preSelectedDateStr)) {
							preSelectedView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
						} else if (hadPlanDate.contains(preSelectedDateStr)) {
							preSelectedView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
						} else {
							preSelectedView.setBackgroundColor(0);
						}
					}
					preSelectedDateStr = dateStr;
					preSelectedView = itemView;
					preSelectedText = te;
					v.setBackgroundResource(R.drawable.bg_blueline_whiteinside2);// 设置选中背景
					// The date is published through the static field before getDutyByDay is called
					// on mContext, which is cast to MyDutyDetailVC and throws ClassCastException
					// for any other Context.
					MyDutyDetailVC.ChooseData = dateStr;// 选中日期
					((MyDutyDetailVC) mContext).getDutyByDay();
				}
			});
			item.addView(te, 0);
		}
		return convertView;
	}

	/**
	 * 该日期是不是该月
	 */
	protected boolean checkMouth(String dateStr1) {
		// Only the month field is compared, not the year; text that fails to parse is logged and
		// treated as outside the month.
		Calendar cal = Calendar.getInstance();// 日历
		try {
			cal.setTime(format.parse(dateStr1));
			int month = cal.get(Calendar.MONTH);// 几月
			if (month == currentMonth) {// 判断是否为当前显示的月
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据该月的天数和一号是星期几，计算日历需要显示的格子数（28、35或42）
	 */
	protected int calMaxDay(int num) {
		// Cells needed are the days before the 1st (num - 1) plus the month length, rounded up to
		// whole weeks. E.g. a 31-day month starting on Saturday (num 6) needs 5 + 31 = 36 cells,
		// no branch below matches and 42 stays; starting on Friday it needs 4 + 31 = 35.
		int dayCount = 42;
		Calendar cl = Calendar.getInstance();// 获取日期
		cl.set(currentYear, currentMonth, 1);// 显示月份的一号
		int max = cl.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Only a 28-day month starting on Monday fits in four rows.
		if (max == 28 && num == 1) {
			dayCount = 28;
		}
		if (max == 28 && num != 1) {
			dayCount = 35;
		}
		if (max == 30 && num < 7) {
			dayCount = 35;
		}
		if (max == 31 && num < 6) {
			dayCount = 35;
		}
		if (max == 29) {
			dayCount = 35;
		}
		return dayCount;
	}

}
