/*
 * Calls the payment business layer directly, with no screen, against the test server that AppTest
 * sets as the base address. It queries by the candidate number ksh "26110101" and checks the two
 * fee items in order, including the due, paid and owed amounts of the second.
 */
package module.lyyd.paymentquery;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class PaymentQueryBLImplTest extends AppTest {

	@Test
	public void listsTheFreshmansFees() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ksh", "26110101");
		List<PaymentQuery> fees = new PaymentQueryBLImpl(null, RuntimeEnvironment.getApplication()).getPaymentQueryList(params);
		assertEquals(2, fees.size());
		assertEquals("学费", fees.get(0).getXmmc());
		assertEquals("住宿费", fees.get(1).getXmmc());
		assertEquals("1200.00", fees.get(1).getYjje());
		assertEquals("0.00", fees.get(1).getSjje());
		assertEquals("1200.00", fees.get(1).getQfje());
	}
}
