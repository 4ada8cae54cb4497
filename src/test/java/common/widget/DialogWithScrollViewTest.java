/*
 * Checks that DialogWithScrollView.generateBeanList builds one row per label, in order, when its
 * last argument is true. A value holding HTML comes out as the plain text "数据结构", and a null value
 * gives a row with empty text instead of being dropped.
 */
package common.widget;

import static org.junit.Assert.assertEquals;

import common.util.GeneralInfoBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DialogWithScrollViewTest {

	@Test
	public void nullValueShownAsEmptyRow() {
		List<GeneralInfoBean> rows = DialogWithScrollView.generateBeanList(new String[] { "书名", "备注" },
				new String[] { "<b>数据结构</b>", null }, true);
		assertEquals(2, rows.size());
		// The <b> tags are gone from the row text.
		assertEquals("数据结构", rows.get(0).value.toString());
		assertEquals("", rows.get(1).value.toString());
	}
}
