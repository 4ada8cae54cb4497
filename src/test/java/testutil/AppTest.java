package testutil;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import common.core.Constants;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.Device;
import stubs.StubServer;

/** Base of the app tests: the server stand-in with stubs/data (or a test data folder) and a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTest {
	protected StubServer server;
	protected Device device = new Device();

	/** The data folder the server reads; a test may override it with a folder under src/test/resources. */
	protected File dataDir() {
		return new File("stubs/data");
	}

	@Before
	public void startServer() throws Exception {
		server = new StubServer(dataDir());
		Constants.BASE_URL = server.baseUrl();
		Constants.OPERATIONCENTER_BASE_URL = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The intent the launcher sends to a module's entry screen. */
	protected static Intent entry(Class<? extends Activity> cls, String moduleName, String userName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		intent.putExtra("userName", userName);
		intent.putExtra("module_name", moduleName);
		return intent;
	}
}
