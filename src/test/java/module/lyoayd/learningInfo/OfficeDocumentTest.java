/*
 * Runs the shared OfficeDocumentJobs tests against the learningInfo list screen. It also calls the
 * module's data layer directly to list document types and to search by a title keyword, and checks
 * the returned entities field by field.
 */
package module.lyoayd.learningInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.learningInfo.data.OfficeDocumentBLImpl;
import module.lyoayd.learningInfo.entity.OfficeDocument;
import module.lyoayd.learningInfo.entity.OfficeDocumentType;
import testutil.OfficeDocumentJobs;

public class OfficeDocumentTest extends OfficeDocumentJobs {
	protected Class<? extends Activity> listScreen() {
		return OfficeDocumentListVC.class;
	}

	protected String moduleId() {
		return "learningInfo";
	}

	protected String[] names() {
		return new String[] { "学习信息", "教师职业道德规范学习材料", "学习〔2026〕12号", "学习资料第1期：开展读书月活动" };
	}

	protected String pdfName() {
		return "职业道德规范";
	}

	/**
	 * Builds a fresh business object for each call, with a main-looper handler and the application
	 * context; the tests read the lists it returns.
	 */
	private OfficeDocumentBLImpl bl() {
		return new OfficeDocumentBLImpl(new Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication());
	}

	@Test
	public void listsDocumentTypes() {
		List<OfficeDocumentType> types = bl().getTypeList(new HashMap<String, Object>());
		// Two types come back; the first has code 1 and name 政治学习.
		assertEquals(2, types.size());
		assertEquals("1", types.get(0).getDm());
		assertEquals("政治学习", types.get(0).getMc());
	}

	@Test
	public void searchesByTitle() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", "寒假");
		List<OfficeDocument> found = bl().getListByKey(params);
		// Only one title contains 寒假; its number, type code 1 and body come back with it.
		assertEquals(1, found.size());
		assertEquals("学习资料第10期：做好寒假放假工作", found.get(0).getBt());
		assertEquals("学习〔2026〕10号", found.get(0).getFwzh());
		assertEquals("1", found.get(0).getLxdm());
		// The body field nr holds HTML, so it starts with a paragraph tag.
		assertTrue(found.get(0).getNr().startsWith("<p>"));
	}
}
