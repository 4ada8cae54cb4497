/*
 * Drives the to-do list screen, whose three tabs show their totals in brackets, and checks how its
 * pages load. A first page holds 10 rows. Two upward swipes reach the end and load the rest, up to
 * the tab's total. A pull-down at the top, or leaving the tab and coming back, must reload page
 * one instead of appending to it. A pull-down whose request fails must not stop the next pull-down
 * from reloading.
 */
package module.lyoayd.todoitemj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;

import testutil.AppTest;

public class TodoitemListVCTest extends AppTest {

	private void open() {
		// Every test starts here: the list screen opened with the title 待办事项 for user anonymous.
		device.start(TodoitemListVC.class, entry(TodoitemListVC.class, "待办事项", "anonymous"));
	}

	/** The list that shows this text. */
	private ListView list(String text) {
		// Climbs the parents of the view showing the text until it reaches a ListView, so the text
		// must be shown inside one.
		View v = device.find(text);
		while (!(v instanceof ListView)) {
			v = (View) v.getParent();
		}
		return (ListView) v;
	}

	/** Rows in the list that shows this text (footer rows left out). */
	private int rows(String text) {
		// Footer rows, such as a loading row, are subtracted so only items count: a list of 10
		// items plus one footer has a count of 11 but 10 rows.
		return list(text).getCount() - list(text).getFooterViewsCount();
	}

	@Test
	public void opensWithTheTotalOfEachTab() {
		open();
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("待办事项", "我的待办[12]", "我的已办[3]", "我的归档[11]", "关于期末考试安排的请示 1", "部门审核")));
		// An item of the 已办 tab must not show on the 待办 tab.
		assertFalse(t.contains("实验室设备采购申请 1"));
		// The tab says 12, but only the first page of 10 is loaded at the start.
		assertEquals(10, rows("关于期末考试安排的请示 1"));
	}

	@Test
	public void toDoListLoadsTheNextPageAtTheEndAndPageOneOnPullDown() {
		open();
		device.swipe("up");
		device.swipe("up");
		// The second page adds the last 2 items, so the row count reaches the tab total of 12.
		assertEquals(12, rows("教学楼维修经费申请 11"));
		ListView todo = list("教学楼维修经费申请 11");
		// Scrolls back to the top, for at most 5 swipes; the top is reached when position 0 is
		// first and its top edge is not above the list.
		for (int i = 0; i < 5 && (todo.getFirstVisiblePosition() > 0 || todo.getChildAt(0).getTop() < 0); i++) {
			device.swipe("down");
		}
		// Made at the top, this swipe is the pull-down that reloads.
		device.swipe("down");
		// 10 rather than 12 shows that the reload replaced the rows with page one.
		assertEquals(10, rows("关于期末考试安排的请示 1"));
	}

	@Test
	public void tabRoundTripAfterPagingReloadsPageOneWithoutDuplicates() {
		open();
		device.swipe("up");
		device.swipe("up");
		assertEquals(12, rows("教学楼维修经费申请 11"));
		device.tap("我的已办[3]");
		// Coming back to the tab after paging must drop the 12 loaded rows and show page one's 10
		// again, with no copies.
		device.tap("我的待办[12]");
		assertEquals(10, rows("关于期末考试安排的请示 1"));
	}

	@Test
	public void archivePullDownReloadsPageOneWithoutDuplicates() {
		open();
		device.tap("我的归档[11]");
		// The archive total is 11, so its first page holds 10.
		assertEquals(10, rows("2025年度工作总结 1"));
		device.swipe("down");
		// A pull-down at the start must not double the rows.
		assertEquals(10, rows("2025年度工作总结 1"));
		device.swipe("up");
		device.swipe("up");
		// Paging then adds the single eleventh item.
		assertEquals(11, rows("2025年度工作总结 11"));
	}

	@Test
	public void tabsSwitchByTapAndBySwipe() {
		open();
		device.tap("我的已办[3]");
		assertTrue(device.texts().containsAll(List.of("实验室设备采购申请 1", "教师培训报名表 2", "已办结")));
		assertFalse(device.texts().contains("关于期末考试安排的请示 1"));
		// From 已办, a right swipe goes back to 待办; the two left swipes then pass 已办 and reach 归档.
		device.swipe("right");
		assertTrue(device.texts().contains("关于期末考试安排的请示 1"));
		device.swipe("left");
		device.swipe("left");
		assertTrue(device.texts().contains("2025年度工作总结 1"));
	}

	@Test
	public void failedPullDownEndsTheRefreshSoTheNextPullReloads() {
		open();
		device.swipe("up");
		device.swipe("up");
		assertEquals(12, rows("教学楼维修经费申请 11"));
		ListView todo = list("教学楼维修经费申请 11");
		for (int i = 0; i < 5 && (todo.getFirstVisiblePosition() > 0 || todo.getChildAt(0).getTop() < 0); i++) {
			device.swipe("down");
		}
		// The base address is pointed at a path the stub server does not serve, so the next
		// request fails.
		common.core.Constants.BASE_URL = server.baseUrl() + "/gone";
		device.swipe("down"); // the reload fails
		// The address is restored before the next pull, so only that one reload fails.
		common.core.Constants.BASE_URL = server.baseUrl();
		device.swipe("down");
		// Page one loading here shows that the failed pull had ended its refresh.
		assertEquals(10, rows("关于期末考试安排的请示 1"));
	}
}
