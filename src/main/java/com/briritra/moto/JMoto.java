/*
 * Game activity that connects the SMS purchase SDK to static entry points. onCreate asks native
 * code for parameters, splits them on "&" into an app id and key, and initialises the SDK with an
 * IAPListener. doPay and startweb store their argument in a static field and post a message to
 * PayHandler. PayHandler then either starts the payment or opens a web page on the main thread. A
 * payment uses whatever mParam holds when the message is handled, not when doPay was called.
 */
package com.briritra.moto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;

import mm.sms.purchasesdk.SMSPurchase;

import org.wellavan.lib.WellaVanActivity;
import org.wellavan.lib.WellaVanNetPkServer;

public class JMoto extends WellaVanActivity {

	/**
	 * Set only in onCreate, so doPay and startweb need onCreate to have run first; before that
	 * they dereference null.
	 */
	private static PayHandler mPayHandler = null;
	private static String mParam = "";
	private static String szWebType = "";
	public static final int HANDLER_GOTO_WEB = 629144;
	public static final int HANDLER_GOTO_PAY = 629145;
	
	private WellaVanNetPkServer mJNetPkServer = null;
	private Context context;
	
	public static SMSPurchase purchase;
	private IAPListener mListener;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPayHandler = new PayHandler();
		
		mJNetPkServer = WellaVanNetPkServer.getInstance();
		mJNetPkServer.init(this,"http://203.0.113.10:9092/game13/getaction.aspx?",51,false,false,"1012");
		
		// Native code fills this 256-byte buffer. new String decodes all 256 bytes with the
		// platform charset, so unused zero bytes stay at the end of ret.
		byte[] ret_param= new byte[256];
		GetParamsFromServer(ret_param);
		
		String ret = new String(ret_param);
		
        context = this;
        IAPHandler iapHandler = new IAPHandler(this);
        mListener = new IAPListener(this, iapHandler);
        
        // Get SMSPurchase Object.
        purchase = SMSPurchase.getInstance();
        // Expects at least "id&key". For "id1&key1" followed by zero bytes, app_key carries the
        // zeros, and setAppInfo's trim removes them.
        String app_id = ret.split("&")[0];
        String app_key = ret.split("&")[1];
        
		purchase.setAppInfo(app_id, app_key, 2);
		purchase.smsInit(context, mListener);

	}

	public void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
		MobclickAgent.onPause(this);
	}


	public static void doPay(String szParam) {

		mParam = szParam;

		Message msg = new Message();
		msg.what = HANDLER_GOTO_PAY;
		mPayHandler.sendMessage(msg);

	}
	
	private void mmpay(String param){
		String[] str = param.split("&");
		// Fields 3 and 4 give a 1-based index and an asset file name. For "x&y&3&codes.bin", entry
		// 2 of codes.bin becomes the pay code.
		String payCode = getGameString(Integer.parseInt(str[2])-1, str[3]);
		
		purchase.smsOrder(this, payCode, mListener);
	}

	private void pay(String param){

		mmpay(param);
	}

	private class PayHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Runs on the looper of the thread that built the handler, which is the main thread
			// because onCreate built it.
			if (msg.what == HANDLER_GOTO_PAY) {
				pay(mParam);
			}
			else if (msg.what == HANDLER_GOTO_WEB) {
				doWeb();
			}
		}
	}

	public static void startweb(String szuploadType){
        szWebType = szuploadType;
        Message msg = new Message();
        msg.what = HANDLER_GOTO_WEB;
    	mPayHandler.sendMessage(msg);
	}
	
	public void doWeb(){
		Intent intent = new Intent();//创建Intent对象
		intent.setData(Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041"));//设置要打开的网址
		intent.setAction("android.intent.action.VIEW");//设置Intent的动作为显示 
		startActivity(intent);//开始执行该Intent
	}
}
