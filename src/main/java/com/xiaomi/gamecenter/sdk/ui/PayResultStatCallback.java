/*
 * Bridges a payment PayResultCallback to PayListActivity while counting outcomes for statistics.
 * Each result is first recorded as a numbered OneTrack event through DataCollectFactory and only
 * then forwarded. Success uses event number 3080 and hands the returned string to
 * notifyPaySuccess. Errors go to notifyPayFailure with the original code and message.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayResultStatCallback implements PayResultCallback {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final PayListActivity activity;

  public PayResultStatCallback(PayListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int errorCode, String msg) {
    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect,
        false, 1073, new Class[]{int.class, String.class}, void.class).isSupported) {
      return;
    }
    // Error code 185 is counted separately as event 3082, and every other code, negatives
    // included, falls into 3081. Together the two counters cover all errors that reach this
    // method.
    if (errorCode == 185) {
      DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(
          Base64DecryptUtils.decrypt(new byte[]{}, 121)).build());
    } else {
      DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(
          HexDecryptUtils.decrypt(new byte[]{}, 95)).build());
    }
    // The error is forwarded after counting, with its code and message untouched, whichever
    // counter was chosen.
    PayListActivity.notifyPayFailure(activity, errorCode, msg);
  }

  @Override
  public void onSuccess(String s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1074,
        new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(
        Base64DecryptUtils.decrypt(new byte[]{}, 120)).build());
    PayListActivity.notifyPaySuccess(activity, s);
  }
}
