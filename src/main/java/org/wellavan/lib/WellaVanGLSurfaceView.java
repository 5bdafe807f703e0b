/*
 * A GL surface view that creates and installs its own renderer when constructed.
 */
package org.wellavan.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class WellaVanGLSurfaceView extends GLSurfaceView {

	WellaVanRenderer mWellaVanRenderer;
	private WellaVanEditText mWellaVanEditText;

	public WellaVanGLSurfaceView(Context context) {
		super(context);
		mWellaVanRenderer = new WellaVanRenderer();
		// setRenderer starts the GL thread and may only be called once per view.
		setRenderer(mWellaVanRenderer);
	}

	public void setWellaVanEditText(WellaVanEditText editText) {
		mWellaVanEditText = editText;
	}
}
