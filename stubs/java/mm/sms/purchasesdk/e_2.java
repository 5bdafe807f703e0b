/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.f.c;

/** The task thread: answers an init with success and an order with not paid. */
public class e_2 extends HandlerThread {
	/** Only a test's own call sets this: orders then answer paid. */
	public static boolean paid = false;
	private Handler task;

	public e_2(String name) {
		super(name);
	}

	public void init() {
		task = new Handler(getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				b_2 billing = (b_2) msg.obj;
				if (c.pending() == 0)
					billing.onInitFinish(PurchaseCode.INIT_OK);
				else
					billing.a(paid ? PurchaseCode.ORDER_OK : PurchaseCode.NOT_PAID, null);
			}
		};
	}

	/** Results go back through each request's own response handler. */
	public void a(Handler response) {
	}

	public Handler a_4() {
		return task;
	}
}
