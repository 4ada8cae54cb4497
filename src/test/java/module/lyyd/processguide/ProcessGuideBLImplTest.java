/*
 * Calls the process-guide business layer directly and checks that the guide comes back as a map
 * from step number to that step's entries, keeping each entry's name and place.
 */
package module.lyyd.processguide;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class ProcessGuideBLImplTest extends AppTest {

	@Test
	public void guideIsGroupedByStepInOrder() {
		Map<Integer, List<ProcessGuideInfo>> guide = new ProcessGuideBLImpl(null, RuntimeEnvironment.getApplication())
				.getProcessGuide(new HashMap<String, Object>());
		// Comparing the key set as a list also checks iteration order, so the map must give the
		// steps back as 1, 2, 3.
		assertEquals(List.of(1, 2, 3), List.copyOf(guide.keySet()));
		assertEquals(2, guide.get(1).size());
		assertEquals("身份核验", guide.get(1).get(0).getMc());
		assertEquals("领取校园卡", guide.get(1).get(1).getMc());
		assertEquals("体育馆二层", guide.get(2).get(0).getDd());
		assertEquals("入住宿舍", guide.get(3).get(0).getMc());
	}
}
