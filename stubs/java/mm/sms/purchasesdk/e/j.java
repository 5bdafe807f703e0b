/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk.e;

import android.os.Handler;

import mm.sms.purchasesdk.b_2;

/** The app's fingerprint check; the stand-in has no fingerprint to send. */
public class j {
	public static j a() {
		return new j();
	}

	public void a(Handler task, Handler response, b_2 billing) {
	}
}
