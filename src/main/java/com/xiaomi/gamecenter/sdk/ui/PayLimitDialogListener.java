/*
 * Relays the two buttons of a PayLimitNoticeDialog back to the owning PayListActivity, which it
 * reaches through the holder's activity field. Cancelling reports a payment failure with code
 * 3106. Confirming resumes the flow through onLimitConfirmed only when the string given at
 * construction matches a fixed decrypted value; otherwise confirm does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class PayLimitDialogListener implements PayLimitNoticeDialog.PayLimitCallback {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final PayListActivity.PayListHolder holder;
  public final String expectedValue;

  public PayLimitDialogListener(PayListActivity.PayListHolder holder, String expectedValue) {
    this.holder = holder;
    this.expectedValue = expectedValue;
  }

  @Override
  public void onCancel() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0],
        void.class).isSupported) {
      return;
    }
    PayListActivity
        .notifyPayFailure(holder.activity, 3106, Base64DecryptUtils.decrypt(new byte[]{}, 170));
  }

  @Override
  public void onConfirm() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0],
        void.class).isSupported) {
      return;
    }
    // The decrypted constant is the receiver of equals, so a null expectedValue just fails the
    // match instead of throwing.
    if (Base64DecryptUtils.decrypt(new byte[]{}, 73).equals(expectedValue)) {
      PayListActivity.onLimitConfirmed(holder.activity);
    }

  }
}
