/*
 * Walks the leave application: a list of leave types built from the cs extra, the form of one
 * type, the approver picker, and the submitted application as the stub server records it in the
 * applyProcess table. A last test calls LeaveBLImpl directly, from root departments through one
 * detail to the document-number chain of category, word and serial number, reusing one parameter
 * map throughout.
 */
package module.lyyd.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.leave.data.LeaveBLImpl;
import module.lyyd.leave.entity.DocNumWord;
import module.lyyd.leave.entity.TodoitemDetail;
import module.lyyd.leave.wight.DetailUserPickerVC;
import testutil.AppTest;

public class LeaveTest extends AppTest {

	/** The leave entry as the 请假申请 tile starts it, then one leave type tapped. */
	private void openForm(String type) {
		Intent it = entry(LeaveListVC.class, "请假申请", "anonymous");
		// cs is a JSON array of name and processId; each name becomes a row, and the chosen
		// processId is sent as tProcessUNID.
		it.putExtra("cs", "[{\"name\":\"事假申请\",\"processId\":\"leave_sj\"},{\"name\":\"病假申请\",\"processId\":\"leave_bj\"}]");
		device.start(LeaveListVC.class, it);
		assertTrue(device.texts().containsAll(List.of("请假申请", "事假申请", "病假申请")));
		device.tap(type);
	}

	private JSONObject lastApplication() {
		JSONArray rows = server.tables("applyProcess").getJSONArray("applications");
		// The newest submission is the table's last row; the table must hold at least one.
		return rows.getJSONObject(rows.size() - 1);
	}

	@Test
	public void aLeaveTypeOpensItsForm() {
		openForm("病假申请");
		assertTrue(device.current() instanceof LeaveDetailVC);
		// The sick-leave form fills its category with 病假 and offers three periods.
		assertTrue(device.texts().containsAll(List.of("病假申请", "请假类别", "病假", "请假天数", "时段", "全天", "上午", "下午", "请假事由",
				"审批人", "点击选择审批人", "提交")));
	}

	@Test
	public void theFilledFormIsSubmittedAndKept() {
		openForm("事假申请");
		// Fields are found by their labels.
		device.type("请假天数", "2");
		device.type("请假事由", "参加亲属婚礼");
		device.tap("下午");
		device.tap("提交");
		// The stub answers with application number 1000.
		assertEquals("提交成功，申请编号 1000", ShadowToast.getTextOfLatestToast());
		// A successful submit returns to the leave list.
		assertTrue(device.current() instanceof LeaveListVC);
		JSONObject row = lastApplication();
		assertEquals("leave_sj", row.getString("tProcessUNID"));
		assertEquals("anonymous", row.getString("userName"));
		assertEquals("2", row.getString("days"));
		// The 下午 choice is sent as pm.
		assertEquals("pm", row.getString("period"));
		assertEquals("参加亲属婚礼", row.getString("reason"));
		// The category follows the leave type chosen, here 事假.
		assertEquals("事假", row.getString("leaveKind"));
	}

	@Test
	public void usersArePickedFromADepartment() {
		openForm("事假申请");
		device.tap("点击选择审批人");
		assertTrue(device.current() instanceof DetailUserPickerVC);
		assertTrue(device.texts().containsAll(List.of("校长办公室", "教务处")));
		// Tapping a department shows its sub-units and people.
		device.tap("教务处");
		assertTrue(device.texts().containsAll(List.of("考务科", "刘洋", "孙浩")));
		device.tap("刘洋");
		device.tap("孙浩");
		// Both picked people are kept, and 确定 returns to the form.
		device.tap("确定");
		assertTrue(device.current() instanceof LeaveDetailVC);
		// The picked names are joined by a comma without spaces.
		assertTrue(device.texts().contains("刘洋,孙浩"));
		device.tap("提交");
		// The approver field holds the users' ids, in the order they were picked, joined the same
		// way.
		assertEquals("liuyang,sunhao", lastApplication().getString("approver"));
	}

	@Test
	public void detailAndDocumentNumbersStayOnTheProcessAfterDepartmentCalls() {
		// A null handler; each call returns its result directly.
		LeaveBLImpl bl = new LeaveBLImpl(null, RuntimeEnvironment.getApplication());
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("userName", "anonymous");
		assertEquals(2, bl.getRootDepartment(p).size());
		// The same map keeps userName and gains each id in turn, so later calls also carry the
		// earlier keys.
		p.put("dealId", "900");
		TodoitemDetail detail = bl.getDetail(p);
		assertEquals("leave_sj", detail.getTProcessUNID());
		assertEquals("anonymous", detail.getUserName());
		assertEquals(2, bl.getDocNumCategory(p).size());
		p.put("categoryId", "c1");
		List<DocNumWord> words = bl.getDocNumWord(p);
		assertEquals(1, words.size());
		assertEquals("校假字", words.get(0).getWordName());
		p.put("wordId", "w1");
		// The word w1 in category c1 gives serial number 2026-017.
		assertEquals("2026-017", bl.getDocNumSerialNo(p).getSerialNo());
	}
}
