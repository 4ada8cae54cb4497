/*
 * Tests the schedule module end to end by driving its list, detail and add screens through the
 * shared Device and then checking both the visible texts and the rows the test server holds in its
 * "schedule" table. The screens chain as list, then detail, then the add/edit form, and a submit
 * lands on a new detail. The counts show the seeded table holds three schedules: one delete leaves
 * 2, one add then delete is back at 3. A new server is built before each test, so edits in one
 * test do not reach another.
 */
package module.lyyd.myschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTest;

public class MyScheduleTest extends AppTest {

	/**
	 * Device.start waits until the screen's requests finish, so the list is already filled when a
	 * test reads it.
	 */
	private void openList(String userName) {
		device.start(MyScheduleListVC.class, entry(MyScheduleListVC.class, "我的日程", userName));
	}

	private JSONArray rows() {
		// Reads what the server stored, not what the screen shows, so a test can prove that a
		// submit or delete really reached the server.
		return server.tables("schedule").getJSONArray("schedules");
	}

	/** Picks today at the given hour on the start or end wheel picker. */
	private void pick(String field, String hour) {
		// With a null hour no wheel value is tapped, and "完成" confirms the picker's preset. The
		// end-before-start test relies on that preset being today 00:00.
		device.tap(field);
		if (hour != null) {
			device.tap(hour);
		}
		device.tap("完成");
	}

	@Test
	public void listShowsTheSchedulesByDay() {
		openList("anonymous");
		List<String> t = device.texts();
		// Indexes in texts() follow screen order, so each date header must come before its
		// schedules: 2026-12-21 precedes 期末教学工作会, and 学生座谈 precedes 2026-12-23, which precedes
		// 年终总结材料提交.
		int day1 = t.indexOf("2026-12-21"), day2 = t.indexOf("2026-12-23");
		assertTrue(day1 >= 0 && day1 < t.indexOf("期末教学工作会") && t.indexOf("学生座谈") < day2
				&& day2 < t.indexOf("年终总结材料提交"));
		assertTrue(t.containsAll(List.of("日程安排", "行政楼302", "2026-12-21 09:00——2026-12-21 11:00")));
	}

	@Test
	public void rowOpensTheScheduleDetail() {
		openList("anonymous");
		device.tap("学生座谈");
		// Tapping a row starts the detail, and Device.idle follows the started Activity, so
		// current() is already the new screen.
		assertTrue(device.current() instanceof MyScheduleDetailVC);
		assertTrue(device.texts().containsAll(List.of("学生座谈", "图书馆报告厅", "2026-12-21 14:30", "2026-12-21 16:00",
				"听取学生对课程的意见", "紧急")));
	}

	/** Adds 教研组备课 through the form, which then opens its detail. */
	private void add() {
		// After 提交 the current screen is the new schedule's detail, not the list.
		openList("anonymous");
		device.tap("添加");
		device.type("schedule_add_title", "教研组备课");
		device.type("schedule_add_place", "教学楼201");
		device.type("schedule_add_detail", "准备下周公开课");
		pick("选择开始时间", "02");
		pick("选择结束时间", "03");
		// The reminder choice is confirmed with 完成. addsAScheduleAndOpensItsDetail later checks it
		// as scheduleRemind "1", and 重要 as scheduleColor "13".
		device.tap("当天提醒");
		device.tap("完成");
		device.tap("重要");
		device.tap("提交");
	}

