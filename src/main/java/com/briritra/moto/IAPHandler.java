/*
 * Shows a short toast with the message's string payload for messages whose what is 10000; other
 * codes do nothing further.
 */
package com.briritra.moto;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private Context context;

	public IAPHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10000) {
			// msg.obj must be a String here, or the cast throws ClassCastException.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
