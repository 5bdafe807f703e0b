/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk.fingerprint;

import android.content.Context;

public class IdentifyApp {
	public static void saveSMS(String appId, String appKey, int channel, String paycode, Context context) {
	}
}
