/*
 * Tests the one-card screen: the balance and status summary, the update time, paging of
 * transactions, and the popup for one transaction. Native graphics give rows their real height, so
 * the swipe counts match those on a phone. rows() reads the list's adapter directly because the
 * texts alone cannot show how many rows are loaded.
 */
package module.lyyd.onecard_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.pelnevel.android.lyyd.app.R;

import common.widget.pullreflash.PullToRefreshListView;
import testutil.AppTest;

/** Native graphics: rows measure as on the phone, so a swipe moves the list as far as it does there. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JsetiOneCardListVCTest extends AppTest {

	private void open(String userName) {
		device.start(JsetiOneCardListVC.class, entry(JsetiOneCardListVC.class, "一卡通", userName));
	}

	/** Transactions the list holds (its adapter counts the load-more footer too). */
	private int rows() {
		PullToRefreshListView list = device.current().findViewById(R.id.charge_detail_listview);
		// The adapter also counts the load-more footer, so a first page of 10 transactions gives a
		// count of 11, and 11 − 1 = 10.
		return list.getRefreshableView().getAdapter().getCount() - 1;
	}

	@Test
	public void showsBalanceAndStatus() {
		open("anonymous");
		assertTrue(device.texts().containsAll(List.of("当前卡余额：140.50元", "卡状态：正常")));
	}

	@Test
	public void summaryWithoutCardStatusStillShowsBalance() {
		// Drops the card-status field from the first card record before the screen loads, so the
		// summary must cope with its absence.
		server.tables("jsetiOneCard").getJSONArray("cards").getJSONObject(0).remove("kzt");
		open("anonymous");
		assertTrue(device.texts().contains("当前卡余额：140.50元"));
	}

	@Test
	public void showsUpdateTime() {
		open("anonymous");
		assertTrue(device.texts().contains("以下数据更新于2026-12-16 23:00"));
	}

	@Test
	public void pagesTransactionsUpAndBackToFirstPage() {
		open("anonymous");
		assertEquals(10, rows());
		// A spending amount is shown in red (0xffff0000), and a credit such as +100.0 in gray
		// (0xff848484).
		assertEquals(0xffff0000, device.find("-12.5").getCurrentTextColor());
		// Swipes until the oldest transaction shows, at most 6 times, so paging that never loads
		// ends the loop instead of hanging it.
		for (int i = 0; i < 6 && !device.texts().contains("+100.0"); i++) {
			device.swipe("up");
		}
		// The second page adds 3 rows to the first 10, and the footer then reads 没有更多数据了.
		assertEquals(13, rows());
		assertTrue(device.texts().containsAll(List.of("卡务中心", "没有更多数据了")));
		assertEquals(0xff848484, device.find("+100.0").getCurrentTextColor());
		// Swiping down first scrolls back to the top, and a further pull reloads page 1 only,
		// which drops the count back to 10.
		for (int i = 0; i < 6 && rows() > 10; i++) {
			device.swipe("down");
		}
		assertEquals(10, rows());
	}

	@Test
	public void noTransactionsShowNoDataAndNoSummary() {
		open("nobody");
		assertTrue(device.texts().contains("暂无数据"));
		assertFalse(device.texts().contains("卡状态：正常"));
	}

	@Test
	public void transactionOpensPopup() {
		open("anonymous");
		device.tap("二食堂");
		assertNotNull(device.dialog());
		assertTrue(device.texts().containsAll(List.of("终端名称", "二食堂POS-02", "主钱包交易金额", "8.00", "总余额", "153.00")));
	}
}
