/*
 * UI tests of the attendance screens. They cover the year summary by month, switching years
 * through the wheel dialog, the monthly detail with leave and overtime groups, and the empty
 * states. A final test drives the year wheel by touch to check that Done waits for a drag to end.
 * The fixture is written for 2026 and 2025 and is shifted before each test to the current year and
 * the one before, which are the years the screens work with.
 */
package module.lyoayd.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.pelnevel.android.lyyd.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import module.lyoayd.attendance.weiget.ChooseAttendanceDialog;
import testutil.AppTest;

public class AttendanceVCTest extends AppTest {
	/**
	 * Read once when the class loads; every expected year text is derived from it.
	 */
	static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	/** The data is written for 2026 and 2025: move it to this year and the one before. */
	@Before
	public void dataForThisYear() {
		// Rewrites the year field of each row in the years and months tables in place, as year -
		// 2026 + YEAR. With YEAR 2027, "2025" becomes "2026".
		for (String t : new String[] { "years", "months" }) {
			JSONArray rows = server.tables("attendance").getJSONArray(t);
			for (int i = 0; i < rows.size(); i++) {
				rows.getJSONObject(i).put("year", String.valueOf(rows.getJSONObject(i).getIntValue("year") - 2026 + YEAR));
			}
		}
	}

	@Test
	public void showsTheYearByMonth() {
		device.start(AttendanceVC.class, entry(AttendanceVC.class, "考勤", "anonymous"));
		// Current-year summary: 3 leaves, 2 overtimes, and the month numbers and counts from the
		// fixture.
		assertTrue(device.texts().containsAll(List.of("考勤", YEAR + "年", "累计请假：3次", "加班：2次", "3", "2", "1", "1次")));
	}

	@Test
	public void wheelSwitchesTheYear() {
		device.start(AttendanceVC.class, entry(AttendanceVC.class, "考勤", "anonymous"));
		device.tapImage("salary_new_date");
		// The dialog lists years from YEAR down to at least YEAR - 3.
		assertTrue(device.texts().containsAll(List.of("选择年份", "取消", "完成", String.valueOf(YEAR), String.valueOf(YEAR - 3))));
		device.tap(String.valueOf(YEAR - 1));
		device.tap("完成");
		// "完成" closes the dialog.
		assertNull(device.dialog());
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of((YEAR - 1) + "年", "累计请假：4次", "加班：5次", "12")));
		// Month "3" is gone, so the summary was replaced rather than merged with the new year's.
		assertFalse(t.contains("3"));
	}

	@Test
	public void monthOpensLeaveAndOvertimeGroups() {
		device.start(AttendanceVC.class, entry(AttendanceVC.class, "考勤", "anonymous"));
		device.tap("3");
		assertTrue(device.current() instanceof AttendanceDetailVC);
		// The dates inside the detail still read 2026, because only the year fields of the years
		// and months tables were shifted.
		assertTrue(device.texts().containsAll(List.of("3月考勤详情", "加班   2次", "请假   1次", "共6小时", "共1.5天",
				"请假", "1次", "事假", "请假日期：2026-03-09", "销假日期：2026-03-10", "1.5天",
				"加班", "2次", "周末加班", "加班事由：迎新准备", "4小时")));
	}

	@Test
	public void aGroupShowsOnlyWithRows() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailVC.class);
		// Opens the detail directly with year and month extras. Month 2 has only leave rows, so
		// the overtime group stays hidden.
		i.putExtra("userName", "anonymous").putExtra("year", String.valueOf(YEAR)).putExtra("month", "2");
		device.start(AttendanceDetailVC.class, i);
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("请假", "2次", "病假", "2天", "事假", "1天")));
		assertFalse(t.contains("加班"));
		// The same intent is reused with month 1, which has no rows at all.
		i.putExtra("month", "1");
		device.start(AttendanceDetailVC.class, i);
		assertTrue(device.texts().contains("暂无数据"));
	}

	@Test
	public void noRecordsShowsNoData() {
		// A user with no records sees the no-data text but keeps the title.
		device.start(AttendanceVC.class, entry(AttendanceVC.class, "考勤", "nobody"));
		assertTrue(device.texts().containsAll(List.of("暂无数据", "考勤")));
	}

	/** Done waits while the wheel is dragged, then reports the item the drag settled on. */
	@Test
	public void dragTurnsTheWheelAndDoneWaitsForItToStop() {
		device.start(AttendanceVC.class, entry(AttendanceVC.class, "考勤", "anonymous"));
		// A one-element array lets the anonymous listener hand its result back to the test.
		final String[] chosen = new String[1];
		ChooseAttendanceDialog d = new ChooseAttendanceDialog(device.current(), "选择年份", String.valueOf(YEAR),
				new ChooseAttendanceDialog.OnDoneChooseItemListener() {
					@Override
					public void onDoneChooseItem(String curData) {
						chosen[0] = curData;
					}
				});
		d.show();
		device.idle();
		View wheel = d.findViewById(R.id.dormitory_choose_wheelview);
		// A row is taken as one seventh of the wheel's height.
		float row = wheel.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		// Pressing at row 4 and moving to row 1.9 drags the wheel up about 2.1 rows. With years
		// listed from YEAR downward, it settles two items below the start, on YEAR - 2.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row * 4, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, row * 3.5f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, row * 1.9f, 0));
		d.findViewById(R.id.dormitory_choose_tv_done_btn).performClick();
		// Done pressed while the finger is still down leaves the dialog open.
		assertTrue(d.isShowing());
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, row * 1.9f, 0));
		// After the finger lifts, Done closes the dialog and reports the settled year.
		d.findViewById(R.id.dormitory_choose_tv_done_btn).performClick();
		assertFalse(d.isShowing());
		assertEquals(String.valueOf(YEAR - 2), chosen[0]);
	}
}
