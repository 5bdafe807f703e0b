/*
 * Tests that the billing SDK refuses a second order while one is pending, and that an order index
 * beyond the pay code table fails once its message is handled.
 */
package mm.sms.purchasesdk;

import static com.briritra.moto.JMotoTest.engine;
import static com.briritra.moto.JMotoTest.start;
import static com.briritra.moto.JMotoTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briritra.moto.JMoto;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSPurchaseTest {

	private static long payResults() {
		return engine().stream().filter(line -> line.startsWith("MainPayCB")).count();
	}

	@Test
	public void anOrderWhileAnotherIsPendingSendsNothing() throws Exception {
		start();
		CountDownLatch hold = new CountDownLatch(1);
		// Blocks the SDK's task thread on the latch so the first order stays pending when the
		// second is placed.
		SMSPurchase.getInstance().taskHandler.post(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		JMoto.doPay("0&0&1&paycode.dat");
		JMoto.doPay("0&0&1&paycode.dat");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("尊敬的用户，已有其他支付请求正在发送。", ShadowToast.getTextOfLatestToast());
		hold.countDown();
		// Once the latch is released, exactly one MainPayCB arrives, showing the second order sent
		// nothing.
		until(() -> payResults() == 1);
	}

	@Test
	public void anOrderPastThePayCodeTableHasNoPayCode() throws Exception {
		start();
		JMoto.doPay("0&0&9&paycode.dat");
		try {
			// The exception surfaces from the main looper while it runs the order message.
			shadowOf(Looper.getMainLooper()).idle();
			fail();
		} catch (Exception e) {
			assertEquals("Paycode is null", e.getMessage());
		}
	}
}
