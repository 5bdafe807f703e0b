/*
 * Robolectric tests for WellaVanActivity behaviour as seen through JMoto: key events reaching the
 * engine, lifecycle calls reaching the engine and two analytics agents, one live game at a time
 * and process exit, operator detection, values answered to the engine, the asset-backed string
 * table, and asset unpacking to external storage.
 */
package org.wellavan.lib;

import static com.briritra.moto.JMotoTest.engine;
import static com.briritra.moto.JMotoTest.launch;
import static com.briritra.moto.JMotoTest.start;
import static com.briritra.moto.JMotoTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.briritra.moto.JMoto;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class WellaVanActivityTest {

	@Test
	public void backKeyDownReachesTheEngineOnTheGlThread() throws Exception {
		JMoto game = start();
		// A key other than back is not consumed, and a back key-up is consumed without being
		// forwarded; only the back key-down reaches the engine, as code 4.
		assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The key-down is forwarded asynchronously, so the test waits for it before counting.
		until(() -> engine().contains("nativeKeyDown(4)"));
		assertEquals(1, engine().stream().filter(line -> line.startsWith("nativeKeyDown")).count());
	}

	@Test
	public void pauseResumeAndDestroyReachTheEngineAndAnalytics() throws Exception {
		ActivityController<JMoto> game = launch();
		game.pause().stop().destroy();
		assertTrue(engine().containsAll(List.of("nativeOnResume()", "nativeOnPause()", "nativeOnDestroy()")));
		// Index 1 is the second call under each tag, since index 0 is the onResume from the
		// launch.
		assertEquals("onPause", ShadowLog.getLogsForTag("MobileAgent").get(1).msg);
		assertEquals("onPause", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
	}

	@Test
	public void aNewGameClosesTheOldAndExitEndsTheProcess() throws Exception {
		JMoto first = start();
		// Starting a second game finishes the first, so only one game activity stays live.
		JMoto second = start();
		assertTrue(first.isFinishing());
		assertFalse(second.isFinishing());
		WellaVanActivity.exitCurActivity();
		assertTrue(second.isFinishing());
		// exitCurActivity also kills the process, which Robolectric records instead of ending the
		// test run.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void operatorsComeFromTheImsiElseTheSimElseTheDefault() throws Exception {
		ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// The IMSI decides first: this one gives 1 even though the SIM operator is 46003.
		phone.setSubscriberId("460010123456789");
		phone.setSimOperator("46003");
		start();
		assertEquals(1, WellaVanActivity.JT_GetOperators());
		// With no IMSI, the SIM operator 46003 decides and gives 2.
		phone.setSubscriberId(null);
		start();
		assertEquals(2, WellaVanActivity.JT_GetOperators());
		phone.setSubscriberId("310260000000000");
		phone.setSimOperator("310260");
		// Neither the IMSI nor the SIM operator gives an operator here, so the default set just
		// before starting, 0, is returned.
		WellaVanActivity.setDefaultOperators(0);
		start();
		assertEquals(0, WellaVanActivity.JT_GetOperators());
	}

	@Test
	public void answersToTheEngineComeFromTheManifestAndResources() throws Exception {
		JMoto game = start();
		assertEquals(1, WellaVanActivity.getVersionCode());
		assertEquals(0, WellaVanActivity.JT_GetPayType());
		assertEquals("jtyx", game.JT_GetChannel("UMENG_CHANNEL"));
		assertEquals("0000000000", WellaVanActivity.JT_GetMMChannel());
		// Only the number's digit count, 15, is fixed.
		assertEquals(15, Long.toString(WellaVanActivity.getRegString()).length());
		assertEquals(game, WellaVanActivity.getContext());
		assertEquals(0, WellaVanActivity.needUnpack());
	}

	@Test
	public void gameStringsComeFromTheAssetTable() throws Exception {
		JMoto game = start();
		// Index 2 of the table holds a code, while index 3 yields an empty string.
		assertEquals("30000000000003", game.getGameString(2, "paycode.dat"));
		assertEquals("", game.getGameString(3, "paycode.dat"));
	}

	@Test
	public void unpackCopiesTheAssetsOntoExternalStorage() throws Exception {
		JMoto game = start();
		WellaVanUtils.unpackOnSdCard(game);
		// Assets land under the package-name folder and are compared byte for byte with the asset
		// itself.
		File copy = new File(Environment.getExternalStorageDirectory(), "com.jtyx.kymt/paycode.dat");
		assertArrayEquals(game.getAssets().open("paycode.dat").readAllBytes(), Files.readAllBytes(copy.toPath()));
	}
}
