/*
 * Receives the SMS purchase SDK's callbacks and forwards their results. The init status is turned
 * into a readable reason and posted to the IAPHandler as message 10000. A billing status goes to
 * the native game through MainPayCB: 0 for success, -1 otherwise.
 */
package com.briritra.moto;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	private JMoto context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast throws ClassCastException unless the context is a JMoto, whose native MainPayCB
		// the billing callback needs.
		this.context = (JMoto) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);

		String result = "初始化结果：" + SMSPurchase.getReason(code);
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：";

		Message msg = iapHandler.obtainMessage(10001);
		
		// Only status 1001 counts as success; any other code reports -1 to native code.
		if (code == 1001) {
			result += "订购成功";
			context.MainPayCB(0);
		} else {
			result += SMSPurchase.getReason(code);
			context.MainPayCB(-1);
		}
		
		System.out.println(result);

	}

}
