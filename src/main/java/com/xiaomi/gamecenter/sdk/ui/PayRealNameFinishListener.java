/*
 * Finishes a pay flow after real-name verification by handing a stored result code to the game's
 * PayResultCallback2, whatever the verification outcome. Both paths first drop this activity's
 * call entry from CallModel, then deliver the code with one of two decrypted messages, then close
 * the activity without animation. Because of this order, the entry is already gone when the
 * handler runs.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayRealNameFinishListener implements OnRealNameVerifyProcessListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final PayListActivity activity;
  public final PayResultCallback2 payResultHandler;
  /**
   * Passed unchanged to the handler on both success and failure; only the message tells the two
   * outcomes apart.
   */
  public final int resultCode;

  public PayRealNameFinishListener(PayListActivity activity, PayResultCallback2 payResultHandler,
      int resultCode) {
    this.activity = activity;
    this.payResultHandler = payResultHandler;
    this.resultCode = resultCode;
  }

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0],
        void.class).isSupported) {
      return;
    }
    CallModel.remove(PayListActivity.getCallKey(activity));
    // A null handler is allowed: the call entry is still removed and the activity still closes,
    // only no result is delivered.
    if (payResultHandler != null) {
      payResultHandler.onResult(resultCode, Base64DecryptUtils.decrypt(new byte[]{}, 58));
    }
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }

  @Override
  public void onFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0],
        void.class).isSupported) {
      return;
    }
    CallModel.remove(PayListActivity.getCallKey(activity));
    if (payResultHandler != null) {
      payResultHandler.onResult(resultCode, Base64DecryptUtils.decrypt(new byte[]{}, 112));
    }
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }

  @Override
  public void closeProgress() {

  }
}
