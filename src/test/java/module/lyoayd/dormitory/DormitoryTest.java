/*
 * Drives the dormitory search flow. It covers the filter screen's three linked wheels (campus,
 * building, room), the paged result list, and the record screen with its photo, roommates and call
 * button. The helpers open the filter screen or a record by student number, and read a filter's
 * text colour or a photo's bitmap width. Two tests change the shared Constants.BASE_URL or the
 * task executor part way through, so requests fail or wait, and then check what the screens do.
 */
package module.lyoayd.dormitory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.widget.pullreflash.PullToRefreshListView;

import java.util.List;

import module.lyoayd.dormitory.entity.DormitoryInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testutil.AppTest;

public class DormitoryTest extends AppTest {
	/**
	 * ARGB text colours: BLACK marks a filter that shows a chosen value, HINT a filter still
	 * showing its placeholder prompt.
	 */
	private static final int BLACK = 0xff333333, HINT = 0xff999999;

	private void openFilters() {
		device.start(DormitorySerachVC.class, entry(DormitorySerachVC.class, "宿舍查询", "anonymous"));
	}

	/** Opens a filter's wheel and chooses an item. */
	private void choose(String filter, String item) {
		device.tap(filter);
		device.tap(item);
		device.tap("完成");
	}

	/**
	 * Reads the text colour of a filter label on the current screen, so the tests can tell a
	 * chosen value from a reset one.
	 */
	private int color(int id) {
		return ((TextView) device.current().findViewById(id)).getCurrentTextColor();
	}

