/*
 * Singleton front end for SMS billing. The constructor starts a named task thread and a response
 * HandlerThread, gives the task the response handler, and keeps the task's handler. smsInit and
 * order validate their input, check state through c, and then run two c_2 checks. A failing check
 * hands its code to a b_2 wrapper at once; otherwise the wrapper is posted as message 0 to
 * taskHandler. Both methods are synchronized and rethrow every failure unchecked through
 * sneakyThrow.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.e.j;
import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.f.d;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.a;

public class SMSPurchase
{
  public static final String TAG = SMSPurchase.class.getSimpleName();
  private static SMSPurchase instance;
  private SMSReceiver smsReceiver = null;
  private e_2 purchaseTask = new e_2("purchase-task");
  private HandlerThread responseThread;
  Handler responseHandler;
  Handler taskHandler;

  /**
   * responseThread must be started before getLooper, because a HandlerThread has no looper until
   * it runs.
   */
  private SMSPurchase()
  {
    this.purchaseTask.start();
    this.purchaseTask.init();
    this.responseThread = new HandlerThread("Response-thread");
    this.responseThread.start();
    this.smsReceiver = new SMSReceiver();
    this.responseHandler = new d_2(this, this.responseThread.getLooper());
    this.purchaseTask.a(this.responseHandler);
    this.taskHandler = this.purchaseTask.a_4();
  }

  /**
   * Checks run in order: context, listener, pay code, count, then user data, and the first failure
   * throws. An Activity context gets the SMS receiver registered before the later checks.
   */
  private synchronized void order(Context context, String orderID, int count, boolean isSilent, OnSMSPurchaseListener listener, String data)
  {
    try
    {
      d.c(TAG, "enter order ");
      if (context == null)
        throw new Exception("Context Object is null or Context Object is not instance of Activity");
      if ((context instanceof Activity))
        a(context);
      else {
        throw new Exception("Context Object is null or Context Object is not instance of Activity");
      }
      if (listener == null) {
        throw new Exception("OnPurchaseListener Object is null");
      }
      if ((orderID == null) || (orderID.trim().length() == 0)) {
        throw new Exception("Paycode is null");
      }
      if (count <= 0) {
        throw new Exception("orderCout must be greater than 0 ");
      }

      // The length limit applies after trimming, so 16 visible characters pass and 17 throw, while
      // the message reports the untrimmed length.
      if ((data != null) && (data.trim().length() > 16)) {
        throw new Exception("UserData Error! UserData's length must be less than 16." + "You have input " + data.length() + " bytes");
      }

      if (data == null)
        c.d("");
      else {
        c.d(data);
      }
      // When c.a(2) is true, only a toast is shown; no billing starts and the listener is not
      // called.
      if (c.a(2)) {
        Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", Toast.LENGTH_SHORT).show();
      } else {
        d.c(TAG, "enter order 1");
        c.setContext(context);

        c.b(orderID);
        c.e(count);
        c.t_2();

        b_2 billing = new b_2(listener, this.taskHandler, this.responseHandler);

        if (this.smsReceiver == null) {
          this.smsReceiver = new SMSReceiver();
        }
        
        // c_2.a must return 0 and c_2.b must return 1000. Any other value goes straight to
        // billing.a, and no message is posted.
        int errorCode = c_2.a(context);
        if (errorCode != 0) {
          billing.a(errorCode, null);
        } else {
          errorCode = c_2.b(context);
          if (errorCode != 1000)
            billing.a(errorCode, null);
          else {
            c.h(c.w());

            // Message 0 carries the billing wrapper to the task thread; its handlers link it to
            // responseHandler for the result.
            Message msg = this.taskHandler.obtainMessage();
            msg.what = 0;
            msg.obj = billing;
            msg.sendToTarget();
            d.c(TAG, "leave order ");
          }
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  public static String getDescription(int statusCode) {
    return PurchaseCode.getDescription(statusCode);
  }

  /**
   * Lazy and unsynchronized; the first call builds the instance and starts both threads.
   */
  public static SMSPurchase getInstance() {
    if (instance == null)
      instance = new SMSPurchase();
    return instance;
  }

  public static String getReason(int statusCode) {
    return PurchaseCode.getReason(statusCode);
  }

  /**
   * Registers smsReceiver for the two SMSReceiver actions. b must follow a with the same context,
   * since unregisterReceiver throws IllegalArgumentException for a receiver that is not
   * registered.
   */
  public void a(Context context) {
    IntentFilter actionFilter = new IntentFilter(SMSReceiver.i);
    actionFilter.addAction(SMSReceiver.j);
    context.registerReceiver(this.smsReceiver, actionFilter);
  }

  public void b(Context context)
  {
    if (this.smsReceiver == null) {
      this.smsReceiver = new SMSReceiver();
    }
    context.unregisterReceiver(this.smsReceiver);
  }

  /**
   * Declares the checked exception. The three-argument overload hides it through sneakyThrow and
   * also stores a channel code.
   */
  public void setAppInfo(String chargingAppId, String chargingAppKey)
    throws Exception
  {
    if ((chargingAppId == null) || (chargingAppKey == null) || (chargingAppId.trim().length() == 0) || (chargingAppKey.trim().length() == 0))
    {
      throw new Exception("invalid app parameter, pls check it");
    }
    d.u();

    c.b(chargingAppId.trim(), chargingAppKey.trim());
  }
  public void setAppInfo(String chargingAppId, String chargingAppKey, int curChannelCode) {
    try {
      if ((chargingAppId == null) || (chargingAppKey == null) || (chargingAppId.trim().length() == 0) || (chargingAppKey.trim().length() == 0))
      {
        throw new Exception("invalid app parameter, pls check it");
      }
      d.u();

      c.b(chargingAppId.trim(), chargingAppKey.trim());

      // JMoto passes 2 here.
      c.d(curChannelCode);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses the same gates as order, except it checks c.a(0) and reports failures through
   * billing.onInitFinish.
   */
  public synchronized void smsInit(Context context, OnSMSPurchaseListener listener)
  {
    try
    {
      if (context == null) {
        throw new Exception("Context Object is null or Context Object is not instance of Activity");
      }
      if (!(context instanceof Activity)) {
        throw new Exception("Context Object is null or Context Object is not instance of Activity");
      }
      if (listener == null) {
        throw new Exception("OnPurchaseListener Object is null");
      }
      if (c.a(0))
        Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。", Toast.LENGTH_SHORT).show();
      else {
        c.setContext(context);
        b_2 billing = new b_2(listener, this.taskHandler, this.responseHandler);

        if (this.smsReceiver == null) {
          this.smsReceiver = new SMSReceiver();
        }
        c.t_2();

        int errorCode = c_2.a(context);
        if (errorCode != 0)
          billing.onInitFinish(errorCode);
        else {
          errorCode = c_2.b(context);
          if (errorCode != 1000)
            billing.onInitFinish(errorCode);
          else
          {
            a temptUserInfo = new a();
            // Only a result of 1104 hands the handlers and billing to j.a(), then saves data
            // through IdentifyApp when c.e() holds; message 0 is posted either way.
            if (temptUserInfo.c() == 1104)
            {
              j temptFinger = j.a();
              temptFinger.a(this.taskHandler, this.responseHandler, billing);

              if (c.e()) {
                IdentifyApp.saveSMS(c.y(), c.t(), c.s(), c.o_3(), c.z());
              }
            }

            Message msg = this.taskHandler.obtainMessage();
            msg.what = 0;
            msg.obj = billing;
            msg.sendToTarget();
          }
        }
      } } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Fixes count at 1 and isSilent at false; user data is null, so order stores "".
   */
  public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener)
  {
    order(context, paycode, 1, false, listener, null);
  }

  public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData)
  {
    order(context, paycode, 1, false, listener, userData);
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
