/*
 * Robolectric tests that launch the JMoto activity, wait on the main looper for the billing init
 * toast, and check the lines logged under the tag juta: the start-up calls, the pay callback code
 * for unpaid and paid orders, the window layout and the promo page intent. The static helpers
 * engine, until, launch and start are also used by the other test classes.
 */
package com.briritra.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.wellavan.lib.WellaVanGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class JMotoTest {

	/** The lines the engine stand-in has logged. */
	public static List<String> engine() {
		List<String> lines = new ArrayList<String>();
		// Collects the message of each log entry tagged juta, in the order logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("juta"))
			lines.add(item.msg);
		return lines;
	}

	/** Runs the main looper until done holds, while the other threads work. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps, about 5 seconds, draining the main looper each
		// time so messages posted from the billing threads get handled.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition still does not hold after the last try.
		assertTrue(done.getAsBoolean());
	}

	/** Launches JMoto as the launcher does and waits for the billing init result. */
	public static ActivityController<JMoto> launch() throws InterruptedException {
		// Recording the count first means the wait ends only on a toast shown after this launch,
		// so repeated launches in one test each wait for their own init result.
		int toasts = ShadowToast.shownToastCount();
		ActivityController<JMoto> game = Robolectric.buildActivity(JMoto.class).setup();
		until(() -> ShadowToast.shownToastCount() > toasts);
		return game;
	}

	public static JMoto start() throws InterruptedException {
		return launch().get();
	}

	/** Buys the second item of the shipped pay code table and gives what the order printed. */
	static String pay() throws Exception {
		// Ordering needs a started game whose billing init has already answered.
		start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures System.out with autoflush so the printed order result is in the buffer when
		// read; the finally restores the real stream even if the wait fails.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// The wait below ends once any line starting with MainPayCB is logged.
			JMoto.doPay("0&0&2&paycode.dat");
			until(() -> engine().stream().anyMatch(line -> line.startsWith("MainPayCB")));
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void startCallsTheEngineAndShowsTheInitResult() throws Exception {
		JMoto game = start();
		Intent launcher = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
		assertEquals(JMoto.class.getName(), launcher.getComponent().getClassName());
		assertTrue(engine().containsAll(List.of("InitGameParams()", "SetMMChannel(0000000000)",
				"nativeOnCreate()", "GetParamsFromServer(stub_app_id&stub_app_key)")));
		System.out.println(ShadowToast.getTextOfLatestToast());
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		FrameLayout window = (FrameLayout) game.findViewById(android.R.id.content);
		// The content frame's first child is a layout whose second child must be the GL view.
		assertTrue(((FrameLayout) window.getChildAt(0)).getChildAt(1) instanceof WellaVanGLSurfaceView);
	}

	@Test
	public void payAnswersTheEngineNotPaid() throws Exception {
		String printed = pay();
		assertTrue(engine().contains("MainPayCB(-1)"));
		assertTrue(printed, printed.contains("订购结果：" + PurchaseCode.getReason(PurchaseCode.NOT_PAID)));
	}

	@Test
	public void payAnswersTheEnginePaidWhenBillingSaysSo() throws Exception {
		// Setting e_2.paid makes the billing task thread answer ORDER_OK; the finally resets it
		// because the field is static and would otherwise carry into later tests.
		e_2.paid = true;
		try {
			assertTrue(pay().contains("订购结果：订购成功"));
			assertTrue(engine().contains("MainPayCB(0)"));
		} finally {
			e_2.paid = false;
		}
	}

	@Test
	public void startwebOpensThePromoPage() throws Exception {
		JMoto game = start();
		JMoto.startweb("1");
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=20110041", intent.getDataString());
	}
}
