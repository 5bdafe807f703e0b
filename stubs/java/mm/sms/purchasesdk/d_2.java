/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.sms.purchasesdk.f.c;

/** The response thread's handler: ends the pending request and hands its result to the listener. */
public class d_2 extends Handler {
	public d_2(SMSPurchase purchase, Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		c.finish();
		((b_2) msg.obj).b(msg.what, msg.arg1);
	}
}
