/*
 * Focus-change listener bound to a MiVerifyActivity that only logs: when a view gains focus, it
 * writes an error-level log entry made of a decrypted prefix followed by the view's string form.
 * Losing focus does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class MiVerifyFocusListener implements View.OnFocusChangeListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final MiVerifyActivity activity;

  public MiVerifyFocusListener(MiVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // A patch registered in changeQuickRedirect can take over this call; when the patch reports
    // support, the logging below is skipped.
    if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
        changeQuickRedirect, false, 1043, new Class[]{View.class, boolean.class},
        void.class).isSupported) {
      return;
    }
    if (hasFocus) {
      Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 52),
          HexDecryptUtils.decrypt(new byte[]{}, 138) + v);
    }
  }
}
