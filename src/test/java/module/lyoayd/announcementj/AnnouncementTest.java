/*
 * UI and service tests for announcements: the list by type with paging and per-row styling, the
 * detail with its web body and attachments, and downloading an attachment and then opening it.
 * Closing the list while its first request is still held must close the loading dialog. The
 * business-layer search and count calls are tested directly. Every test starts by emptying the
 * download directory, so a file saved by one test cannot change an attachment's state in another.
 */
package module.lyoayd.announcementj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import common.module.download.DownloadManager;
import common.widget.pullreflash.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.data.AnnouncementBLImpl;
import module.lyoayd.announcementj.entity.Announcement;
import testutil.AppTest;

public class AnnouncementTest extends AppTest {
	/**
	 * The title of the first row of the first type, which the detail tests open.
	 */
	private static final String FIRST = "关于2026年元旦放假安排的公告";

	@Before
	public void emptyDownloadDir() {
		// Deletes only the files at the top level of the download directory. listFiles gives null
		// when the directory is missing, and the loop guards against that.
		File[] old = new DownloadManager(null).getDownloadDir().listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
	}

	private void openList() {
		device.start(AnnouncementListVC.class, entry(AnnouncementListVC.class, "通知公告", "anonymous"));
	}

	private int rows() {
		ListView list = ((PullToRefreshListView) device.current().findViewById(R.id.announcement_list)).getRefreshableView();
		// Leaves out footer views so the loading footer is not counted as an announcement.
		return list.getCount() - list.getFooterViewsCount();
	}

	private View row(String title) {
		// The row is taken to be two parents above its title text view.
		return (View) device.find(title).getParent().getParent();
	}

	@Test
	public void screenClosedDuringFirstLoadClosesItsLoadingDialog() {
		// This executor holds every AsyncTask until runAll is called.
		PausedExecutorService requests = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(requests); // the reply comes only when the test lets it
		ActivityController<AnnouncementListVC> screen = Robolectric.buildActivity(AnnouncementListVC.class,
				entry(AnnouncementListVC.class, "通知公告", "anonymous")).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Destroying the screen while its request is held must dismiss the loading dialog.
		screen.destroy();
		assertFalse(loading.isShowing());
		// Releasing the held request after the destroy lets its reply reach a closed screen; the
		// test passes only if that raises nothing.
		requests.runAll();
		device.idle();
	}

	@Test
	public void listsAnnouncementsOfATypePageByPage() {
		openList();
		assertTrue(device.texts().containsAll(List.of("通知公告", "学校公告", "部门公告", FIRST, "校长办公室", "2026-12-20")));
		assertEquals(View.VISIBLE, row(FIRST).findViewById(R.id.tip_img).getVisibility());
		// The tip image shows on the first announcement and is hidden on the library one.
		assertEquals(View.GONE, row("关于图书馆开放时间调整的公告").findViewById(R.id.tip_img).getVisibility());
		// Rows are drawn in different colours: this one grey #999999, the first one black.
		assertEquals(Color.parseColor("#999999"), device.find("关于校园网络升级维护的公告").getCurrentTextColor());
		assertEquals(Color.BLACK, device.find(FIRST).getCurrentTextColor());
		assertEquals(10, rows());
		for (int i = 0; i < 4; i++) {
			device.swipe("up"); // to the end of page 1, the next page loads, then to its end
		}
		// The second page adds 2 rows to the first page's 10.
		assertEquals(12, rows());
		assertTrue(device.texts().contains("关于校医院门诊时间的公告"));

		device.tap("部门公告");
		// Tapping the other type's tab reloads the list with that type's 3 announcements.
		assertEquals(3, rows());
		assertTrue(device.texts().containsAll(List.of("关于计算机学院实验室开放的公告", "计算机学院", "2026-12-15")));
	}

	@Test
	public void opensAnAnnouncement() {
		openList();
		device.tap(FIRST);
		assertTrue(device.current() instanceof AnnouncementDetailVC);
		assertTrue(device.texts().containsAll(List.of(FIRST, "校长办公室", "发布时间：2026-12-20 09:30:00", "放假安排表", "值班表")));
		WebView body = (WebView) device.current().findViewById(R.id.webview);
		// The body is loaded into the WebView as data with a base URL, not fetched from a link.
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("2026年元旦放假安排，具体事项如下"));
		View op = ((View) device.find("值班表").getParent()).findViewById(R.id.attment_op_icon);
		// Before any download, the attachment shows the download button icon.
		assertEquals(R.drawable.app_download_btn, shadowOf(op.getBackground()).getCreatedFromResId());
	}

	@Test
	public void downloadsThenOpensAnAttachment() throws Exception {
		openList();
		device.tap(FIRST);
		device.tap("值班表");
		assertTrue(device.texts().contains("下载 值班表"));
		// Tapping the attachment first asks for confirmation; "确定" starts the download.
		device.tap("确定");
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// The file is saved under the attachment's name plus .xlsx, and its content must match the
		// stub file byte for byte as text.
		File saved = new File(new DownloadManager(null).getDownloadDir(), "值班表.xlsx");
		assertEquals(new String(Files.readAllBytes(new File("stubs/data/files/jlyoa_announcement/duty.xlsx").toPath()), "UTF-8"),
				new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		// After the download an ACTION_VIEW intent opens the saved file by its absolute path.
		Intent view = device.outside();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(saved.getAbsolutePath(), view.getData().getPath());
		View op = ((View) device.find("值班表").getParent()).findViewById(R.id.attment_op_icon);
		// Once downloaded, the attachment's icon changes to app_exit_btn.
		assertEquals(R.drawable.app_exit_btn, shadowOf(op.getBackground()).getCreatedFromResId());
	}

	@Test
	public void publicCallsTitleSearchAndCounts() {
		AnnouncementBLImpl bl = new AnnouncementBLImpl(null, RuntimeEnvironment.getApplication());
		Map<String, Object> search = new HashMap<String, Object>();
		search.put("key", "开放");
		List<Announcement> found = bl.getListByTitle(search);
		// The key "开放" matches 4 titles, led by the library one.
		assertEquals(4, found.size());
		assertEquals("关于图书馆开放时间调整的公告", found.get(0).getBt());
		assertEquals("图书馆", found.get(0).getBmmc());
		assertEquals(4, bl.getTitleCount(search));
		search.put("lxdm", "2");
		// Adding lxdm "2" narrows the same search count from 4 to 1.
		assertEquals(1, bl.getTitleCount(search));
		// With empty parameters the unread count is 13.
		assertEquals(13, bl.getUnreadCount(new HashMap<String, Object>()));
	}
}
