/* Stand-in for the Umeng analytics agent, which the registries do not serve: it only logs the call. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.d("MobclickAgent", "onResume");
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "onPause");
	}
}
