/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

/** A request: its result goes back to the listener through the response thread. */
public class b_2 {
	private final OnSMSPurchaseListener listener;
	private final Handler response;
	private HashMap result;

	public b_2(OnSMSPurchaseListener listener, Handler task, Handler response) {
		this.listener = listener;
		this.response = response;
	}

	public void onInitFinish(int code) {
		response.obtainMessage(0, code, 0, this).sendToTarget();
	}

	public void a(int code, HashMap result) {
		this.result = result;
		response.obtainMessage(2, code, 0, this).sendToTarget();
	}

	/** On the response thread: what is 0 for an init, 2 for an order. */
	void b(int what, int code) {
		if (what == 0)
			listener.onInitFinish(code);
		else
			listener.onBillingFinish(code, result);
	}
}
