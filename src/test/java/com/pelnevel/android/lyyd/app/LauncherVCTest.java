/*
 * Drives LauncherVC through the AppTest device and server. One test taps a tile the server
 * provides and checks the screen that opens and its intent extras; the other stops the server
 * first and expects the network error text.
 */
package com.pelnevel.android.lyyd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import module.lyoayd.payment.PaymentVC;

import org.junit.Test;

import testutil.AppTest;

public class LauncherVCTest extends AppTest {

	@Test
	public void tilesComeFromServerAndOpenTheModule() {
		device.start(LauncherVC.class, new Intent());
		assertTrue(device.texts().contains("缴费查询"));
		device.tap("缴费查询");
		assertEquals(PaymentVC.class, device.current().getClass());
		Intent sent = device.current().getIntent();
		// With no signed-in user, the launcher sends "anonymous" as userName.
		assertEquals("anonymous", sent.getStringExtra("userName"));
		assertEquals("缴费查询", sent.getStringExtra("module_name"));
		assertEquals("paymentQuery", sent.getStringExtra("gndm"));
	}

	@Test
	public void serverDownShowsErrorText() {
		// Stopped before the start, so the launcher's first load fails.
		server.stop();
		device.start(LauncherVC.class, new Intent());
		assertTrue(device.texts().contains("网络错误，请检查网络设置或服务器正在维护"));
	}
}
