/*
 * Serves a chosen reply body from a loopback HttpServer and points Constants.BASE_URL at it. An
 * anonymous BaseRemoteDaoImpl subclass then requests that body. Messages the DAO posts to the
 * main-looper handler with what 1000 are collected in shown, so each test checks both the return
 * value and the text the user would see. Order matters: set body before the request, and idle the
 * main looper after it before reading shown.
 */
package common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import common.net.ResultObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The reply envelope rules every module DAO rests on, against a server that sends a given body. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseRemoteDaoImplTest {
	private HttpServer server;
	/**
	 * Read by the server's handler on each request; every test must assign it before calling the
	 * DAO.
	 */
	private String body;
	/**
	 * The texts posted with what 1000, in the order they were handled.
	 */
	private final List<Object> shown = new ArrayList<Object>();
	private BaseRemoteDaoImpl dao;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port; the backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			// The content length is the UTF-8 byte count, not the character count, which differs
			// for the Chinese messages.
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		// BASE_URL is a static shared by every DAO, set here to the port actually bound.
		Constants.BASE_URL = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only what 1000 counts as shown text; any other message is ignored.
				if (msg.what == 1000) {
					shown.add(msg.obj);
				}
			}
		};
		// Module path mobileapi/protect/test. The action set below names the request each test
		// sends.
		dao = new BaseRemoteDaoImpl(handler, RuntimeEnvironment.getApplication(), "mobileapi", "protect", "test") {
		};
		dao.setActionName("getList");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Sets the reply, calls getObject, then idles the main looper so any message posted during the
	 * call reaches shown before the test asserts.
	 */
	private Map<String, Object> object(String reply) throws Exception {
		body = reply;
		Map<String, Object> m = dao.getObject(new HashMap<String, Object>());
		ShadowLooper.idleMainLooper();
		return m;
	}

	@Test
	public void codeZeroGivesObjectListOrEmpty() throws Exception {
		// With code 0, data becomes the map. A nested array comes back as JSON text via toString,
		// and a nested object stays a JSONObject.
		Map<String, Object> m = object("{\"code\":0,\"msg\":\"\",\"data\":{\"a\":\"1\",\"rows\":[{\"b\":\"2\"}],\"o\":{\"c\":3}}}");
		assertEquals("1", m.get("a"));
		assertEquals("[{\"b\":\"2\"}]", m.get("rows").toString());
		assertTrue(m.get("o") instanceof JSONObject);
		// Code 0 without data gives an empty map, not null.
		assertTrue(object("{\"code\":0,\"msg\":\"\"}").isEmpty());
		body = "{\"code\":0,\"msg\":\"\",\"data\":[{\"x\":\"1\"},{\"x\":\"2\"}]}";
		// An array in data gives one map per element: the second element's x is "2".
		assertEquals("2", dao.getList(new HashMap<String, Object>()).get(1).get("x"));
		body = "{\"code\":0,\"msg\":\"\"}";
		// A null parameter map is accepted, and a reply without data gives an empty list.
		assertTrue(dao.getList(null).isEmpty());
		// None of the successful replies posted any text.
		assertTrue(shown.isEmpty());
	}

	@Test
	public void notLoggedInWithoutLoginUrlAsksToLogIn() throws Exception {
		assertNull(object("{\"code\":1003,\"msg\":\"未登录\"}"));
		// Code 1003 with no login URL set returns null and asks the user to log in instead of
		// showing the server's "未登录".
		assertEquals(List.of("请先登录!"), shown);
	}

	@Test
	public void otherCodesShowTheirText() throws Exception {
		assertNull(object("{\"code\":1001,\"msg\":\"参数错误\"}"));
		assertNull(object("{\"code\":2001,\"msg\":\"x\"}"));
		assertNull(object("{\"code\":4242,\"msg\":\"x\"}"));
		assertNull(object("not json"));
		// Four texts in request order. 1001 shows the server's msg. 2001 shows a fixed
		// load-failure text. The unknown 4242 shows an empty string. A body that is not JSON shows
		// the network-error text.
		assertEquals(List.of("参数错误", "加载失败，请稍后再试", "", "网络错误，请检查网络设置或服务器正在维护"), shown);
	}

	@Test
	public void nullParameterAbortsTheRequest() throws Exception {
		body = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("userName", null);
		// One null value in the parameters gives null and the network-error text, even though the
		// server would have replied with success.
		assertNull(dao.getObject(p));
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("网络错误，请检查网络设置或服务器正在维护"), shown);
	}

	@Test
	public void returnCodeTexts() {
		ResultObject r = new ResultObject();
		r.setMsg("服务器说");
		r.setCode(2006);
		// 2006 passes the server's msg through, 9004 maps to the fixed load-failure text, and 0
		// maps to an empty string.
		assertEquals("服务器说", dao.getReturnCode(r));
		r.setCode(9004);
		assertEquals("加载失败，请稍后再试", dao.getReturnCode(r));
		r.setCode(0);
		assertEquals("", dao.getReturnCode(r));
	}
}
