/*
 * Runs the shared OfficeDocumentJobs tests against the educationalNotice list screen, supplying
 * its module id, the texts to look for and the PDF attachment name. It also adds one test where an
 * attachment download fails.
 */
package module.lyoayd.educationalNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import common.module.download.DownloadManager;

import java.io.File;

import testutil.OfficeDocumentJobs;

public class OfficeDocumentTest extends OfficeDocumentJobs {
	protected Class<? extends Activity> listScreen() {
		return OfficeDocumentListVC.class;
	}

	protected String moduleId() {
		return "educationalNotice";
	}

	protected String[] names() {
		return new String[] { "教务通知公告", "关于2026-2027学年第一学期期末考试安排的通知", "教务处〔2026〕12号", "关于开展读书月活动的通知" };
	}

	protected String pdfName() {
		return "期末考试安排表";
	}

	@Test
	public void failedDownloadSaysSoAndKeepsDownloadIcon() {
		// Rewrites the first document's first attachment address to a file name the server does
		// not hold, so its download fails.
		server.tables(moduleId()).getJSONArray("docs").getJSONObject(0).getJSONArray("fj").getJSONObject(0)
				.put("fjdz", "{BASE_URL}/files/educationalNotice/gone.pdf");
		openFirst();
		device.tap(pdfName());
		device.tap("确定");
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		// No file named after the attachment may be left in the download directory.
		assertFalse(new File(new DownloadManager(null).getDownloadDir(), pdfName() + ".pdf").exists());
		View op = ((View) device.find(pdfName()).getParent()).findViewById(R.id.attment_op_icon);
		// The row's action icon is still app_download_btn, so the attachment can be tried again.
		assertEquals(R.drawable.app_download_btn, shadowOf(op.getBackground()).getCreatedFromResId());
	}
}
