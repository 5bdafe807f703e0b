/*
 * A lazily created singleton holding the settings given to init.
 */
package org.wellavan.lib;

import android.app.Activity;

/**
 * PK服务器的设置，供引擎使用；本类不发请求
 */
public class WellaVanNetPkServer {

	private static WellaVanNetPkServer instance;
	private Activity mActivity;
	private String mUrl;
	private int mGameId;
	private boolean mFlag1;
	private boolean mFlag2;
	private String mChannel;

	public static WellaVanNetPkServer getInstance() {
		// The first call creates the instance; later calls return that same one.
		if (instance == null)
			instance = new WellaVanNetPkServer();
		return instance;
	}

	/**
	 * Each call overwrites all six values; before any call they keep their defaults of null, 0 and
	 * false.
	 */
	public void init(Activity activity, String url, int gameId, boolean flag1, boolean flag2, String channel) {
		mActivity = activity;
		mUrl = url;
		mGameId = gameId;
		mFlag1 = flag1;
		mFlag2 = flag2;
		mChannel = channel;
	}
}
