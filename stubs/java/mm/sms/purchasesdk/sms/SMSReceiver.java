/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears of the order SMS being sent and delivered; the stand-in sends none. */
public class SMSReceiver extends BroadcastReceiver {
	public static final String i = "mm.sms.purchasesdk.SMS_SENT";
	public static final String j = "mm.sms.purchasesdk.SMS_DELIVERED";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