	@Test
	public void addsAScheduleAndOpensItsDetail() {
		add();
		assertTrue(device.current() instanceof MyScheduleDetailVC);
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("教研组备课", "教学楼201", "准备下周公开课", "重要")));
		// The new row is appended after the three seeded ones, so it sits at index 3.
		JSONObject added = rows().getJSONObject(3);
		assertEquals("13", added.getString("scheduleColor"));
		assertEquals("1", added.getString("scheduleRemind"));
		// Only the time suffix is checked because the date part is today's date, which changes
		// from run to run.
		assertTrue(added.getString("startTime").endsWith(" 02:00") && added.getString("endTime").endsWith(" 03:00"));
		device.back();
		assertTrue(device.current() instanceof MyScheduleListVC);
		assertTrue(device.texts().contains("教研组备课"));
	}

	@Test
	public void editOpensAPrefilledFormThenAFreshDetail() {
		openList("anonymous");
		device.tap("学生座谈");
		// Kept so the test can prove that submitting the edit opens a new detail instance and does
		// not reuse this one.
		Activity oldDetail = device.current();
		device.tap("修改");
		assertTrue(device.texts().containsAll(List.of("学生座谈", "图书馆报告厅", "听取学生对课程的意见", "2026-12-21 14:30", "2026-12-21 16:00")));
		device.type("schedule_add_title", "学生座谈会");
		device.tap("提交");
		assertTrue(device.current() instanceof MyScheduleDetailVC);
		assertNotSame(oldDetail, device.current());
		assertTrue(device.texts().containsAll(List.of("学生座谈会", "图书馆报告厅", "紧急")));
		// An edit changes the row in place, so the count stays at the seeded three.
		assertEquals(3, rows().size());
		device.back();
		assertTrue(device.texts().contains("学生座谈会"));
	}

	@Test
	public void deleteClosesTheDetailAndTheListDropsIt() {
		openList("anonymous");
		device.tap("年终总结材料提交");
		device.tap("删除");
		assertTrue(device.current() instanceof MyScheduleListVC);
		List<String> t = device.texts();
		assertFalse(t.contains("年终总结材料提交"));
		// 2026-12-23 held only the deleted schedule, so its date header goes away with it.
		assertFalse(t.contains("2026-12-23"));
		assertEquals(2, rows().size());
	}

	@Test
	public void deletingTheAddedScheduleInItsDetailDropsItFromTheList() {
		add();
		device.tap("删除");
		assertTrue(device.current() instanceof MyScheduleListVC);
		assertFalse(device.texts().contains("教研组备课"));
		// The add raised the count to 4, and the delete from the added schedule's own detail
		// brings it back to 3.
		assertEquals(3, rows().size());
	}

	@Test
	public void endBeforeStartIsRefusedAndTheFormStaysIncomplete() {
		openList("anonymous");
		device.tap("添加");
		pick("选择开始时间", "03");
		pick("选择结束时间", null); // today 00:00
		assertEquals("请选择正确时间！", ShadowToast.getTextOfLatestToast());
		// After the refused end time, the form is filled in every other way, yet 提交 keeps the add
		// screen open and stores no row.
		assertTrue(device.texts().containsAll(List.of("开始", "结束")));
		device.type("schedule_add_title", "t");
		device.type("schedule_add_place", "p");
		device.type("schedule_add_detail", "c");
		device.tap("不提醒");
		device.tap("其他");
		device.tap("提交");
		assertTrue(device.current() instanceof MyScheduleAddVC);
		assertEquals(3, rows().size());
	}

	@Test
	public void unknownScheduleShowsTheServerErrorPage() {
		// Pkid 999 matches no seeded row, so the server answers with an error: its message appears
		// as a toast and the page shows the generic server error text.
		Intent intent = new Intent().putExtra("userName", "anonymous").putExtra("Pkid", "999");
		device.start(MyScheduleDetailVC.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MyScheduleDetailVC.class));
		assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(device.texts().contains("服务器错误，请稍后再试"));
	}

	@Test
	public void editWhileTheDetailStillLoadsDoesNothing() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyScheduleDetailVC.class).putExtra("userName", "anonymous").putExtra("Pkid", "2");
		// Built with create() alone, not through Device, so Device.idle never runs to let the
		// detail's request finish before the edit button is clicked.
		Activity detail = Robolectric.buildActivity(MyScheduleDetailVC.class, intent).create().get();
		ShadowDialog.getLatestDialog().cancel(); // back on the loading dialog
		detail.findViewById(R.id.schedule_detail_sure).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void userWithoutSchedulesSeesNoData() {
		openList("nobody");
		assertTrue(device.texts().contains("暂无数据"));
	}
}
