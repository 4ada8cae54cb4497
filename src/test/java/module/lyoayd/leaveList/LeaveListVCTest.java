/*
 * Checks the leave progress screen for a user with a request. The screen shows the node count, one
 * row per approval node with its state, and a detail dialog only for the node still in progress. A
 * user with no request sees the empty-state text instead.
 */
package module.lyoayd.leaveList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Test;

import java.util.List;

import testutil.AppTest;

public class LeaveListVCTest extends AppTest {

	@Test
	public void showsTheCountAndOneRowPerNode() {
		device.start(LeaveListVC.class, entry(LeaveListVC.class, "请假进度", "anonymous"));
		// The header holds the node count, 3: 部门审核, 分管领导审批 and 人事备案.
		assertEquals("3", ((TextView) device.current().findViewById(R.id.leave_list_head_item)).getText().toString());
		assertTrue(device.texts().containsAll(List.of("请假进度", "部门审核", "已完成", "分管领导审批", "人事备案", "办理中", "王丽")));
	}

	@Test
	public void anUnfinishedNodeOpensItsDetailAndAFinishedOneDoesNot() {
		device.start(LeaveListVC.class, entry(LeaveListVC.class, "请假进度", "anonymous"));
		device.tap("部门审核");
		// A finished node (已完成) opens no dialog; the in-progress one opens a dialog with its time,
		// place, approver, phone and note.
		assertNull(device.dialog());
		device.tap("分管领导审批");
		assertNotNull(device.dialog());
		assertTrue(device.texts().containsAll(List.of("分管领导审批节点", "2026-06-02 14:00", "行政楼305", "请假审批", "全部通过", "王丽",
				"13800000002", "请携带病历")));
	}

	@Test
	public void userWithoutARequestSeesNoData() {
		device.start(LeaveListVC.class, entry(LeaveListVC.class, "请假进度", "nobody"));
		assertTrue(device.texts().contains("暂无数据"));
	}
}
