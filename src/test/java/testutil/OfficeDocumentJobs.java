/*
 * Each subclass names one module's list screen, its server table and its document names, and
 * inherits every test here. The tests move through the list, a document's detail, the full-screen
 * picture and the download flow using Device, then check the screen, the server data and the files
 * saved on disk. The download directory is emptied before each test, so a file found there must
 * come from the current test.
 */
package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.module.download.DownloadManager;
import common.util.DownloadDialog;
import common.widget.ImageWebView.ShowWebImageActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The jobs every office-document module shares (list page by page, open a document, view its
 * picture, download and open an attachment), run on one module's screens with its stub data: the
 * first document has a picture in its body and two attachments (a .pdf, then another type).
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public abstract class OfficeDocumentJobs extends AppTest {
	/**
	 * The module's list Activity; it is opened with names()[0] as its module name.
	 */
	protected abstract Class<? extends Activity> listScreen();

	/**
	 * The server table name, which also names the module's folder under files in the picture
	 * address.
	 */
	protected abstract String moduleId();

	/** Tile name, title and number of the newest document, title of the oldest (page 2). */
	protected abstract String[] names();

	/** Name of the first document's .pdf attachment. */
	protected abstract String pdfName();

	/**
	 * listFiles returns null when the directory does not exist, and the loop then does nothing.
	 */
	@Before
	public void emptyDownloadDir() {
		File[] old = new DownloadManager(null).getDownloadDir().listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
	}

	protected void openList() {
		device.start(listScreen(), entry(listScreen(), names()[0], "anonymous"));
	}

	protected void openFirst() {
		openList();
		device.tap(names()[1]);
	}

	/**
	 * Depth-first, checking the view itself before its children in child order, and returning the
	 * first match or null.
	 */
	private static <T extends View> T find(View v, Class<T> cls) {
		if (cls.isInstance(v)) {
			return cls.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), cls);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private int rows() {
		ListView list = find(device.current().getWindow().getDecorView(), ListView.class);
		// Footers such as load-more are not documents, so they are subtracted from the adapter
		// count.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private View attachmentRow(String name) {
		// The name's parent view is the attachment row, which also holds the type icon and the
		// action icon.
		return (View) device.find(name).getParent();
	}

	@Test
	public void browsesListPageByPage() {
		openList();
		assertTrue(device.texts().containsAll(java.util.List.of(names()[0], names()[1], names()[2], "2026-11-28")));
		// Page 1 holds 10 documents; one swipe loads page 2 and adds 2, and another swipe brings
		// the oldest, names()[3], into view.
		assertEquals(10, rows());
		device.swipe("up");
		assertEquals(12, rows());
		device.swipe("up");
		assertNotNull(device.find(names()[3]));
		// The first swipes reach the top, and the last one pulls down to refresh, leaving only
		// page 1.
		for (int i = 0; i < 3; i++) {
			device.swipe("down"); // back to the top, then pull down: page 1 again
		}
		assertEquals(10, rows());
	}

	@Test
	public void screenClosedDuringFirstLoadClosesItsLoadingDialog() {
		PausedExecutorService requests = new PausedExecutorService();
		// The request runs only at runAll, so the screen can be destroyed while its loading dialog
		// still shows.
		ShadowPausedAsyncTask.overrideExecutor(requests); // the reply comes only when the test lets it
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(listScreen(),
				entry(listScreen(), names()[0], "anonymous")).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		screen.destroy(); // e.g. turned before the reply came
		assertFalse(loading.isShowing());
		// The late reply runs after the screen is gone, and idle must then finish without an
		// error.
		requests.runAll();
		device.idle(); // the late reply finds the screen gone
	}

	@Test
	public void emptyListShowsNoData() {
		// Clearing the seeded docs makes the server return an empty list.
		server.tables(moduleId()).getJSONArray("docs").clear();
		openList();
		assertTrue(device.texts().contains("暂无数据"));
	}

	@Test
	public void opensDocumentWithBodyAndAttachments() {
		openFirst();
		assertTrue(device.texts().containsAll(java.util.List.of(names()[1], names()[2], pdfName())));
		WebView body = find(device.current().getWindow().getDecorView(), WebView.class);
		// The body HTML is loaded with loadDataWithBaseURL, so the shadow keeps its text for this
		// check.
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>各单位：</p>"));
		ImageView icon = (ImageView) attachmentRow(pdfName()).findViewById(R.id.attment_icon);
		assertEquals(R.drawable.attachment_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
		View op = attachmentRow(pdfName()).findViewById(R.id.attment_op_icon);
		// Before any download, the action icon shows the download button.
		assertEquals(R.drawable.app_download_btn, shadowOf(op.getBackground()).getCreatedFromResId());
	}

	@Test
	public void tappedPictureShowsFullScreen() throws Exception {
		openFirst();
		// The object is registered under the name imagelistner; only methods marked
		// @JavascriptInterface can be called from a page's script.
		Object bridge = shadowOf(find(device.current().getWindow().getDecorView(), WebView.class)).getJavascriptInterface("imagelistner");
		// a page's script reaches only annotated methods
		assertNotNull(bridge.getClass().getMethod("openImage", String.class).getAnnotation(android.webkit.JavascriptInterface.class));
		// {img} becomes the src of the body's first img tag, and the picture screen gets that
		// address in its "image" extra.
		device.js("imagelistner", "openImage", "{img}");
		Activity shown = device.current();
		assertTrue(shown instanceof ShowWebImageActivity);
		assertTrue(shown.getIntent().getStringExtra("image").endsWith("/files/" + moduleId() + "/picture.png"));
		assertNotNull(((ImageView) shown.findViewById(R.id.show_webimage_imageview)).getDrawable());
	}

	@Test
	public void downloadsAttachmentThenOpensIt() throws Exception {
		openFirst();
		device.tap(pdfName());
		assertTrue(device.texts().contains("下载 " + pdfName()));
		// Confirming starts the download, which shows a DownloadDialog and ends with the 下载完成
		// toast.
		device.tap("确定");
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownloadDialog));
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		File saved = new File(new DownloadManager(null).getDownloadDir(), pdfName() + ".pdf");
		String served = server.tables(moduleId()).getJSONArray("docs").getJSONObject(0).getJSONArray("fj").getJSONObject(0).getString("fjdz");
		// Takes the path after "/files/" in the served address (7 characters), reads that file
		// from stubs/data/files, and checks that the saved copy has the same content.
		assertEquals(new String(Files.readAllBytes(new File("stubs/data/files/" + served.substring(served.indexOf("/files/") + 7)).toPath()),
				StandardCharsets.UTF_8), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		View op = attachmentRow(pdfName()).findViewById(R.id.attment_op_icon);
		// After the download the action icon switches to app_exit_btn.
		assertEquals(R.drawable.app_exit_btn, shadowOf(op.getBackground()).getCreatedFromResId());
		Intent view = device.outside();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(saved.getAbsolutePath(), view.getData().getPath());

		// The file now exists, so a second tap opens it directly, with no confirm dialog, and
		// sends a new view intent.
		device.tap(pdfName());
		assertNull(device.dialog());
		assertNotSame(view, device.outside());
		assertEquals(saved.getAbsolutePath(), device.outside().getData().getPath());
	}

	@Test
	public void attachmentWithSlashInItsNameDownloadsThenOpens() {
		String name = "2026/2027" + pdfName();
		server.tables(moduleId()).getJSONArray("docs").getJSONObject(0).getJSONArray("fj").getJSONObject(0).put("fjmc", name);
		openFirst();
		device.tap(name);
		device.tap("确定");
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// The slash cannot appear in a file name, so it is saved as "_": "2026/2027" + name
		// becomes "2026_2027" + name + ".pdf".
		File saved = new File(new DownloadManager(null).getDownloadDir(), "2026_2027" + pdfName() + ".pdf");
		assertEquals(saved.getAbsolutePath(), device.outside().getData().getPath());
		assertEquals("application/pdf", device.outside().getType());
		// A second tap shows no dialog, so the app finds the saved file under its replaced name.
		device.tap(name);
		assertNull(device.dialog());
	}
}
