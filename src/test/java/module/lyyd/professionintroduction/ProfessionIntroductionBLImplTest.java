/*
 * Tests the major-introduction business layer directly: the list call returns summaries without
 * the full text, and the detail call, keyed by the serial number xlh, returns one major with its
 * college and full text.
 */
package module.lyyd.professionintroduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class ProfessionIntroductionBLImplTest extends AppTest {

	private final ProfessionIntroductionBLImpl service = new ProfessionIntroductionBLImpl(null, RuntimeEnvironment.getApplication());

	@Test
	public void listsMajorsWithoutFullText() {
		List<ProfessionIntroduction> list = service.getProfessionIntroductionList(new HashMap<String, Object>());
		assertEquals(2, list.size());
		assertEquals("软件工程", list.get(0).getZymc());
		assertEquals("四年", list.get(0).getXz());
		// The list leaves nr unset, so only the detail call below fills in the full text.
		assertNull(list.get(0).getNr());
	}

	@Test
	public void detailCarriesFullText() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("xlh", "2");
		ProfessionIntroduction major = service.getProfessionIntroductionDetail(params);
		assertEquals("会计学", major.getZymc());
		assertEquals("经济管理学院", major.getXy());
		assertEquals("主要课程：基础会计、财务管理、审计学。", major.getNr());
	}
}
