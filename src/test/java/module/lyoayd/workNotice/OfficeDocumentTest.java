/*
 * Runs the shared OfficeDocumentJobs tests against the work-notice list screen, handing them the
 * screen class, module id, texts and attachment name through the overridden methods. It also calls
 * the business layer directly to check the type list and title search. A last test makes an
 * attachment download fail and checks the toast and the icon.
 */
package module.lyoayd.workNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelnevel.android.lyyd.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.data.OfficeDocumentBLImpl;
import module.lyoayd.workNotice.entity.OfficeDocument;
import module.lyoayd.workNotice.entity.OfficeDocumentType;
import testutil.OfficeDocumentJobs;

public class OfficeDocumentTest extends OfficeDocumentJobs {
	protected Class<? extends Activity> listScreen() {
		return OfficeDocumentListVC.class;
	}

	protected String moduleId() {
		return "workNotice";
	}

	protected String[] names() {
		// The texts that the shared jobs look for on the work-notice screens.
		return new String[] { "工作通知", "关于召开2026年度工作总结大会的通知", "工作〔2026〕12号", "关于做好期末考试监考工作的通知" };
	}

	protected String pdfName() {
		return "会议议程";
	}

	private OfficeDocumentBLImpl bl() {
		// Each call builds a new business object on a main-looper handler; its calls return
		// results directly to the test.
		return new OfficeDocumentBLImpl(new Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication());
	}

	@Test
	public void listsDocumentTypes() {
		// An empty map asks for every type; the stub holds 2, first code "1".
		List<OfficeDocumentType> types = bl().getTypeList(new HashMap<String, Object>());
		assertEquals(2, types.size());
		assertEquals("1", types.get(0).getDm());
		assertEquals("行政通知", types.get(0).getMc());
	}

	@Test
	public void searchesByTitle() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", "监考");
		// The key matches titles: only one document has 监考 in it.
		List<OfficeDocument> found = bl().getListByKey(params);
		assertEquals(1, found.size());
		assertEquals("工作〔2026〕1号", found.get(0).getFwzh());
		assertTrue(found.get(0).getNr().contains("监考"));
		// A key that matches nothing gives an empty list, not null.
		params.put("key", "没有这个标题");
		assertTrue(bl().getListByKey(params).isEmpty());
	}

	@Test
	public void failedDownloadSaysSoAndKeepsDownloadIcon() {
		// Before the screen opens, the first document's first attachment is pointed at a file the
		// server lacks, so the download fails.
		server.tables(moduleId()).getJSONArray("docs").getJSONObject(0).getJSONArray("fj").getJSONObject(0)
				.put("fjdz", "{BASE_URL}/files/workNotice/gone.pdf");
		openFirst();
		device.tap(pdfName());
		// Tapping the attachment asks first; 确定 starts the download.
		device.tap("确定");
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		// The status icon sits in the same row as the attachment's name, so it is found through
		// the name's parent.
		View op = ((View) device.find(pdfName()).getParent()).findViewById(R.id.attment_op_icon);
		// After the failure the icon keeps its download picture.
		assertEquals(R.drawable.app_download_btn, shadowOf(op.getBackground()).getCreatedFromResId());
	}
}
