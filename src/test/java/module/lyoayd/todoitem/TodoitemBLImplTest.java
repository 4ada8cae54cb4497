/*
 * Calls the to-do business layer directly and checks what it returns. The calls cover counts,
 * paged lists, details, process steps, remarks, department and user lookups, document number
 * types, copies for reading and meeting room lookups. Each call takes a map from p, which first
 * sets userName to anonymous, so a userName pair passed in replaces it. The tests that submit,
 * send back or copy an item then check what the server stored or now counts.
 */
package module.lyoayd.todoitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.todoitem.data.TodoitemBLImpl;
import module.lyoayd.todoitem.entity.DeptInfo;
import module.lyoayd.todoitem.entity.PersonInfo;
import module.lyoayd.todoitem.entity.TodoitemDetailInfo;
import module.lyoayd.todoitem.entity.TodoitemInfo;
import testutil.AppTest;

/** The to-do data layer has no screen: its jobs are public BL calls against the server stand-in. */
public class TodoitemBLImplTest extends AppTest {
	/**
	 * One instance with a null handler, shared by all the tests in this class; its methods return
	 * results to the caller.
	 */
	private final TodoitemBLImpl bl = new TodoitemBLImpl(null, RuntimeEnvironment.getApplication());

	/** userName=anonymous plus the given key/value pairs */
	private static Map<String, Object> p(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", "anonymous");
		// Pairs are read two at a time, key then value, so keys must be Strings and the count
		// even.
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	@Test
	public void countsOfToDoDoneAndEntrusted() {
		assertEquals(3, bl.getToDoItemCount(p()));
		assertEquals(2, bl.getHadToCount(p()));
		assertEquals(1, bl.getEntrustCount(p()));
	}

	@Test
	public void listsPageByPage() {
		// Page 2 with size 2 over 3 items holds only the third.
		List<TodoitemInfo> page2 = bl.getTodoList(p("currentPage", 2, "pageSize", 2));
		assertEquals(1, page2.size());
		assertEquals("关于召开教研会议的通知 3", page2.get(0).getTitle());
		assertEquals(2, bl.getHadDone(p("currentPage", 1, "pageSize", 10)).size());
		assertEquals("代签收文件 1", bl.getEntrustList(p()).get(0).getTitle());
	}

	@Test
	public void detailOfOneItem() {
		TodoitemDetailInfo d = bl.getDetail(p("tProcessUNID", "TD01"));
		assertEquals("关于召开教研会议的通知 1", d.getTitle());
		assertEquals("请于本周内办理。", d.getContent());
		// An unknown tProcessUNID gives null rather than an empty object.
		assertNull(bl.getDetail(p("tProcessUNID", "none")));
	}

	@Test
	public void openProcessTellsAMiddleFromTheLastNode() {
		assertEquals(List.of("分管领导审批", "校长审批"), bl.openProcess(p("tProcessUNID", "TD01")).getNextNodeList());
		// TD01 has further nodes and gives 0; TD02 and an unknown id both give 1.
		assertEquals(0, bl.getToDoType(p("tProcessUNID", "TD01")));
		assertEquals(1, bl.getToDoType(p("tProcessUNID", "TD02")));
		assertEquals(1, bl.getToDoType(p("tProcessUNID", "none")));
	}

	@Test
	public void submittedStepIsKept() {
		// The reply carries deal id 1000, and the remark is stored on the first record.
		assertEquals("1000", bl.runProcess(p("tProcessUNID", "TD01", "remark", "同意")).getDealId());
		assertEquals("同意", server.tables("todoitem").getJSONArray("records").getJSONObject(0).getString("remark"));
	}

	@Test
	public void sentBackItemLeavesMyList() {
		assertTrue(bl.runBackProcess(p("tProcessUNID", "TD01")));
		assertEquals(2, bl.getToDoItemCount(p()));
		// Once sent back, TD01 leaves the to-do count (3 to 2), and a second send-back returns
		// false.
		assertFalse(bl.runBackProcess(p("tProcessUNID", "TD01")));
	}

	@Test
	public void myRemark() {
		assertEquals("同意，请按规定办理。", bl.getMyRemark(p()));
		// A user without a remark gets an empty string, not null.
		assertEquals("", bl.getMyRemark(p("userName", "nobody")));
	}

	@Test
	public void departmentsAndUsersLeaveTheToDoCallsOnTheirPath() {
		assertEquals(2, bl.getRootDepartment(p()).size());
		DeptInfo dept = bl.getDepartmentByParent(p("deptId", "d2"));
		assertEquals("考务科", dept.getSubDeptList().get(0).getDeptName());
		List<PersonInfo> users = bl.getUserByDepartment(p("deptId", "d2"));
		assertEquals("liuyang", users.get(0).getYhm());
		assertEquals("孙浩", users.get(1).getYhxm());
		// After the department and user calls the to-do list still holds all 3 items.
		assertEquals(3, bl.getTodoList(p()).size());
	}

	@Test
	public void documentNumberTypes() {
		assertEquals("校办", bl.getSeniorType(p()).get(1).getTypeName());
		assertEquals(2, bl.getJuniorType(p("typeId", "t1")).size());
	}

	@Test
	public void copyToUsersForReading() {
		// Copying returns 0 and stores the comma-separated ids as one string.
		assertEquals(0, bl.copyToUserRead(p("tProcessUNID", "TD01", "userIds", "wangli,zhaoqiang")));
		JSONArray copies = server.tables("todoitem").getJSONArray("copies");
		assertEquals("wangli,zhaoqiang", copies.getJSONObject(0).getString("userIds"));
	}

	@Test
	public void meetingRoomLookups() {
		assertEquals(2, bl.getCampus(p()).size());
		// GetBuilding, GetRoom and GetName each filter by the id of the level above: campus,
		// building, room.
		assertEquals("行政楼", bl.GetBuilding(p("campusId", "c1")).get(0).getBuildingName());
		assertEquals(2, bl.GetRoom(p("buildingId", "b1")).size());
		assertEquals("第三会议室", bl.GetName(p("roomId", "r302")).get(0).getName());
	}
}
