/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);
}
