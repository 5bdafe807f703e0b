/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk;

import android.content.Context;

/** The SDK's checks before a request; the stand-in sends no SMS, so nothing stands in the way. */
public class c_2 {
	public static int a(Context context) {
		return 0;
	}

	public static int b(Context context) {
		return 1000;
	}
}
