/*
 * STAND-IN for a phone, behind the README start command (stubs/start.sh). Not a test and not part of
 * the app: it starts the school-server stand-in on a free loopback port with stubs/data, opens the
 * app's launcher under Robolectric with the real manifest and resources, then performs the steps
 * (tap:<text>, type:<id name>=<text>, swipe:down|up, js:<object>.<method>=<arg> (a web page's
 * call into the app; {img} = the page's first picture), back) in order; after each it prints the
 * current Activity and every visible text (and a toast or an intent sent to another app) and saves
 * target/screens/NN.png.
 */
package stubs;

import android.content.Intent;

import com.pelnevel.android.lyyd.app.LauncherVC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRunner {
	private int shot = 0;
	private String lastToast;
	private Intent lastOutside;

	@Test
	public void run() throws Exception {
		StubServer server = new StubServer(new File("stubs/data"));
		common.core.Constants.BASE_URL = server.baseUrl();
		common.core.Constants.OPERATIONCENTER_BASE_URL = server.baseUrl();
		String stepsFile = System.getProperty("steps.file");
		List<String> steps = stepsFile == null ? List.of() : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
		Device device = new Device();
		try {
			device.start(LauncherVC.class, new Intent());
			show(device, "start");
			for (String step : steps) {
				if (step.isEmpty()) {
					continue;
				}
				try {
					if (step.startsWith("tap:")) {
						device.tap(step.substring(4));
					} else if (step.startsWith("tapimg:")) {
						// tapimg:<drawable name>: a picture button, one that shows no text
						device.tapImage(step.substring(7));
					} else if (step.startsWith("type:")) {
						String[] kv = step.substring(5).split("=", 2);
						device.type(kv[0], kv[1]);
					} else if (step.equals("swipe:down") || step.equals("swipe:up")) {
						device.swipe(step.equals("swipe:down"));
					} else if (step.startsWith("js:")) {
						String[] call = step.substring(3).split("=", 2);
						int dot = call[0].lastIndexOf('.');
						device.js(call[0].substring(0, dot), call[0].substring(dot + 1), call.length > 1 ? call[1] : "");
					} else if (step.equals("back")) {
						device.back();
					} else {
						System.out.println("unknown step: " + step);
						continue;
					}
				} catch (RuntimeException e) {
					System.out.println("step failed: " + step + ": " + e);
				}
				show(device, step);
			}
		} finally {
			server.stop();
		}
	}

	private void show(Device device, String step) throws Exception {
		shot++;
		File png = new File(String.format("target/screens/%02d.png", shot));
		device.screenshot(png);
		System.out.println("==== " + shot + ". " + step + " -> " + device.current().getClass().getName()
				+ (device.dialog() != null ? " (dialog open)" : ""));
		for (String t : device.texts()) {
			System.out.println("  " + t.replace('\n', ' '));
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("  [toast] " + toast);
			lastToast = toast;
		}
		if (device.outside() != null && device.outside() != lastOutside) {
			lastOutside = device.outside();
			System.out.println("  [to another app] " + lastOutside.getAction() + " " + lastOutside.getData() + " " + lastOutside.getType());
		}
		System.out.println("  [screenshot] " + png.getPath());
	}
}
