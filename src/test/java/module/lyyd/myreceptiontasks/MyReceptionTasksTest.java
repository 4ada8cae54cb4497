/*
 * Checks reception tasks: pending and finished tabs, a user without tasks, and the detail screen
 * opened from a row or by pkid. Also covered are a call to the contact through a confirm dialog,
 * the paged visitor list and its detail dialog, that visitors of a task that failed to load stay
 * closed, and that the loading row after a refresh takes no clicks.
 */
package module.lyyd.myreceptiontasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

import testutil.AppTest;

public class MyReceptionTasksTest extends AppTest {

	private void openTask(String pkid) {
		// No title; the pkid extra selects the task.
		Intent i = entry(MyReceptionTasksDetailVC.class, null, "anonymous");
		i.putExtra("pkid", pkid);
		device.start(MyReceptionTasksDetailVC.class, i);
	}

	@Test
	public void listsPendingThenFinishedTasks() {
		device.start(MyReceptionTasksListVC.class, entry(MyReceptionTasksListVC.class, "我的接待任务", "anonymous"));
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("我的接待任务", "今天", "省教育厅教学检查", "地点：　行政楼三楼会议室", "时间：　2026-12-17　09:00", "3天", "校友座谈会")));
		// Days left show as 今天 or a count such as 3天, never a bare 天.
		assertFalse(t.contains("天"));
		device.tap("已接待");
		t = device.texts();
		assertTrue(t.containsAll(List.of("企业合作洽谈", "地点：　科技园A座")));
		// Finished tasks have no 今天 mark.
		assertFalse(t.contains("今天"));
	}

	@Test
	public void userWithoutTasksSeesNoData() {
		device.start(MyReceptionTasksListVC.class, entry(MyReceptionTasksListVC.class, "我的接待任务", "nobody"));
		assertTrue(device.texts().contains("暂无数据"));
	}

	@Test
	public void rowOpensTaskWithFirstMatter() {
		device.start(MyReceptionTasksListVC.class, entry(MyReceptionTasksListVC.class, "我的接待任务", "anonymous"));
		device.tap("兄弟学校交流访问");
		assertEquals(MyReceptionTasksDetailVC.class, device.current().getClass());
		// A row opens its task with the fields of the first matter filled in.
		assertTrue(device.texts().containsAll(List.of("何校长", "13800000021", "兄弟学校", "办学经验交流", "交流座谈", "2026-12-20　14:30",
				"图书馆报告厅", "陈老师", "1500元", "0元", "张校长", "何伟", "是", "晚宴")));
	}

	@Test
	public void taskWithoutMattersShowsTaskFields() {
		openTask("P03");
		assertTrue(device.texts().containsAll(List.of("校友会", "校友返校", "日程待定")));
		// Without matters only the task's fields show, and no dialog opens.
		assertNull(device.dialog());
	}

	@Test
	public void callingTheContactOpensTheDialerAfterConfirming() {
		openTask("P01");
		device.tap("13912345678");
		assertTrue(device.texts().contains("拨打电话\n13912345678"));
		device.tap("确定");
		// outside records the intents sent out of the app; the last one is the dial.
		Intent dial = device.outside.get(device.outside.size() - 1);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL with a tel: address opens the dialer without placing the call.
		assertEquals("tel:13912345678", dial.getDataString());
	}

	@Test
	public void visitorsComePageByPage() {
		openTask("P01");
		device.tap("查看来访人员");
		assertEquals(VisitingStaffListVC.class, device.current().getClass());
		assertTrue(device.texts().contains("赵明　处长"));
		// The last visitor is not on the first page.
		assertFalse(device.texts().contains("卫红　司机"));
		for (int i = 0; i < 5 && !device.texts().contains("卫红　司机"); i++) {
			device.swipe("up");
		}
		assertTrue(device.texts().contains("卫红　司机"));
	}

	@Test
	public void visitorRowShowsDetailsDialog() {
		Intent i = entry(VisitingStaffListVC.class, null, "anonymous");
		i.putExtra("receiveTasksId", "T02");
		device.start(VisitingStaffListVC.class, i);
		device.tap("何伟　校长");
		assertNotNull(device.dialog());
		// The dialog lists the visitor's details and a 确定 button.
		assertTrue(device.texts().containsAll(List.of("何伟", "校长", "男", "回族", "52", "13800000021", "学苑宾馆", "501", "清真饮食", "需接站", "确定")));
	}

	@Test
	public void visitorsOfAnUnloadedTaskAreNotOpened() {
		openTask("P99"); // no such task: the detail request fails
		device.tap("查看来访人员");
		// The screen stays put, since no task was loaded.
		assertEquals(MyReceptionTasksDetailVC.class, device.current().getClass());
	}

	@Test
	public void theLoadingRowAfterARefreshIsNoVisitor() {
		Intent i = entry(VisitingStaffListVC.class, null, "anonymous");
		i.putExtra("receiveTasksId", "T01");
		device.start(VisitingStaffListVC.class, i);
		View list = device.find("赵明　处长");
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		for (int k = 0; k < 5 && !device.texts().contains("卫红　司机"); k++) {
			device.swipe("up"); // the last page: the loading row goes
		}
		((ListView) list).setSelection(0);
		device.idle();
		device.swipe("down"); // page 1 again: the loading row comes back below it
		// 11 is the 10 visitors of page one plus the loading row at position 10.
		assertEquals(11, ((ListView) list).getCount());
		// a finger's tap reaches the row click only where the row is enabled
		assertFalse(((ListView) list).getAdapter().isEnabled(10));
	}
}
