/*
 * Tests the app-management service: listing all apps, reading a user's home apps, and adding,
 * deleting and reordering them. It also checks the per-app URL lookups, the install details for an
 * independent app, and the config read by the protect and public services. Each call builds a new
 * service, so a change made by one call is seen only through home(), which queries the home list
 * again. The last test drives the DAO directly to check that a visitor call on the public path
 * leaves the DAO's URL on the protect path.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnevel.android.lyyd.app.bean.ApplicationInfo;
import com.pelnevel.android.lyyd.app.bean.IndependentInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;

public class AppServiceBLImplTest extends AppTest {

	private AppServiceBLImpl service() {
		return new AppServiceBLImpl(null, RuntimeEnvironment.getApplication());
	}

	/**
	 * Pairs kv as key, value, key, value. An odd count throws at kv[i + 1]. Unlike the message
	 * test's helper, it adds no user by default.
	 */
	private static Map<String, Object> params(String... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	/**
	 * Fetches the user's home list afresh on every call, so it reflects earlier addApp, delApp and
	 * sort calls.
	 */
	private List<ApplicationInfo> home(String user) {
		return service().getUserCustomItemList(params("userName", user));
	}

	@Test
	public void allApps() {
		List<ApplicationInfo> apps = service().getItemList(params("userName", "zhangsan", "identity", "student"));
		assertTrue(apps.size() >= 2);
		// The payment screen is expected first among the student's apps.
		assertEquals("module.lyoayd.payment.PaymentVC", apps.get(0).getUrl());
	}

	@Test
	public void myHomeApps() {
		List<ApplicationInfo> apps = home("zhangsan");
		assertEquals(2, apps.size());
		assertEquals("兴趣学习", apps.get(1).getMc());
		assertEquals("zhangsan", apps.get(1).getYhm());
	}

	@Test
	public void addAnApp() {
		// A subCode of "0" marks success. The app then heads lisi's home list with xlh equal to
		// the appId given.
		assertEquals("0", service().addApp(params("userName", "lisi", "appId", "20", "mc", "兴趣学习")).getSubCode());
		assertEquals("20", home("lisi").get(0).getXlh());
	}

	@Test
	public void deleteAnApp() {
		// Deleting app 20 returns its success text and shrinks zhangsan's home list from 2 apps to
		// 1.
		assertEquals("删除成功", service().delApp(params("userName", "zhangsan", "appId", "20")).getSubString());
		assertEquals(1, home("zhangsan").size());
	}

	@Test
	public void sortMovesAnApp() {
		// After moving appId 1 to yxj 3, the first home entry carries yxj "3" and the second "2".
		assertEquals("0", service().sort(params("userName", "zhangsan", "appId", "1", "yxj", "3")).getSubCode());
		assertEquals("3", home("zhangsan").get(0).getYxj());
		assertEquals("2", home("zhangsan").get(1).getYxj());
	}

	@Test
	public void lightAndLoginUrls() {
		AppServiceBLImpl service = service();
		// The same appId 31 gives three different URLs. The login and ccut lookups also take the
		// user's identity.
		assertEquals("http://lib.school.example/m", service.getLightUrl(params("appId", "31")));
		assertEquals("http://lib.school.example/sso", service.getLoginUrl(params("appId", "31", "identity", "student")));
		assertEquals("http://lib.school.example/ccut", service.getCcutLightUrl(params("appId", "31", "identity", "student")));
	}

	@Test
	public void independentAppInfo() {
		IndependentInfo info = service().getIndependentUrl(params("appId", "33", "identity", "student"));
		assertEquals("edu.school.campusmap", info.getIndependentPackage());
		assertEquals("campusmap.apk", info.getAndroidWjm());
		assertEquals("2.1", info.getBb());
	}

	@Test
	public void appConfigProtectAndPublic() {
		assertEquals("1", service().getAppConfig().get("customization"));
		// The public service reads a different config than the protect one; its "type" is
		// "LUNCHER".
		assertEquals("LUNCHER", new PublicServiceBLImpl(null, RuntimeEnvironment.getApplication()).getAppConfig().get("type"));
	}

	/** The launcher's public visitor call must not leave later calls of the same DAO on the public path. */
	@Test
	public void visitorListLeavesProtectPath() throws Exception {
		// Built on the mobileapi/protect/function path; the visitor list call below must not leave
		// it pointing elsewhere.
		AppServiceDaoImpl dao = new AppServiceDaoImpl(null, RuntimeEnvironment.getApplication(), "mobileapi", "protect", "function");
		List<ApplicationInfo> tiles = dao.getCommonItemList(params("userName", "anonymous"));
		assertEquals("缴费查询", tiles.get(0).getMc());
		// After the visitor call, the DAO's URL still contains the protect segment.
		assertTrue(dao.getUrl().contains("/mobileapi/protect/function/"));
	}
}
