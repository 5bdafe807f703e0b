/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk.f;

import android.content.Context;

/** The state of the request being made. */
public class c {
	private static Context context;
	private static String appId;
	private static String appKey;
	private static int channel;
	private static String paycode;
	private static int count;
	private static String userData;
	private static String trade;
	private static int pending = -1;

	/** Whether a request is still pending; if none is, the request of this kind now is. */
	public static synchronized boolean a(int kind) {
		if (pending != -1)
			return true;
		pending = kind;
		return false;
	}

	public static synchronized int pending() {
		return pending;
	}

	public static synchronized void finish() {
		pending = -1;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static void b(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static void d(int code) {
		channel = code;
	}

	public static void b(String code) {
		paycode = code;
	}

	public static void e(int n) {
		count = n;
	}

	public static void d(String data) {
		userData = data;
	}

	/** Starts a request with a new trade id. */
	public static void t_2() {
		trade = Long.toString(System.currentTimeMillis());
	}

	public static String w() {
		return trade;
	}

	public static void h(String id) {
		trade = id;
	}

	/** Whether the app's identity is to be kept by SMS; the stand-in keeps none. */
	public static boolean e() {
		return false;
	}

	public static String y() {
		return appId;
	}

	public static String t() {
		return appKey;
	}

	public static int s() {
		return channel;
	}

	public static String o_3() {
		return paycode;
	}

	public static Context z() {
		return context;
	}
}
