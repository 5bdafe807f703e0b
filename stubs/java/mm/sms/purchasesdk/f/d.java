/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk.f;

import android.util.Log;

public class d {
	public static void c(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** The SDK's log set-up; the stand-in logs through android.util.Log. */
	public static void u() {
	}
}
