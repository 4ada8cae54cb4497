/*
 * Checks the loan screen: current loans shown first, history loaded only when its tab is tapped,
 * and a popup from a row of either list. It also checks the account screen: fines in red unless
 * zero, the loan count, and a toast when the user has no record.
 */
package module.lyyd.borrowbooks_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testutil.AppTest;

public class BookListVCTest extends AppTest {

	private void open() {
		device.start(BookListVC.class, entry(BookListVC.class, "借阅信息", "anonymous"));
	}

	@Test
	public void listsCurrentLoans() {
		open();
		assertTrue(device.texts().containsAll(List.of("借阅信息", "数据结构", "条形码:A0012345", "应还时间:2026-12-20", "线性代数")));
	}

	@Test
	public void historyTabLoadsLoanHistory() {
		open();
		// History rows are absent until the 历史记录 tab is tapped.
		assertFalse(device.texts().contains("大学英语精读"));
		device.tap("历史记录");
		assertTrue(device.texts().containsAll(List.of("大学英语精读", "借书时间:2026-09-02", "高等数学")));
	}

	@Test
	public void currentLoanOpensPopup() {
		open();
		device.tap("线性代数");
		assertNotNull(device.dialog());
		// The popup shows the barcode, the loan time, the fine and its overdue state.
		assertTrue(device.texts().containsAll(List.of("条  形  码", "A0067890", "2026-10-08 14:10:00", "罚款金额", "1.20", "已超期")));
	}

	@Test
	public void historyEntryOpensPopup() {
		open();
		device.tap("历史记录");
		device.tap("大学英语精读");
		assertNotNull(device.dialog());
		assertTrue(device.texts().containsAll(List.of("主        编", "董亚芬", "上海外语教育出版社", "2026-09-02 10:00:00")));
	}

	@Test
	public void accountShowsDebtsInRedUnlessZeroAndLoanCount() {
		open();
		device.tap("个人信息");
		assertEquals(BaseInfoVC.class, device.current().getClass());
		assertTrue(device.texts().containsAll(List.of("R2026001", "20260001", "男", "本科生", "10")));
		// A fine of 1.20 is red; a zero amount keeps the normal text colour 0xff383741.
		assertEquals(0xffff0000, device.find("1.20").getCurrentTextColor());
		assertEquals(0xff383741, device.find("0.00").getCurrentTextColor());
		// The loan count 2 must be on the screen.
		assertNotNull(device.find("2"));
	}

	@Test
	public void failedLoadShowsToast() {
		// The account screen is opened directly for user nobody, for whom the stub has no data.
		device.start(BaseInfoVC.class, entry(BaseInfoVC.class, null, "nobody"));
		assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
		// After the failed load no card number is filled in.
		assertFalse(device.texts().contains("R2026001"));
	}
}
