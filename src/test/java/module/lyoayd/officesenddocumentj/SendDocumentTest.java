/*
 * Exercises the sent-document module: the paged list, the detail screen opened from the list or
 * from a message, read marks kept on the server, downloading and then opening the main file and
 * attachments, and the data layer's public calls. Each test first points Constants.ATTMENT_PATH at
 * its own temporary folder, so a file saved by one test never counts as already downloaded in
 * another. The helpers count list rows without footers, read a row's isread flag from the server
 * table, and load the bytes the server sends for a file, so saved files can be compared with them.
 */
package module.lyoayd.officesenddocumentj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.pelnevel.android.lyyd.app.R;

import org.apache.http.NameValuePair;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import common.core.Constants;
import common.util.DownLoadAsyncTask;
import common.util.DownloadDialog;
import common.widget.pullreflash.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.data.OfficeDocumentBLImpl;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;
import module.lyoayd.officesenddocumentj.entity.OfficeDocumentType;
import testutil.AppTest;

public class SendDocumentTest extends AppTest {
	/**
	 * Title of the first listed document; DOC is its main file and PDF one of its attachments.
	 */
	private static final String FIRST = "关于举办2026年秋季运动会的通知";
	private static final String DOC = "校发〔2026〕12号.doc";
	private static final String PDF = "运动会日程安排.pdf";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void freshAttachmentFolder() {
		// ATTMENT_PATH is a shared static field; setting it before every test keeps all saved
		// files inside this test's folder.
		Constants.ATTMENT_PATH = folder.getRoot().getAbsolutePath();
	}

	private void openList() {
		device.start(OfficeDocumentListVC.class, entry(OfficeDocumentListVC.class, "发文", "anonymous"));
	}

	private int rows() {
		ListView list = ((PullToRefreshListView) device.current().findViewById(R.id.oa_send_document_list)).getRefreshableView();
		// The list count includes footer views such as the load-more row; subtracting them leaves
		// document rows only.
		return list.getCount() - list.getFooterViewsCount();
	}

	private String isread(int row) {
		// Reads the flag from the server's own table, so a test sees what opening a document
		// changed on the server.
		return server.tables("jlyoa_send_document").getJSONArray("docs").getJSONObject(row).getString("isread");
	}

	private byte[] served(String name) throws Exception {
		// Bytes of the file as the server sends it, used as the expected content of a saved
		// download.
		return Files.readAllBytes(new File("stubs/data/files/jlyoa_send_document/" + name).toPath());
	}

	@Test
	public void screenClosedDuringFirstLoadClosesItsLoadingDialog() {
		PausedExecutorService requests = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(requests); // the reply comes only when the test lets it
		// setup() creates, starts and resumes the screen while the first list request stays
		// queued, so the loading dialog remains up.
		ActivityController<OfficeDocumentListVC> screen = Robolectric.buildActivity(OfficeDocumentListVC.class,
				entry(OfficeDocumentListVC.class, "发文", "anonymous")).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Destroying the screen before the reply must dismiss the dialog it opened.
		screen.destroy();
		assertFalse(loading.isShowing());
		// Running the queued request afterwards hands the late reply to a destroyed screen; the
		// test passes as long as nothing throws.
		requests.runAll();
		device.idle();
	}

	@Test
	public void browsesSentDocumentsPageByPage() {
		openList();
		assertTrue(device.texts().containsAll(List.of("发文", FIRST, "校发〔2026〕12号", "2026-11-28")));
		// Read documents are drawn grey and unread ones in another colour; 关于调整冬季作息时间的通知 is read
		// and FIRST is not.
		assertEquals(Color.GRAY, device.find("关于调整冬季作息时间的通知").getCurrentTextColor());
		assertTrue(device.find(FIRST).getCurrentTextColor() != Color.GRAY);
		// Page 1 holds 10 rows; after three swipes page 2 adds 2 more, giving 12.
		assertEquals(10, rows());
		for (int i = 0; i < 3; i++) {
			device.swipe("up"); // to the end of page 1, then the next page loads
		}
		assertEquals(12, rows());
		assertTrue(device.texts().contains("关于启用新版公文系统的通知"));
	}

