/*
 * Checks how Result.getResult turns a reply string into a ResultObject. It covers the shapes data
 * can take, how a non-zero code discards data, and which inputs give null. It also checks that
 * JsonUtil.jsonArray2List throws when an array holds values other than objects.
 */
package common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import common.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResultTest {

	@SuppressWarnings("unchecked")
	@Test
	public void dataShapes() {
		// An array of strings becomes a list of maps: the second element "b" is found in the
		// second map under the key "1".
		List<Map<String, Object>> strings = (List<Map<String, Object>>) Result.getResult("{\"code\":0,\"data\":[\"a\",\"b\"]}").getData();
		assertEquals("b", strings.get(1).get("1"));
		assertEquals("text", Result.getResult("{\"code\":0,\"data\":\"text\"}").getData());
		// Code 1001 keeps msg but drops data, even though the reply carried an object.
		ResultObject failed = Result.getResult("{\"code\":1001,\"msg\":\"错\",\"data\":{\"a\":1}}");
		assertEquals("错", failed.getMsg());
		assertNull(failed.getData());
		assertNull(Result.getResult("{\"code\":0,\"data\":null}").getData());
		// The Java "\n" puts a raw newline inside the JSON string; it comes back as a space, so
		// "line\none" reads "line one".
		assertEquals("line one", ((Map<String, Object>) Result.getResult("{\"code\":0,\"data\":{\"t\":\"line\none\"}}").getData()).get("t"));
	}

	@Test
	public void withoutCodeIsNull() {
		assertNull(Result.getResult("{\"msg\":\"\"}"));
		// A reply without code gives null, and so does an empty string.
		assertNull(Result.getResult(""));
	}

	@Test(expected = Exception.class)
	public void jsonUtilRefusesArraysOfNonObjects() throws Exception {
		// [1,2] holds numbers rather than objects, so the conversion throws.
		JsonUtil.jsonArray2List(new JSONArray("[1,2]"));
	}
}
