/*
 * UI tests of the work-position list and detail screens, driven through the AppTest device helper.
 * They cover paging by pull-up, refreshing by pull-down, keyword search that persists across
 * pages, opening a detail, and dialling or toasting from its phone field. The fixture gives 10
 * rows on page 1 and 2 on page 2. One test points BASE_URL at a missing path so that a single page
 * request fails.
 */
package module.lyoayd.WorkPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import common.widget.pullreflash.PullToRefreshListView;
import testutil.AppTest;

public class WorkPositionTest extends AppTest {

	/**
	 * Looks up the list on whatever screen is current at each call, so it stays valid after a new
	 * screen is started.
	 */
	private ListView list() {
		return ((PullToRefreshListView) device.current().findViewById(R.id.work_listview)).getRefreshableView();
	}

	/** Scrolls to the last row, then pulls up once more. */
	private void pullUp() {
		ListView l = list();
		// Swipes up at most 10 times, stopping once the last row is visible and its bottom fits
		// within the list. The cap stops the loop when the end is never reached.
		for (int i = 0; i < 10 && !(l.getLastVisiblePosition() == l.getCount() - 1
				&& l.getChildAt(l.getChildCount() - 1).getBottom() <= l.getHeight()); i++) {
			device.swipe("up");
		}
		// A swipe made while already at the end is the pull-up that asks for the next page.
		device.swipe("up");
	}

	@Test
	public void browsesPageByPagePullUpAndPullDown() {
		device.start(WorkListVC.class, entry(WorkListVC.class, "勤工助学岗位", "anonymous"));
		assertTrue(device.texts().containsAll(List.of("勤工助学岗位", "图书馆图书整理员", "15元/小时", "2026-09-30", "80元/天")));
		assertEquals(10, list().getCount());
		pullUp();
		// Page 2 appends its 2 rows to page 1's 10.
		assertEquals(12, list().getCount());
		device.swipe("up");
		assertTrue(device.texts().contains("图书馆夜间值班"));
		pullUp(); // past the last page: an empty page adds nothing
		assertEquals(12, list().getCount());
		// Swipes down until the first row sits fully at the top, so the next swipe is a pull-down
		// rather than a scroll.
		while (list().getFirstVisiblePosition() > 0 || list().getChildAt(0).getTop() < 0) {
			device.swipe("down");
		}
		device.swipe("down"); // pull down: page 1 again
		// The pull-down replaces the list with page 1 rather than appending, so the count returns
		// to 10.
		assertEquals(10, list().getCount());
		assertTrue(device.texts().contains("图书馆图书整理员"));
	}

	@Test
	public void searchKeepsTheWordOnLaterPagesAndEmptyResultShowsNoData() {
		device.start(WorkListVC.class, entry(WorkListVC.class, "勤工助学岗位", "anonymous"));
		device.type("work_serach_head_ed", "图书馆");
		device.tap("搜索");
		// Only two positions match the keyword.
		assertEquals(2, list().getCount());
		assertTrue(device.texts().containsAll(List.of("图书馆图书整理员", "图书馆夜间值班")));
		pullUp(); // page 2 with the word is empty; without it, other positions would follow
		assertEquals(2, list().getCount());
		// A position that only the unfiltered list would show stays absent, so the keyword went
		// with the page-2 request.
		assertFalse(device.texts().contains("快递点分拣员"));

		device.type("work_serach_head_ed", "游泳");
		device.tap("搜索");
		assertTrue(device.texts().contains("暂无数据"));
		// No match shows the no-data text and hides the list itself.
		assertFalse(list().isShown());
	}

	@Test
	public void rowOpensDetailAndPhoneOpensDialer() {
		device.start(WorkListVC.class, entry(WorkListVC.class, "勤工助学岗位", "anonymous"));
		device.tap("图书馆图书整理员");
		assertTrue(device.current() instanceof WorkDetailVC);
		assertTrue(device.texts().containsAll(List.of("勤工俭学", "图书馆图书整理员", "用人单位：校图书馆", "图书馆三楼", "申请时间：2026-09-01",
				"王老师", "13800000001", "15元/小时", "3人", "本校全日制本科生", "2026-09-30", "固定", "耐心细致，每周能工作两个下午")));
		device.tap("work_detail_contacts_phone");
		// device.outside records intents that leave the app; the first one must dial the
		// position's number.
		Intent dial = device.outside.get(0);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
	}

	@Test
	public void positionWithoutPhoneToastsInsteadOfDialling() {
		// Opens the detail directly with Pkid p09, a position without a phone number.
		Intent intent = entry(WorkDetailVC.class, null, "anonymous").putExtra("Pkid", "p09");
		device.start(WorkDetailVC.class, intent);
		assertTrue(device.texts().containsAll(List.of("迎新志愿助理", "100元/天", "临时")));
		device.tap("work_detail_contacts_phone");
		// No intent leaves the app; a toast explains instead.
		assertTrue(device.outside.isEmpty());
		assertEquals("该用户没有电话号码！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedPullUpAsksForTheSamePageAgain() {
		device.start(WorkListVC.class, entry(WorkListVC.class, "勤工助学岗位", "anonymous"));
		// The missing path makes the page-2 request fail. The real base is restored before the
		// next pull.
		common.core.Constants.BASE_URL = server.baseUrl() + "/gone";
		pullUp(); // page 2 fails
		common.core.Constants.BASE_URL = server.baseUrl();
		// The failed page added no rows.
		assertEquals(10, list().getCount());
		pullUp();
		// The next pull-up asks for page 2 again and succeeds, so the page number did not advance
		// on failure.
		assertEquals(12, list().getCount());
	}

	@Test
	public void missingPositionShowsNoData() {
		// An unknown Pkid shows the no-data text.
		device.start(WorkDetailVC.class, entry(WorkDetailVC.class, null, "anonymous").putExtra("Pkid", "none"));
		assertTrue(device.texts().contains("暂无数据"));
	}
}
