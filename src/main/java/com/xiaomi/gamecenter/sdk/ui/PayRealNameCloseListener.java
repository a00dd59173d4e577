/*
 * Ends the pay screen once a real-name verification process finishes, whatever its outcome. Both
 * success and failure close PayListActivity without a transition animation and report failure code
 * -1001 through notifyPayFailure; the two paths differ only in the decrypted message.
 * closeProgress is left empty.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayRealNameCloseListener implements OnRealNameVerifyProcessListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final PayListActivity activity;

  public PayRealNameCloseListener(PayListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0],
        void.class).isSupported) {
      return;
    }
    activity.finish();
    // Passing 0 for both animation resources turns off the exit transition, so the screen
    // disappears at once before the failure is reported.
    activity.overridePendingTransition(0, 0);
    PayListActivity.notifyPayFailure(activity, -1001,
        Base64DecryptUtils.decrypt(new byte[]{}, 146));
  }

  @Override
  public void onFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0],
        void.class).isSupported) {
      return;
    }
    activity.finish();
    activity.overridePendingTransition(0, 0);
    PayListActivity.notifyPayFailure(activity, -1001,
        Base64DecryptUtils.decrypt(new byte[]{}, 221));
  }

  @Override
  public void closeProgress() {

  }
}
