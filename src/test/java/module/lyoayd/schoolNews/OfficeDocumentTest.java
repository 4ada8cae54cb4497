/*
 * Runs the shared OfficeDocumentJobs tests against the schoolNews list screen and adds direct
 * checks of the module's data layer. One lists the document types; the other searches by a title
 * keyword limited to one type code.
 */
package module.lyoayd.schoolNews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.schoolNews.data.OfficeDocumentBLImpl;
import module.lyoayd.schoolNews.entity.OfficeDocument;
import module.lyoayd.schoolNews.entity.OfficeDocumentType;
import testutil.OfficeDocumentJobs;

public class OfficeDocumentTest extends OfficeDocumentJobs {
	protected Class<? extends Activity> listScreen() {
		return OfficeDocumentListVC.class;
	}

	protected String moduleId() {
		return "schoolNews";
	}

	protected String[] names() {
		return new String[] { "学校新闻", "我校举行2026年秋季田径运动会", "新闻〔2026〕12号", "我校迎来建校六十周年" };
	}

	protected String pdfName() {
		return "运动会成绩册";
	}

	/**
	 * Builds a fresh business object for each call, with a main-looper handler and the application
	 * context.
	 */
	private OfficeDocumentBLImpl bl() {
		return new OfficeDocumentBLImpl(new Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication());
	}

	@Test
	public void listsDocumentTypes() {
		List<OfficeDocumentType> types = bl().getTypeList(new HashMap<String, Object>());
		assertEquals(2, types.size());
		// The second type has code 2 and name 媒体聚焦.
		assertEquals("2", types.get(1).getDm());
		assertEquals("媒体聚焦", types.get(1).getMc());
	}

	@Test
	public void searchesByTitleWithinAType() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", "我校");
		params.put("lxdm", "2");
		List<OfficeDocument> found = bl().getListByKey(params);
		// Four titles contain 我校 and have type code 2; the first comes back with its number and
		// type code.
		assertEquals(4, found.size());
		assertEquals("我校教师在省级教学比赛中获一等奖", found.get(0).getBt());
		assertEquals("新闻〔2026〕11号", found.get(0).getFwzh());
		assertEquals("2", found.get(0).getLxdm());
	}
}
