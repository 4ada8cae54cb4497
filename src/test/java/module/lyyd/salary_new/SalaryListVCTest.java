/*
 * Tests the salary list screen. Each month is one group of its ExpandableListView, so the group
 * count measures how many months have loaded. Paging happens by scrolling to the end: it adds 12
 * months and then 2 more, stops for good once a page adds nothing, and asks again for a page whose
 * request failed. The popups list only the fields that hold a nonzero value.
 */
package module.lyyd.salary_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import org.junit.Test;

import testutil.AppTest;

public class SalaryListVCTest extends AppTest {

	private SalaryListVC open(String userName, String gndm) {
		Intent intent = entry(SalaryListVC.class, "工资信息", userName);
		// The tests pass "jsetiSalary", the same name as the server table they change; the no-data
		// test passes null.
		intent.putExtra("gndm", gndm);
		return device.start(SalaryListVC.class, intent);
	}

	private static int months(SalaryListVC vc) {
		return ((ExpandableListView) vc.findViewById(R.id.salary_expandable_listview)).getExpandableListAdapter().getGroupCount();
	}

	@Test
	public void browsesMonthsPageByPageUntilAPageAddsNothing() {
		SalaryListVC vc = open("anonymous", "jsetiSalary");
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("数据同步时间：2026-12-15 02:00", "2026", "12", "10770.00", "校本工资", "未入账", "奖金")));
		assertEquals(12, months(vc));
		device.scrollToEnd();
		assertEquals(14, months(vc));
		assertTrue(device.texts().containsAll(List.of("2025", "11")));
		// Page 3 comes back empty. The 40 rows added afterwards would fill a later page, yet the
		// next scroll still leaves 14 months, which shows the screen asks for no more pages.
		device.scrollToEnd(); // page 3 is empty: paging stops
		for (int i = 0; i < 40; i++) { // a later page would now hold rows
			server.tables("jsetiSalary").getJSONArray("salary").add(JSONObject.parseObject(
					"{\"userName\":\"anonymous\",\"gzny\":\"2024-01\",\"gz\":{\"yfgz\":\"1\"}}"));
		}
		device.scrollToEnd();
		assertEquals(14, months(vc));
	}

	@Test
	public void pageThatFailedIsAskedForAgain() {
		SalaryListVC vc = open("anonymous", "jsetiSalary");
		// Points requests at a path that fails, so page 2 adds nothing. After the address is
		// restored, the same scroll asks for page 2 again and brings the count from 12 to 14.
		common.core.Constants.BASE_URL = server.baseUrl() + "/down"; // page 2 fails
		device.scrollToEnd();
		assertEquals(12, months(vc));
		common.core.Constants.BASE_URL = server.baseUrl();
		device.scrollToEnd();
		assertEquals(14, months(vc));
	}

	@Test
	public void userWithoutRecordsSeesNoDataAndNoSyncLine() {
		open("nobody", null);
		List<String> t = device.texts();
		assertTrue(t.contains("暂无数据"));
		// Searching the joined string catches the sync label even as part of a longer text.
		assertFalse(t.toString().contains("数据同步时间"));
	}

	@Test
	public void schoolSalaryPopupListsOnlyFilledNonZeroFields() {
		open("anonymous", "jsetiSalary");
		device.tap("校本工资");
		assertNotNull(device.dialog());
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("年月", "2026-12", "状态", "岗位工资", "6200.00", "应扣合计", "1668.60", "实发金额", "7601.40")));
		assertFalse(t.contains("物价贴")); // "0"
		assertFalse(t.contains("回民补贴")); // ""
	}

	@Test
	public void bonusPopupListsTheBonusFields() {
		open("anonymous", "jsetiSalary");
		device.tap("奖金");
		assertNotNull(device.dialog());
		List<String> t = device.texts();
		assertTrue(t.containsAll(List.of("年月", "2026-12", "加值班", "200.00", "课时费", "800.00", "月终实发额", "1350.00")));
		assertFalse(t.contains("监考费"));
	}
}
