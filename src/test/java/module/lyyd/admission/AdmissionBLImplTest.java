/*
 * Calls AdmissionBLImpl directly on stub data: a search of admitted students by a part of the
 * name, and a detail lookup by exam number.
 */
package module.lyyd.admission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class AdmissionBLImplTest extends AppTest {

	/**
	 * Built with a null first argument and the application context; its methods are called
	 * synchronously.
	 */
	private final AdmissionBLImpl service = new AdmissionBLImpl(null, RuntimeEnvironment.getApplication());

	@Test
	public void listsAdmittedStudentsByName() {
		Map<String, Object> params = new HashMap<String, Object>();
		// 王 matches two students, listed with 王小明 first.
		params.put("xm", "王");
		List<AdmissionInfo> list = service.getAdmissionList(params);
		assertEquals(2, list.size());
		assertEquals("王小明", list.get(0).getXm());
		assertEquals("软件工程", list.get(0).getZy());
		assertEquals("计算机科学与技术", list.get(1).getZy());
	}

	@Test
	public void detailByExamNumberOrNullWhenUnknown() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ksh", "26110102");
		AdmissionInfo info = service.getAdmissionDetail(params);
		assertEquals("李小红", info.getXm());
		assertEquals("会计2602", info.getBj());
		assertEquals("2026-09-02", info.getBdsj());
		params.put("ksh", "0");
		// An unknown exam number gives null rather than an empty record.
		assertNull(service.getAdmissionDetail(params));
	}
}
