/*
 * Records each payment outcome from PayResultCallback as a numbered OneTrack event, then forwards
 * it to PayListActivity. It uses event 3083 for success and 3084 or 3085 for errors. As a result,
 * outcomes that arrive through an instance of this class are counted under their own numbers.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayResultTrackCallback implements PayResultCallback {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final PayListActivity activity;

  public PayResultTrackCallback(PayListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int errorCode, String msg) {
    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect,
        false, 1071, new Class[]{int.class, String.class}, void.class).isSupported) {
      return;
    }
    // Code 185 gets its own counter, 3085, and any other code is counted under 3084. The error
    // code and message are passed on unchanged in either case.
    if (errorCode == 185) {
      DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(
          HexDecryptUtils.decrypt(new byte[]{}, 18)).build());
    } else {
      DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(
          Base64DecryptUtils.decrypt(new byte[]{}, 218)).build());
    }
    PayListActivity.notifyPayFailure(activity, errorCode, msg);
  }

  @Override
  public void onSuccess(String s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1072,
        new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    // Counted before notifyPaySuccess, so the event is already recorded even if that call throws.
    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(
        HexDecryptUtils.decrypt(new byte[]{}, 207)).build());
    PayListActivity.notifyPaySuccess(activity, s);
  }
}
