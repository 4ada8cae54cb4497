/*
 * UI tests of the club activity screens: a ViewPager with two tabs, each holding its own
 * pull-to-refresh list that pages by resting on a loading footer. They also cover switching tabs
 * by tap and by swipe, the detail screen with its HTML content and phone number, and two timing
 * cases in which background tasks are held back. The fixture gives the first tab 10 + 2 activities
 * and the second tab 3.
 */
package module.lyoayd.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import common.widget.pullreflash.PullToRefreshListView;
import testutil.AppTest;

public class ClubTest extends AppTest {

	private ViewPager pager() {
		return (ViewPager) device.current().findViewById(R.id.viewpagerLayout);
	}

	/** The list of the tab on screen; its rows are counted without the header and the loading footer. */
	private ListView list() {
		// The pager keeps neighbouring pages as children, so this picks the one with a visible
		// area on screen. It throws when none is visible.
		for (int i = 0; i < pager().getChildCount(); i++) {
			View page = pager().getChildAt(i);
			if (page.getGlobalVisibleRect(new android.graphics.Rect())) {
				return ((PullToRefreshListView) page.findViewById(R.id.club_list)).getRefreshableView();
			}
		}
		throw new IllegalStateException("no page on screen");
	}

	private int rows() {
		// Leaves out the header and the loading footer so only activities are counted.
		return list().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
	}

	@Test
	public void browsesPagesByScrollingToTheEndUntilAShortPage() {
		device.start(ClubVC.class, entry(ClubVC.class, "社团活动", "anonymous"));
		assertTrue(device.texts().containsAll(List.of("社团活动", "即将举办", "已结束", "秋季篮球联赛", "篮球社", "2026-10-12 14:00")));
		assertEquals(10, rows());
		// The footer is present while more pages may follow.
		assertEquals(1, list().getFooterViewsCount());
		// Swipes up at most 10 times until page 2 has arrived.
		for (int i = 0; i < 10 && rows() == 10; i++) {
			device.swipe("up"); // resting at the footer asks for page 2
		}
		assertEquals(12, rows());
		assertEquals(0, list().getFooterViewsCount()); // a short page: no more loading
		device.swipe("up");
		// Swiping further adds nothing once the footer is gone.
		assertEquals(12, rows());
		assertTrue(device.texts().contains("话剧《雷雨》公演"));
		// Scrolls back until the first position is at the top, so the next swipe is a pull-down.
		for (int i = 0; i < 10 && list().getFirstVisiblePosition() > 0; i++) {
			device.swipe("down");
		}
		device.swipe("down"); // pull down: page 1 again, footer back
		assertEquals(10, rows());
		// The refresh brings back page 1 and its footer.
		assertEquals(1, list().getFooterViewsCount());
	}

	@Test
	public void switchesTabByTapAndBySwipe() {
		device.start(ClubVC.class, entry(ClubVC.class, "社团活动", "anonymous"));
		device.tap("已结束");
		assertEquals(1, pager().getCurrentItem());
		assertEquals(3, rows());
		assertTrue(device.texts().containsAll(List.of("新生见面会", "中秋游园会", "军训歌咏比赛")));
		// The selected tab's text turns 0xff18b4ed.
		assertEquals(0xff18b4ed, device.find("已结束").getCurrentTextColor());
		// A swipe right moves back to page 0 and a swipe left forward to page 1.
		device.swipe("right");
		assertEquals(0, pager().getCurrentItem());
		assertEquals(10, rows());
		assertEquals(0xff18b4ed, device.find("即将举办").getCurrentTextColor());
		device.swipe("left");
		assertEquals(1, pager().getCurrentItem());
	}

	@Test
	public void rowOpensDetailAndPhoneOpensDialer() {
		device.start(ClubVC.class, entry(ClubVC.class, "社团活动", "anonymous"));
		device.tap("秋季篮球联赛");
		assertTrue(device.current() instanceof ClubDetailVC);
		assertTrue(device.texts().containsAll(List.of("社团活动详情", "秋季篮球联赛", "张同学", "13900000001", "2026-10-12 14:00",
				"东区篮球场", "篮球社", "活动内容")));
		WebView content = (WebView) device.current().findViewById(R.id.club_new_item_content);
		String html = shadowOf(content).getLastLoadDataWithBaseURL().data;
		// The content is loaded as this exact HTML, wrapped in a paragraph with a colour style.
		assertEquals("<p style=\"color:#333;\">欢迎各学院组队报名参加。</p>", html);
		// Tapping the number dials it.
		device.tap("13900000001");
		Intent dial = device.outside.get(0);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
	}

	@Test
	public void detailHidesEmptyContentAndEmptyPhone() {
		device.start(ClubDetailVC.class, entry(ClubDetailVC.class, null, "anonymous").putExtra("pkid", "c04"));
		assertTrue(device.texts().contains("读书分享会"));
		// c04 has no content, so the content label is hidden.
		assertFalse(device.texts().contains("活动内容"));
		device.start(ClubDetailVC.class, entry(ClubDetailVC.class, null, "anonymous").putExtra("pkid", "c03"));
		assertTrue(device.texts().containsAll(List.of("摄影作品展", "活动内容")));
		TextView phone = (TextView) device.current().findViewById(R.id.club_new_item_phone);
		// c03 has content but no phone, so the phone view is GONE.
		assertEquals(View.GONE, phone.getVisibility());
	}

	/** Rows of each tab's list, in the order of the pager's pages on screen or not. */
	private static List<Integer> rowsOfEachTab(ViewPager pager) {
		List<Integer> rows = new java.util.ArrayList<Integer>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView l = ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.club_list)).getRefreshableView();
			// A list without an adapter counts as 0 rows. Otherwise header and footer views are
			// left out.
			rows.add(l.getAdapter() == null ? 0 : l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount());
		}
		// Sorted ascending, so the result does not depend on which child holds which tab.
		java.util.Collections.sort(rows);
		return rows;
	}

	@Test
	public void firstTabKeepsItsRowsWhenTheSecondIsShownBeforeTheyArrive() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ClubVC club = Robolectric.buildActivity(ClubVC.class, entry(ClubVC.class, "社团活动", "anonymous")).setup().get();
		ViewPager pager = (ViewPager) club.findViewById(R.id.viewpagerLayout);
		// Switches to the second tab while both list requests are still held.
		pager.setCurrentItem(1);
		background.runAll();
		ShadowLooper.idleMainLooper();
		// Once the replies run, the lists hold 3 and 10 rows, so the first tab's reply still
		// reached its own list.
		assertEquals(List.of(3, 10), rowsOfEachTab(pager));
	}

	@Test
	public void phoneBeforeTheDetailArrivesToastsInsteadOfCrashing() {
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // the detail is still on its way
		ClubDetailVC detail = Robolectric.buildActivity(ClubDetailVC.class,
				entry(ClubDetailVC.class, null, "anonymous").putExtra("pkid", "c01")).setup().get();
		// Tapping the phone before the detail has loaded shows a toast instead of failing.
		detail.findViewById(R.id.club_new_item_phone).performClick();
		assertEquals("该学生没有电话号码！", ShadowToast.getTextOfLatestToast());
	}
}
