/*
 * Bridges GLSurfaceView's render callbacks to native code: each size change re-initialises the
 * native side with the new width and height, and each frame calls the native render.
 */
package org.wellavan.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WellaVanRenderer implements GLSurfaceView.Renderer {

	/**
	 * Nothing happens here; native initialisation waits for onSurfaceChanged, which supplies the
	 * size.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeInit(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	/**
	 * Calls nativeKeyDown on whichever thread invokes this method.
	 */
	public void handleKeyDown(int keyCode) {
		nativeKeyDown(keyCode);
	}

	private static native void nativeInit(int width, int height);

	private static native void nativeRender();

	private static native void nativeKeyDown(int keyCode);
}
