/*
 * Stores an activity for static access and forwards resume and pause events to native code.
 */
package org.wellavan.lib;

import android.app.Activity;

public class WellaVanHelper {

	private static Activity sActivity;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static void onResume() {
		nativeOnResume();
	}

	public static void onPause() {
		nativeOnPause();
	}

	private static native void nativeOnResume();

	private static native void nativeOnPause();
}
