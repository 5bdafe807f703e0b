/* Stand-in for a part of the SMS billing SDK that is not in this project: it sends no SMS and charges nothing. */
package mm.sms.purchasesdk;

public class PurchaseCode {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 1001;
	public static final int NOT_PAID = 1002;

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case NOT_PAID:
			return "未付款（计费替身不发短信）";
		default:
			return "错误码" + code;
		}
	}

	public static String getDescription(int code) {
		return getReason(code);
	}
}