	/**
	 * Starts the record screen directly for the given student number, with userName set as in the
	 * other entries, and skips the filter and list screens.
	 */
	private DormitoryDetailVC openDetail(String xh) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DormitoryDetailVC.class);
		intent.putExtra("userName", "anonymous");
		intent.putExtra("xh", xh);
		return device.start(DormitoryDetailVC.class, intent);
	}

	/**
	 * Width in pixels of the bitmap an ImageView holds; the cast fails unless a bitmap drawable
	 * has been set, so it only suits views expected to show a fetched photo.
	 */
	private int photoWidth(View v, int id) {
		return ((BitmapDrawable) ((ImageView) v.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void campusWheelListsCampusesAndChoosingOneResetsBuildingAndRoom() {
		openFilters();
		device.tap("请选择校区");
		assertTrue(device.texts().containsAll(List.of("选择校区", "--", "东区", "西区")));
		device.tap("东区");
		device.tap("完成");
		choose("请选择楼栋数", "1栋");
		choose("请选择房间号", "101");
		// The campus label now reads 东区, so tapping it reopens the campus wheel; choosing 西区 must
		// reset building and room to their prompts.
		choose("东区", "西区");
		assertTrue(device.texts().containsAll(List.of("西区", "请选择楼栋数", "请选择房间号")));
		assertEquals(BLACK, color(R.id.dormitory_serach_list_xiaoqu));
		assertEquals(HINT, color(R.id.dormitory_serach_list_dongshu));
		assertEquals(HINT, color(R.id.dormitory_serach_list_fangjian));
	}

	@Test
	public void buildingNeedsCampusAndRoomNeedsBuilding() {
		openFilters();
		device.tap("请选择楼栋数");
		// Each lower level refuses to open until the level above is set, with its own toast.
		assertEquals("请先填入校区", ShadowToast.getTextOfLatestToast());
		device.tap("请选择房间号");
		assertEquals("请先填入楼栋", ShadowToast.getTextOfLatestToast());
		choose("请选择校区", "东区");
		device.tap("请选择楼栋数");
		assertTrue(device.texts().containsAll(List.of("选择栋数", "1栋", "2栋")));
		// The building wheel depends on the chosen campus: 5栋 is not offered for 东区.
		assertTrue(!device.texts().contains("5栋"));
		device.tap("1栋");
		device.tap("完成");
		choose("请选择房间号", "102");
		assertTrue(device.texts().containsAll(List.of("东区", "1栋", "102")));
		assertEquals(BLACK, color(R.id.dormitory_serach_list_fangjian));
		// "--" clears that level and the ones below
		choose("1栋", "--");
		assertTrue(device.texts().containsAll(List.of("东区", "请选择楼栋数", "请选择房间号")));
		assertEquals(HINT, color(R.id.dormitory_serach_list_dongshu));
	}

	@Test
	public void searchPagesDownAndUpAndEmptyShowsNoData() {
		openFilters();
		device.tap("查询");
		// Searching with no filter and no keyword is refused with a toast.
		assertEquals("请填入筛选条件", ShadowToast.getTextOfLatestToast());
		choose("请选择校区", "东区");
		device.tap("查询");
		assertEquals(DormitorySerachListVC.class, device.current().getClass());
		ListView list = ((PullToRefreshListView) device.current().findViewById(R.id.dormitory_listview)).getRefreshableView();
		// A page holds 10 rows, so the first request fills exactly ten.
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(device.texts().containsAll(List.of("张伟", "2023", "20230001", "东区1栋101")));
		// pull up at the end of the list: page 2 is added
		for (int i = 0; i < 6 && list.getAdapter().getCount() == 10; i++) {
			device.swipe("up");
		}
		// 12 = 10 rows from page 1 plus 2 from page 2, so page 2 was appended; the twelfth row,
		// index 11, is 孙悦.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("孙悦", ((DormitoryInfo) list.getAdapter().getItem(11)).getStudentName());
		// pull down at the top: page 1 again
		for (int i = 0; i < 6 && list.getAdapter().getCount() == 12; i++) {
			device.swipe("down");
		}
		// Pulling down at the top replaces the list with page 1 only, so 12 drops back to 10.
		assertEquals(10, list.getAdapter().getCount());
		device.back();
		// Back on the filter screen, a keyword that matches no one gives the 暂无数据 text, and the
		// list view is hidden.
		device.type("dormitory_serach_list_serach", "无此人");
		device.tap("查询");
		assertTrue(device.texts().contains("暂无数据"));
		assertEquals(View.GONE, device.current().findViewById(R.id.dormitory_listview).getVisibility());
	}

	@Test
	public void rowOpensRecordWithPhotoAndRoommates() {
		openFilters();
		device.type("dormitory_serach_list_serach", "周");
		device.tap("查询");
		device.tap("周杰");
		assertEquals(DormitoryDetailVC.class, device.current().getClass());
		assertTrue(device.texts().containsAll(List.of("周杰", "已入住", "20230009", "机械学院", "机械23-1班", "东区2栋", "2层201",
				"1200元/学年", "4人间", "吴琳", "已退房", "计算机学院2023年级", "徐刚", "孙悦")));
		View screen = device.current().getWindow().getDecorView();
		// 48 is the width of the photo bitmap for 周杰, so the fetched photo is in the header view.
		assertEquals(48, photoWidth(screen, R.id.user_photo));
		LinearLayout mates = (LinearLayout) screen.findViewById(R.id.dormitory_detail_info2_linear);
		// Three roommate rows in order, 吴琳, 徐刚 and 孙悦, so index 2 is 孙悦.
		assertEquals(3, mates.getChildCount());
		// 孙悦 has no picture: the default one stays
		ImageView none = (ImageView) mates.getChildAt(2).findViewById(R.id.dormitory_detail_item_photo);
		assertEquals(R.drawable.dormitory_person, shadowOf(none.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void roommateOpensTheirRecordAndCallOpensDialer() {
		openDetail("20230009");
		device.tap("吴琳");
		DormitoryDetailVC mate = (DormitoryDetailVC) device.current();
		// Tapping a roommate starts a new record screen whose xh extra is that roommate's number;
		// that record in turn lists 周杰.
		assertEquals("20230010", mate.getIntent().getStringExtra("xh"));
		assertTrue(device.texts().containsAll(List.of("吴琳", "已退房", "计算23-2班", "周杰")));
		device.tapImage("dormitory_call");
		// The last intent in device.outside must be a dial action with the number as a tel: URI.
		Intent dial = device.outside.get(device.outside.size() - 1);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000010", dial.getDataString());
	}

	@Test
	public void studentWithoutPhoneGetsToastNotDialer() {
		openDetail("20230002");
		device.tapImage("dormitory_call");
		assertEquals("该学生没有电话号码！", ShadowToast.getTextOfLatestToast());
		// Without a number, the tap gives a toast and sends no intent at all.
		assertTrue(device.outside.isEmpty());
	}

	@Test
	public void failedPullUpAsksForTheSamePageAgain() {
		openFilters();
		choose("请选择校区", "东区");
		device.tap("查询");
		ListView list = ((PullToRefreshListView) device.current().findViewById(R.id.dormitory_listview)).getRefreshableView();
		// A base URL ending in /gone makes the next page request fail; it is set back before the
		// retry so page 2 can then load.
		common.core.Constants.BASE_URL = server.baseUrl() + "/gone";
		// Scrolls until the last row is fully on screen, so the following swipe is a pull at the
		// end that asks for page 2.
		for (int i = 0; i < 6 && !(list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight()); i++) {
			device.swipe("up");
		}
		device.swipe("up"); // at the end: page 2 fails
		common.core.Constants.BASE_URL = server.baseUrl();
		// The failed request added nothing: still 10 rows.
		assertEquals(10, list.getAdapter().getCount());
		for (int i = 0; i < 6 && list.getAdapter().getCount() == 10; i++) {
			device.swipe("up");
		}
		// The retry brings 12 rows, so the same page 2 was asked for again rather than a later
		// page.
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void callBeforeTheRecordArrivesToastsInsteadOfCrashing() {
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // the record is still on its way
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DormitoryDetailVC.class);
		intent.putExtra("userName", "anonymous");
		intent.putExtra("xh", "20230009");
		// setup() runs create, start and resume while the queued record request never runs, so the
		// call button is clicked with no record loaded.
		DormitoryDetailVC screen = Robolectric.buildActivity(DormitoryDetailVC.class, intent).setup().get();
		screen.findViewById(R.id.dormitory_call).performClick();
		// With no record, the tap gives the same no-number toast as a student without a phone.
		assertEquals("该学生没有电话号码！", ShadowToast.getTextOfLatestToast());
	}
}