	@Test
	public void opensDocumentFromListAndGoesBackToTheList() {
		openList();
		device.tap(FIRST);
		assertTrue(device.current() instanceof OfficeDocumentDetailVC);
		assertTrue(device.texts().containsAll(List.of(DOC, PDF, "报名汇总表.xls")));
		// 签发单.txt is not listed when the detail comes from the list, though it is when the detail
		// comes from a message.
		assertFalse(device.texts().contains("签发单.txt"));
		ImageView icon = (ImageView) ((View) device.find(PDF).getParent()).findViewById(R.id.attment_icon);
		// The attachment icon follows the file type: a .pdf name gets pdf_icon.
		assertEquals(R.drawable.pdf_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		device.back();
		assertTrue(device.current() instanceof OfficeDocumentListVC);
		assertTrue(device.texts().containsAll(List.of("发文", FIRST)));
	}

	@Test
	public void opensDocumentFromMessageThroughGetDetail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeDocumentDetailVC.class);
		intent.putExtra("Is_FromMsg", "true");
		intent.putExtra("xlh", "s12");
		intent.putExtra("userName", "anonymous");
		device.start(OfficeDocumentDetailVC.class, intent);
		// Opened from a message, the screen fetches the detail by its xlh, and the list of files
		// includes 签发单.txt.
		assertTrue(device.texts().containsAll(List.of(DOC, PDF, "报名汇总表.xls", "签发单.txt")));
		// s12 is row 0 of the server table, which this opening marks read.
		assertEquals("1", isread(0));
	}

	@Test
	public void unknownDocumentFromMessageShowsTheServiceError() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeDocumentDetailVC.class);
		intent.putExtra("Is_FromMsg", "true");
		intent.putExtra("xlh", "s99");
		intent.putExtra("userName", "anonymous");
		device.start(OfficeDocumentDetailVC.class, intent);
		// An unknown xlh gives the server's message as a toast and the service error text on the
		// screen.
		assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(device.texts().contains("服务器错误，请稍后再试"));
	}

	@Test
	public void openingMarksTheDocumentRead() {
		// Row 2 starts unread; opening it from the list marks only that row, and row 0 stays at 0.
		assertEquals("0", isread(2));
		openList();
		device.tap("关于开展校园安全大检查的通知");
		assertEquals("1", isread(2));
		assertEquals("0", isread(0));
	}

	@Test
	public void downloadsThenOpensTheMainDocument() throws Exception {
		openList();
		device.tap(FIRST);
		device.tap(DOC);
		// A file not yet in the folder asks to be downloaded, naming the file.
		assertTrue(device.texts().contains("下载 " + DOC));
		device.tap("确定");
		// Confirming shows a DownloadDialog; by the next line the file is in the test folder.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownloadDialog));
		File saved = new File(folder.getRoot(), DOC);
		// Compared as UTF-8 text with the served doc12.doc.
		assertEquals(new String(served("doc12.doc"), "UTF-8"), new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		ImageView mark = (ImageView) device.current().findViewById(R.id.download_img);
		// The main file's mark moves from downloading_icon, its state before download, to
		// finish_icon.
		assertEquals(R.drawable.finish_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
		// Back closes the download dialog, not the detail screen.
		device.back();
		device.tap(DOC);
		// With the file present, a tap opens it directly: no dialog, and a VIEW intent with the
		// msword type and the saved path.
		assertNull(device.dialog());
		assertEquals(Intent.ACTION_VIEW, device.outside().getAction());
		assertEquals("application/msword", device.outside().getType());
		assertEquals(saved.getAbsolutePath(), device.outside().getData().getPath());
	}

	@Test
	public void downloadsThenOpensAnAttachment() throws Exception {
		openList();
		device.tap(FIRST);
		View op = ((View) device.find(PDF).getParent()).findViewById(R.id.attment_op_icon);
		// An attachment not yet saved shows downloading_icon; after the download it shows
		// downloaded_icon.
		assertEquals(R.drawable.downloading_icon, shadowOf(op.getBackground()).getCreatedFromResId());
		device.tap(PDF);
		device.tap("确定");
		File saved = new File(folder.getRoot(), PDF);
		// a real PDF: its bytes hold "/FlateDecode", which is not the server's JSON error reply
		assertTrue(new String(served("schedule.pdf"), "ISO-8859-1").contains("FlateDecode"));
		assertArrayEquals(served("schedule.pdf"), Files.readAllBytes(saved.toPath()));
		assertEquals(R.drawable.downloaded_icon, shadowOf(op.getBackground()).getCreatedFromResId());
		device.back();
		device.tap(PDF);
		// The saved PDF is opened with type application/pdf from its path in the test folder.
		assertEquals("application/pdf", device.outside().getType());
		assertEquals(saved.getAbsolutePath(), device.outside().getData().getPath());
	}

	@Test
	public void missingMainFileIsReportedAndLeftUnmarked() {
		openList();
		device.tap("关于调整冬季作息时间的通知");
		device.tap("校发〔2026〕11号.doc");
		device.tap("确定");
		// The server holds no main file for this document: a toast, no saved file, and the mark
		// stays downloading_icon.
		assertEquals("附件不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(folder.getRoot(), "校发〔2026〕11号.doc").exists());
		ImageView mark = (ImageView) device.current().findViewById(R.id.download_img);
		assertEquals(R.drawable.downloading_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
	}

	/** A .doc written as RTF starts with '{' and holds "code", yet is a file; a short {"success":false} reply is an error. */
	@Test
	public void rtfMainFileIsSavedAndSuccessFalseReplyIsNot() throws Exception {
		JSONArray docs = server.tables("jlyoa_send_document").getJSONArray("docs");
		// Row 0's main file now comes from an RTF file and row 1's from an address that returns an
		// error reply.
		docs.getJSONObject(0).put("nr", "{BASE_URL}/files/jlyoa_send_document/doc12.rtf");
		docs.getJSONObject(1).put("nr", "{BASE_URL}/files/jlyoa_send_document/removed.doc");
		openList();
		device.tap(FIRST);
		device.tap(DOC);
		device.tap("确定");
		// The RTF is saved byte for byte even though it begins with '{' like a JSON reply.
		assertArrayEquals(served("doc12.rtf"), Files.readAllBytes(new File(folder.getRoot(), DOC).toPath()));
		device.back(); // the download dialog
		// Back to the list, so the second document can be opened.
		device.back();
		device.tap("关于调整冬季作息时间的通知");
		device.tap("校发〔2026〕11号.doc");
		device.tap("确定");
		// The error reply for row 1 gives the missing-file toast and leaves nothing saved.
		assertEquals("附件不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(folder.getRoot(), "校发〔2026〕11号.doc").exists());
	}

	/** A task built with a handler tells it the address and the saved path (what 889). */
	@Test
	public void handlerHearsOfTheSavedFile() {
		openList();
		List<Bundle> heard = new ArrayList<Bundle>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only messages with what 889 are kept; each carries a Bundle as obj.
				if (msg.what == 889) {
					heard.add((Bundle) msg.obj);
				}
			}
		};
		String url = server.baseUrl() + "/files/jlyoa_send_document/sign.txt";
		// The file is saved under ATTMENT_PATH, not under the "/" passed to the constructor, as
		// the last assertion shows.
		new DownLoadAsyncTask(device.current(), "/", handler).execute(url, "签发单.txt", new ArrayList<NameValuePair>());
		device.idle();
		// Exactly one report, with the requested URL as fileUrl and the saved file's path as
		// filePath.
		assertEquals(1, heard.size());
		assertEquals(url, heard.get(0).getString("fileUrl"));
		assertEquals(new File(folder.getRoot(), "签发单.txt"), new File(heard.get(0).getString("filePath")));
	}

	@Test
	public void publicCallsTypesTitleSearchAndUnreadCount() {
		// Built with a null handler; these calls hand their results straight back to the caller.
		OfficeDocumentBLImpl bl = new OfficeDocumentBLImpl(null, RuntimeEnvironment.getApplication());
		List<OfficeDocumentType> types = bl.getTypeList(new HashMap<String, Object>());
		assertEquals(2, types.size());
		assertEquals("校办发", types.get(1).getMc());
		Map<String, Object> key = new HashMap<String, Object>();
		key.put("key", "考试");
		List<OfficeDocument> found = bl.getListByKey(key);
		assertEquals(1, found.size());
		assertEquals("关于做好期末考试工作的通知", found.get(0).getTitle());
		assertEquals("校发〔2026〕9号", found.get(0).getDocumentNum());
		assertEquals("1", found.get(0).getIsread());
		// The unread count over all documents is 10.
		assertEquals(Integer.valueOf(10), bl.getUnreadCount(new HashMap<String, Object>()));
	}
}
