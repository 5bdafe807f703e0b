/*
 * Base activity for the native game. It loads the "juta" library and, in onCreate, gathers device
 * and package data into static fields and passes some of it to native code. It then builds a
 * FrameLayout that holds an edit text and a GL surface view. Back and Menu presses are queued to
 * the renderer on the GL thread, and lifecycle calls are forwarded to WellaVanHelper and the view.
 * getGameString reads indexed UTF-16 strings from an asset file.
 */
package org.wellavan.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jtyx.kymt.R;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class WellaVanActivity extends Activity {

	private static final String TAG = WellaVanActivity.class.getSimpleName();
	private static String mDevIDShort = "";
	private static int mVersionCode = 1001;
	private static int mDefaultOperators = 0;
	private static int mPayType = -1;
	private static int mOperators = 1;
	private static String mMMChannel = "daiji";
	private static TelephonyManager telephonyManager;
	private static Context sContext = null;

	private WellaVanGLSurfaceView mGLSurfaceView;
	static {
		System.loadLibrary("juta");
	}
	
	/**
	 * Returns "" when the package is not found, and Bundle.getString gives null for a missing key.
	 */
	public String JT_GetChannel(String ChannelName){
		String strChannel="";	
		
		try {
			 ApplicationInfo appInfo = getPackageManager()
			   .getApplicationInfo(getPackageName(),
			    PackageManager.GET_META_DATA);
			 strChannel = appInfo.metaData.getString(ChannelName);
			} catch (PackageManager.NameNotFoundException e) {
			 e.printStackTrace();
			}
		
		return strChannel;
		
		}
	
	public static String JT_GetMMChannel() {
		return mMMChannel;
	}
	
	/**
	 * Scans /mmiap.xml on the class path, where the last <channel> element wins. The result is
	 * "daiji" if the resource is absent or parsing fails.
	 */
	public String getMMChannel() {
		String channel = "daiji";
		InputStream in = this.getClass().getResourceAsStream("/mmiap.xml");
		if (in != null) {
			try {
				XmlPullParser xpp = XmlPullParserFactory.newInstance()
						.newPullParser();
				xpp.setInput(in, "utf-8");
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						String tag = xpp.getName();
						if (tag.equals("channel"))
							channel = xpp.nextText();
					}
					eventType = xpp.next();
				}
				in.close();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return channel;
	}

	/**
	 * Before onCreate runs, the fixed fallback is parsed. After onCreate, the value is "35" plus
	 * 13 digits, a 15-digit number that fits in a long.
	 */
	public static long getRegString() {
		if (mDevIDShort == null || mDevIDShort == "") {
			mDevIDShort = "359881030378654";
		}
		return Long.parseLong(mDevIDShort);
	}

	public static int getVersionCode() {
		return mVersionCode;
	}
	
	public static void setDefaultOperators(int n) {
		mDefaultOperators = n;
	}

	/**
	 * Tries the IMSI prefix first, then an exact SIM-operator match, and maps each of three code
	 * groups to 0, 1 or 2. For example, IMSI "46001…" gives 1. Anything else returns
	 * mDefaultOperators. telephonyManager must already be set.
	 */
	private int getOperators() {
		String IMSI = telephonyManager.getSubscriberId();
		if (IMSI != null) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46020") || IMSI.startsWith("46007")) {
				return 0;
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				return 1;
			} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011")) {
				return 2;
			}
		}

		String operator = telephonyManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46020") || operator.equals("46007")) {
				return 0;
			} else if (operator.equals("46001") || operator.equals("46006")) {
				return 1;
			} else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
				return 2;
			}
		}

		return mDefaultOperators;
	}
	
	public static int JT_GetOperators() {
		return mOperators;
	}
	
	public static int JT_GetPayType()
	{
		return mPayType;
	}
	
	/**
	 * Asset layout: a 2-byte little-endian count num, then num 2-byte offsets measured from the
	 * end of the (num+1)*2-byte header, then zero-pair-terminated UTF-16 strings. With num=3 and
	 * index 1, the offset is read from bytes 4–5; a value of 10 starts the string at byte 18. A
	 * negative index or one of num or more returns "".
	 */
	public String getGameString(int index, String fileName) {
		String retstr = "";
		if (index < 0)
			return retstr;
		try {
            InputStream in = this.getResources().getAssets().open(fileName);
			// The whole file must fit in 256 KB and one string plus its terminator in 512 bytes.
			byte[] strbuf = new byte[256*1024];
			byte[] buffer = new byte[1024];
			
			int len;
			int total=0;
			while ((len = in.read(buffer)) > 0) {
				for (int i = 0; i < len; i++){
					strbuf[total+i] = buffer[i];
				}
				total += len;
			}
			in.close();
			int num = (strbuf[0]&0xFF) + ((strbuf[1]&0xFF)<<8);
			if (index >= num)
				return "";
			int offset = (strbuf[index*2+2]&0xFF) + ((strbuf[index*2+2+1]&0xFF)<<8);
			offset += (num+1)*2;
			
			byte[] ret = new byte[512];
			for (int i = 0; i < ret.length; i++){
				ret[i] = 0;
			}
			int i=0;
			// Copies two bytes at a time until it reaches a zero pair, then drops that pair from
			// result.
			do{
				ret[i] = strbuf[offset+i];
				ret[i+1] = strbuf[offset+i+1];
				i+=2;
			}while(ret[i-2]!=0||ret[i-1]!=0);
			
			byte[] result = new byte[i-2];
			for (int j = 0; j < i-2; j++) {
				result[j] = ret[j];
			}
			// Java's "UTF-16" decoder reads big-endian unless the bytes start with a byte-order
			// mark.
			retstr = new String(result, "UTF-16");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return retstr;
	}
	
	public static Context getContext(){
		return sContext;
	}
	
	public WellaVanGLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}

	public static int exitCurActivity(){
		WellaVanApplication.getInstance().exit();
		return 0;
	}
	
	/**
	 * Returns 0 above API 8, which leads onCreate to hand the AssetManager to native code;
	 * otherwise it returns 1, which leads to unpacking onto the SD card.
	 */
	public static int needUnpack() {
		return Build.VERSION.SDK_INT > 8 ? 0 : 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Builds one digit per Build field from its length mod 10; a 3-character BRAND contributes
		// 3.
		mDevIDShort = "35" + 
				Build.BOARD.length()%10+ Build.BRAND.length()%10 + 
				Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + 
				Build.DISPLAY.length()%10 + Build.HOST.length()%10 + 
				Build.ID.length()%10 + Build.MANUFACTURER.length()%10 + 
				Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + 
				Build.TAGS.length()%10 + Build.TYPE.length()%10 + 
				Build.USER.length()%10 ;
		
		try {
			mVersionCode = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			mVersionCode = 1001;
		}
		
		if (needUnpack() == 0) {
			nativeSetAssetManager(getApplication().getAssets());
		}

		// R.string.app_ptype must parse as an int, or Integer.parseInt throws
		// NumberFormatException.
		mPayType = Integer.parseInt(getString(R.string.app_ptype));
		
		// Must come before getOperators, which reads telephonyManager.
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		
		mOperators = getOperators();
		
		mMMChannel = getMMChannel();
		
		// The channel is computed first so SetMMChannel can pass it after InitGameParams.
		InitGameParams();		//native 初始化相关数据
		SetMMChannel(mMMChannel);
		
		sContext = this;
		
		// Other tracked activities are closed before this one is added.
		WellaVanApplication.getInstance().exitOthers();
		WellaVanApplication.getInstance().addActivity(this);
		
		nativeOnCreate();

		// Creates mGLSurfaceView, which onResume, onPause and dispatchKeyEvent all use.
		init();	//初始化窗口
		WellaVanHelper.init(this);
		
		if (needUnpack() == 1) {
			try {
				WellaVanUtils.unpackOnSdCard(this);
			} catch (IOException e) {
				Log.i("WellaVan", "Error in unpack");
			}
		}
		
	}

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and Menu are consumed on both down and up, but only down is forwarded, and it runs
        // on the GL thread.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { 
        	if (event.getAction() == KeyEvent.ACTION_DOWN)
        		mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLSurfaceView.mWellaVanRenderer
							.handleKeyDown(KeyEvent.KEYCODE_BACK);
				}
			});
            return true; 
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
        	if (event.getAction() == KeyEvent.ACTION_DOWN)
        		mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					mGLSurfaceView.mWellaVanRenderer
							.handleKeyDown(KeyEvent.KEYCODE_MENU);
				}
			});
        	return true;
        } else {
        	return super.dispatchKeyEvent(event);
        }
    }

    @Override
	protected void onResume() {
		// The helper and the view resume before the superclass.
		WellaVanHelper.onResume();
		mGLSurfaceView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		WellaVanHelper.onPause();
		mGLSurfaceView.onPause();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		nativeOnDestroy();
	}

	/**
	 * 初始化窗口，加载opengl
	 */
	public void init() {
		ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		FrameLayout framelayout = new FrameLayout(this);
		framelayout.setLayoutParams(framelayout_params);

		ViewGroup.LayoutParams edittext_layout_params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		WellaVanEditText edittext = new WellaVanEditText(this);
		edittext.setLayoutParams(edittext_layout_params);

		framelayout.addView(edittext);

		mGLSurfaceView = onCreateView();

		framelayout.addView(mGLSurfaceView);

		mGLSurfaceView.setWellaVanEditText(edittext);

		setContentView(framelayout);
	}

	/**
	 * Subclasses may override this to supply a different surface view.
	 */
	public WellaVanGLSurfaceView onCreateView() {
		return new WellaVanGLSurfaceView(this);
	}

	public static native void nativeOnCreate();

	public static native void nativeOnDestroy();
	
	public static native void nativeSetAssetManager(AssetManager assetManager);
	
public static native void GetParamsFromServer(byte[] params);
public static native void SetMMChannel(String channel);
public static native void InitGameParams();
/**
 * IAPListener calls this with 0 for a successful billing and -1 otherwise.
 */
public static native void MainPayCB(int nRet);
public static native void CExitGame(int nRet);
}
