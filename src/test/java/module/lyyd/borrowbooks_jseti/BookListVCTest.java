/*
 * Opens the book-loan screen and checks its current loans, where the due date is red, its returned
 * loans, where it is not, and the popup that a row of either section opens.
 */
package module.lyyd.borrowbooks_jseti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import testutil.AppTest;

public class BookListVCTest extends AppTest {

	private void open() {
		device.start(BookListVC.class, entry(BookListVC.class, "图书借阅", "anonymous"));
	}

	@Test
	public void listsCurrentLoansWithDueDateInRed() {
		open();
		assertTrue(device.texts().containsAll(List.of("图书借阅", "计算机网络", "谢希仁", "借书日期: 2026-11-25", "操作系统概念")));
		// 0xffff0000 is opaque red in ARGB.
		assertEquals(0xffff0000, device.find("应还日期: 2026-12-25").getCurrentTextColor());
	}

	@Test
	public void listsReturnedLoans() {
		open();
		assertTrue(device.texts().containsAll(List.of("已还记录", "概率论与数理统计", "盛骤", "借书日期: 2026-09-05")));
		assertNotEquals(0xffff0000, device.find("应还日期: 2026-10-05").getCurrentTextColor());
	}

	@Test
	public void eitherRowOpensItsPopup() {
		open();
		device.tap("计算机网络");
		assertTrue(device.texts().containsAll(List.of("条码号", "B0100231", "电子工业出版社", "主馆三楼")));
		// Back closes the first popup before the second row is tapped.
		device.back();
		device.tap("概率论与数理统计");
		assertTrue(device.texts().containsAll(List.of("B0200118", "东区分馆", "2026-10-05 09:00:00")));
	}
}
