/* Stand-in for the China Mobile analytics agent, which the registries do not serve: it only logs the call. */
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	public static void onResume(Context context) {
		Log.d("MobileAgent", "onResume");
	}

	public static void onPause(Context context) {
		Log.d("MobileAgent", "onPause");
	}
}
