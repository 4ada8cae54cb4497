/*
 * Lays out a date range, given as yyyy-MM-dd start and end strings, as week rows of seven day
 * cells plus a week-number cell. The constructor pads the range back to the Monday before the
 * start and forward to the Sunday ending the end date's week, recording the padding counts in
 * num_one and num_two. getView uses those counts to leave padding cells blank. Planned duty dates
 * show the person's name and an icon, and tapping a date inside the range moves the highlight,
 * stores it in MyDutyDetailVC.ChooseData and asks the hosting MyDutyDetailVC to load that day's
 * duty.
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
public class HolidayDateAdapter extends BaseAdapter {
	private DisplayMetrics display;// 适配屏幕的尺寸
	private List<Date> mList;// 日期的集合
	private Context mContext;
	private int itemWidth;// 每个日期的宽度
	/**
	 * Zero-based month of the start date; only dates in this month can get the gray today
	 * background.
	 */
	private int currentMonth; // 当前显示的月份
	private String preSelectedDateStr;// 当前点击的日期字符串,如2016-01-01
	private View preSelectedView;// 当前点击的View
	private TextView preSelectedText;// 当前点击的TextView
	/**
	 * num_one counts padding entries before the start date and num_two padding after the end;
	 * getView treats indices outside num_one to size - num_two - 1 as blank.
	 */
	private int num_one = 0;
	private int num_two = 0;
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
	private ArrayList<String> hadPlanDate = new ArrayList<String>();// 该月中已经有值班计划的日期"yyyy-MM-dd"
	private List<CommonDetailInfo> monthPlanList;// 这个月的值班计划表
	private Drawable drawable_2;// 用于已有值班计划日期的drawable
	private String DutyPersonName;// 值班人名字

	/**
	 * Both date strings must split on '-' into at least three numeric parts, otherwise
	 * Integer.valueOf or the array index throws; monthPlanList must be non-null because
	 * setHadPlanDate iterates it.
	 */
	public HolidayDateAdapter(Context context, String StartDate,
			String EndDate, List<CommonDetailInfo> monthPlanList,
			Drawable drawable) {
		mContext = context;// 上下文
		this.monthPlanList = monthPlanList;
		this.drawable_2 = drawable;
		display = mContext.getResources().getDisplayMetrics();// 获取屏幕分辨率
		itemWidth = Math.round((display.widthPixels - 24) / 9);// 每个选项卡的宽度
		String[] StartDateGroup = StartDate.split("-");
		String[] EndDateGroup = EndDate.split("-");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, Integer.valueOf(StartDateGroup[0]));
		calendar.set(Calendar.MONTH, Integer.valueOf(StartDateGroup[1]) - 1);
		currentMonth = Integer.valueOf(StartDateGroup[1]) - 1;
		calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(StartDateGroup[2]));
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7; the mapping gives Monday 1 through Sunday
		// 7, so a start on Wednesday yields 3 and two leading padding days.
		int dateOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (dateOfWeek == 0)
			dateOfWeek = 7;
		// dateOfWeek 是开始日期在一周中的索引，因此num_one就是在一周中前面所空的天数
		num_one = dateOfWeek - 1;
		calendar.add(Calendar.DAY_OF_MONTH, 1 - dateOfWeek);// 退到该周的周一

		mList = new ArrayList<Date>();
		// Both calls reuse the same time of day, so the difference is whole days, give or take
		// the hour a daylight-saving change adds or takes away; rounding absorbs that hour.
		Calendar mycalendar = Calendar.getInstance();
		mycalendar
				.set(Integer.valueOf(StartDateGroup[0]), Integer
						.valueOf(StartDateGroup[1]) - 1, Integer
						.valueOf(StartDateGroup[2]));
		long StartDay = mycalendar.getTimeInMillis();
		mycalendar
				.set(Integer.valueOf(EndDateGroup[0]), Integer
						.valueOf(EndDateGroup[1]) - 1, Integer
						.valueOf(EndDateGroup[2]));
		long EndDay = mycalendar.getTimeInMillis();
		// Inclusive day count: a start and end on the same day give 0 + 1 = 1, and a difference of
		// nine days gives 10.
		long day = Math.round((EndDay - StartDay) / (1000 * 60 * 60 * 24.0)) + 1;

		// Adds the leading padding plus every day of the range, walking calendar forward from the
		// Monday.
		for (int i = 0; i < num_one + day; i++)
		{
			mList.add(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// num_two是最后一周空的天数
		if (mList.size() % 7 != 0) {
			int listsize = mList.size();// 总的长度，包括开头空格
			// Pads to whole weeks: with num_one 2 and 10 days there are 12 entries, so num_two = 7
			// - 5 = 2 and the list ends with 14 entries, two rows.
			num_two = 7 - (listsize % 7);
			for (int i = 0; i < num_two; i++) {
				mList.add(calendar.getTime());
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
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
		// One row per week of the padded list.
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
		// A new row is inflated on every call, so the views added below start from an empty
		// layout.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.listitem_data, null);
		final int[] ITEM = { R.id.linearLayout1, R.id.linearLayout2,
				R.id.linearLayout3, R.id.linearLayout4, R.id.linearLayout5,
				R.id.linearLayout6, R.id.linearLayout7, R.id.linearLayout0 };
		for (int i = 0; i < ITEM.length; i++) {
			final int IDS = ITEM[i];
			LinearLayout item = (LinearLayout) convertView.findViewById(IDS);
			final TextView te = new TextView(mContext);
			final Date date;
			final String dateStr;
			if (i < ITEM.length - 1) {
				// For idx = position*7 + i the cell is blank when idx < num_one or idx > size -
				// num_two - 1; with num_one 2, num_two 2 and 14 entries, row 0 cells 0 and 1 and
				// row 1 cells 5 and 6 are blank.
				date = mList.get(position * 7 + i);
				// 日期在此根据开始和结束时间及索引设定
				if (position * 7 + i < num_one
						|| position * 7 + i > mList.size() - num_two - 1) {
					dateStr = "";
				} else {
					dateStr = format.format(date);
				}
			} else {
				// 最后一列的日期
				date = mList.get(position * 7 + i - 1);
				// The week cell borrows the row's Sunday entry (index position*7 + 6), so the code
				// below always has a Date; its tag "周数" marks it as not a date.
				dateStr = "周数";
			}
			{
				if (i < ITEM.length - 1) {
					LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
							itemWidth, itemWidth * 2);
					item.setLayoutParams(para);
				} else {
					LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
							itemWidth * 2, itemWidth * 2);
					item.setLayoutParams(para);
				}
				item.setOrientation(LinearLayout.VERTICAL);
				// 日期是否居中
				item.setGravity(Gravity.CENTER_HORIZONTAL);
				if (i < ITEM.length - 1) {
					// 根据开始结束日期得到日期文本信息
					if (position * 7 + i < num_one
							|| position * 7 + i > mList.size() - num_two - 1) {
						// 不在日期范围内的格子不显示文字
					} else {
						te.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));

						// 第一行数字的位置
						te.setGravity(Gravity.CENTER_HORIZONTAL);

						te.setText(date.getDate() + "");
					}
				} else {
					// 周数文本位置
					te.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					te.setGravity(Gravity.CENTER);
					te.setText("第" + String.valueOf(position + 1) + "周");
				}
				// 周的字体颜色
				te.setTextColor(Color.GRAY);// 字体颜色
				// The click handler reads the date from this tag; blank cells carry "" and the
				// week cell "周数".
				te.setTag(dateStr);// 设置日期标签
				if (hadPlanDate.contains(dateStr))// 如果有值班计划，设置该日期下面图标，
				{
					// 获取值班人名字
					for (int k = 0; k < monthPlanList.size(); k++) {
						// There is no break, so the last matching plan for the date supplies the
						// name.
						if (monthPlanList.get(k).getDutyDate()
								.equalsIgnoreCase(dateStr)) {
							DutyPersonName = monthPlanList.get(k)
									.getDutyPersonName();
						}
					}
					te.setText(date.getDate() + "\n" + DutyPersonName);
					drawable_2.setBounds(0, 0,
							drawable_2.getMinimumWidth(),
							drawable_2.getMinimumHeight());
					te.setCompoundDrawables(null, null, null, drawable_2);
				}
				Date currentDate = new Date();// 今天的日期设置灰色背景
				// The deprecated Date getters give a year offset from 1900 and a zero-based month
				// on both sides, so the values compare directly; the currentMonth test limits the
				// gray background to dates in the start month.
				if (currentMonth == date.getMonth()
						&& date.getYear() == currentDate.getYear()
						&& date.getMonth() == currentDate.getMonth()
						&& date.getDate() == currentDate.getDate()) {
					item.setBackgroundColor(mContext.getResources().getColor(
							R.color.gray));
				}
				final View itemView = item;
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ChooseData is assigned before the checks below, so tapping a blank cell
						// stores "" and tapping the week cell stores "周数", neither calling
						// getDutyByDay.
						MyDutyDetailVC.ChooseData = (String) te.getTag();// 选中日期
						if (!MyDutyDetailVC.ChooseData.equalsIgnoreCase("周数")) {
							// Length over one rejects the empty tag of blank cells; a formatted
							// date always passes.
							if (MyDutyDetailVC.ChooseData.length() > 1) {
								// Tapping the cell that is already selected does nothing.
								if (preSelectedView != itemView) {// 检查是不是选中的日期
									String dateStr1 = (String) te.getTag();
									if (preSelectedView != null) {// 如果当前已经有选中的View，则恢复其背景
										// 检查是不是今天的日期, 是则恢复为灰色，否则恢复为空
										String currentDate = format
												.format(new Date());
										// The previous cell goes back to gray if it is today,
										// white if it has a plan, otherwise colour 0, which is
										// transparent.
										if (currentDate.equals(preSelectedDateStr)) {
											preSelectedView.setBackgroundColor(mContext
													.getResources().getColor(
															R.color.gray));
										} else if (hadPlanDate
												.contains(preSelectedDateStr)) {
											preSelectedView.setBackgroundColor(mContext
													.getResources().getColor(
															R.color.white));
										} else {
											preSelectedView
													.setBackgroundColor(0);
										}
									}
									preSelectedDateStr = dateStr1;
									preSelectedView = itemView;
									preSelectedText = te;// 将当前选中的日期，TextView和View交给成员变量。

									// The selection is recorded before getDutyByDay runs on
									// mContext, which is cast to MyDutyDetailVC and throws
									// ClassCastException for any other Context.
									v.setBackgroundResource(R.drawable.bg_blueline_whiteinside2);// 设置选中背景

									((MyDutyDetailVC) mContext)
											.getDutyByDay();// 回调
								}
							}
						}
					}
				});
				item.addView(te, 0);

			}
		}
		return convertView;
	}

	/**
	 * 该日期是不是该月
	 */
	protected boolean checkMouth(String dateStr1) {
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

}
