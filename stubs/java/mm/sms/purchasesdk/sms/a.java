/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk.sms;

/** The user's SMS state; c() is 1104 when the app is to be identified first, which the stand-in never asks. */
public class a {
	public int c() {
		return 0;
	}
}
