/*
 * Continues or aborts a payment depending on the real-name verification outcome. Success resumes
 * the flow through PayListActivity.continuePay. Failure reports code -1001 with a decrypted
 * message through notifyPayFailure. This listener does not call finish itself, and closeProgress
 * is a no-op.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayRealNameListener implements OnRealNameVerifyProcessListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final PayListActivity activity;

  public PayRealNameListener(PayListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0],
        void.class).isSupported) {
      return;
    }
    // All of the resumption work is delegated to the activity; this listener holds no pay state of
    // its own.
    PayListActivity.continuePay(activity);
  }

  @Override
  public void onFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0],
        void.class).isSupported) {
      return;
    }
    PayListActivity.notifyPayFailure(
        activity, -1001,
        HexDecryptUtils.decrypt(new byte[]{}, 69));
  }

  @Override
  public void closeProgress() {

  }
}
