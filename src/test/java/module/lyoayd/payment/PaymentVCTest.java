/*
 * Checks the payment screen. It shows the totals, one row per fee item with the owed amount in
 * red, and a popup of seven labelled lines when an item is tapped. A user without records sees the
 * empty-state text.
 */
package module.lyoayd.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import testutil.AppTest;

public class PaymentVCTest extends AppTest {

	@Test
	public void showsTotalsOwedAndPaidRows() {
		device.start(PaymentVC.class, entry(PaymentVC.class, "缴费查询", "anonymous"));
		assertTrue(device.texts().containsAll(java.util.List.of("缴费查询", "5300.00", "1200.00", "欠费", "住宿费", "学费", "教材费")));
		TextView owed = device.find("1200.00元");
		// An owed amount is drawn in ARGB 0xffff6161; the paid 5000.00元 amount is shown as well.
		assertEquals(0xffff6161, owed.getCurrentTextColor());
		assertNotNull(device.find("5000.00元"));
	}

	@Test
	public void rowOpensPopupWithSevenLines() {
		device.start(PaymentVC.class, entry(PaymentVC.class, "缴费查询", "anonymous"));
		device.tap("教材费");
		assertNotNull(device.dialog());
		java.util.List<String> t = device.texts();
		// The seven labels, padded with spaces as shown on screen, plus the 教材费 row's term and
		// amount.
		assertTrue(t.containsAll(java.util.List.of("项      目", "年       份", "应交金额", "实交金额", "欠费金额", "减免金额", "退       费",
				"2025-2026 第二学期", "20.00元")));
	}

	@Test
	public void userWithoutRecordsSeesNoData() {
		device.start(PaymentVC.class, entry(PaymentVC.class, "缴费查询", "nobody"));
		assertTrue(device.texts().contains("暂无数据"));
	}
}
