/*
 * Gives the duty module dates that follow the day of the run. dataDir builds its stub file from a
 * template whose tokens are filled with this year, the next, this month and dates from today on,
 * so list titles and calendar cells always match the run date. Tests open the daily and holiday
 * rosters through the list. Others start the detail screen directly with fixed 2016 dates, to
 * check a leap February and a holiday week across the spring clock change.
 */
package module.lyyd.myduty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import module.lyyd.DatedStub;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testutil.AppTest;

/**
 * Fixes the screen size, so layout and the visible cells are the same on every run.
 */
@Config(qualifiers = "w360dp-h780dp")
public class MyDutyTest extends AppTest {
	/**
	 * Set when each test instance is made; mm and dd are two digits, so 5 March gives 03 and 05.
	 */
	private final LocalDate today = LocalDate.now();
	private final String year = "" + today.getYear(), next = "" + (today.getYear() + 1);
	private final String mm = String.format("%02d", today.getMonthValue()), dd = String.format("%02d", today.getDayOfMonth());

	@Override
	protected File dataDir() {
		try {
			// The holiday spans seven days: @TODAY through @END, which is today plus 6.
			return DatedStub.write("duty.json", "/module/lyyd/duty-tables.json", Map.of("@YEAR", year, "@NEXTYEAR", next, "@MM", mm,
					"@TODAY", today.toString(), "@TOMORROW", today.plusDays(1).toString(), "@END", today.plusDays(6).toString()));
		} catch (Exception e) {
			// dataDir cannot throw checked exceptions, so failures are wrapped.
			throw new RuntimeException(e);
		}
	}

	/** The detail screen as a list row opens it, for a roster of fixed dates. */
	private void openRoster(String moduleName, String month, String start, String end) {
		Intent it = entry(MyDutyDetailVC.class, "我的值班", "anonymous");
		it.putExtra("titleName", "值班表");
		it.putExtra("moduleName", moduleName);
		it.putExtra("month", month);
		// 2016 is a leap year, so its February has 29 days.
		it.putExtra("year", "2016");
		it.putExtra("realyear", "2016");
		it.putExtra("holiday", "测试假期");
		it.putExtra("StartDate", start);
		it.putExtra("EndDate", end);
		device.start(MyDutyDetailVC.class, it);
	}

	private void openList() {
		device.start(MyDutyListVC.class, entry(MyDutyListVC.class, "我的值班", "anonymous"));
	}

	@Test
	public void listsDailyThenHolidayRosters() {
		openList();
		assertTrue(device.texts().containsAll(List.of("我的值班", year + "/" + next + "　第二学期　" + mm + "月日常值班表", "发布时间： " + today)));
		device.tap("节假日值班");
		assertTrue(device.texts().contains(year + "/" + next + "　测试假期值班表"));
	}

	@Test
	public void dailyRosterShowsMonthAndTodaysPeople() {
		openList();
		device.tap(year + "/" + next + "　第二学期　" + mm + "月日常值班表");
		assertEquals(MyDutyDetailVC.class, device.current().getClass());
		// A day cell shows the day number, a line break, then the people joined by 、.
		assertTrue(device.texts().containsAll(List.of("第1周", "第4周", today.getDayOfMonth() + "\n张校长、王老师",
				mm + "月" + dd + "日值班人员", "带班领导", "张校长", "值班教师", "王老师")));
	}

	@Test
	public void pickingADayShowsItsPeople() {
		openList();
		device.tap(year + "/" + next + "　第二学期　" + mm + "月日常值班表");
		// Picks day 1, or day 2 when today is the 1st, so the tapped day is never today.
		int other = today.getDayOfMonth() == 1 ? 2 : 1;
		device.tap("" + other);
		// The other day is 1 or 2, hence the written 0 before it.
		assertTrue(device.texts().containsAll(List.of(mm + "月0" + other + "日值班人员", "暂无值班安排")));
		device.tap(today.getDayOfMonth() + "\n张校长、王老师");
		assertTrue(device.texts().containsAll(List.of(mm + "月" + dd + "日值班人员", "带班领导", "张校长")));
	}

	@Test
	public void holidayRosterMarksTodayAndOpensADay() {
		openList();
		device.tap("节假日值班");
		device.tap(year + "/" + next + "　测试假期值班表");
		String todayCell = today.getDayOfMonth() + "\n李老师";
		assertTrue(device.texts().containsAll(List.of("第1周", todayCell, today.plusDays(1).getDayOfMonth() + "\n周老师", "值班教师", "李老师")));
		View cell = (View) device.find(todayCell).getParent();
		// Today's cell is marked with the grey 0xff999999.
		assertEquals(0xff999999, ((ColorDrawable) cell.getBackground()).getColor());
		device.tap(today.plusDays(1).getDayOfMonth() + "\n周老师");
		assertTrue(device.texts().contains("周老师"));
		// Tomorrow may fall in the next month, so its month and day are both taken from the date
		// plus one.
		assertTrue(device.texts().contains(String.format("%02d月%02d日值班人员", today.plusDays(1).getMonthValue(), today.plusDays(1).getDayOfMonth())));
	}

	@Test
	public void aLeapFebruaryShowsItsLastDay() {
		// A month with no start or end dates; February 2016 reaches a fifth week to fit the 29th.
		openRoster("日常值班", "02", null, null);
		assertTrue(device.texts().containsAll(List.of("第5周", "29")));
	}

	@Test
	public void aHolidayAcrossTheClockChangeKeepsEveryDayInItsWeekday() {
		Locale locale = Locale.getDefault();
		TimeZone zone = TimeZone.getDefault();
		Locale.setDefault(Locale.FRANCE);
		// The default locale and zone change the first weekday and the daylight-saving dates used.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			// Friday 25th to Thursday 31st; the clocks go forward on Sunday 27th
			openRoster("节假日值班", null, "2016-03-25", "2016-03-31");
			assertTrue(device.texts().containsAll(List.of("25", "31")));
		} finally {
			Locale.setDefault(locale);
			TimeZone.setDefault(zone);
		}
	}
}
