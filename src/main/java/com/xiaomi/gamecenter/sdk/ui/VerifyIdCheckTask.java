/*
 * Background job that asks the server for the current user's identity-verification state and,
 * depending on the answer, starts the anti-addiction SDK. It builds a MessageRequestNewVerifyId
 * from the account token, app id, user id, session token and account type held by
 * MiVerifyActivity, runs it and parses the string reply into a MessageVerifyId. A verified reply,
 * or error 407, produces a UserInfo that is handed to MiAntiSDK before start. Any other outcome
 * returns without starting it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdCheckTask implements Runnable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final MiVerifyActivity activity;

  public VerifyIdCheckTask(MiVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0],
        void.class).isSupported) {
      return;
    }
    MessageRequestNewVerifyId messageRequestNewVerifyId = new MessageRequestNewVerifyId(
        activity, MiVerifyActivity.getAccountToken(activity),
        MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUserId(activity),
        MiVerifyActivity.getSessionToken(activity), MiVerifyActivity.getAccountType(activity));
    String result = messageRequestNewVerifyId.execute();
    String verifyToken = "";
    // Result codes: -1 for an empty reply, -2 for unparseable JSON, -3 whenever no MessageVerifyId
    // was built, and otherwise the server's error code.
    int resultCode = -1;
    MessageVerifyId messageVerifyId = null;
    boolean success = false;
    if (TextUtils.isEmpty(result)) {
      resultCode = -1;
    } else {
      try {
        JSONObject json = new JSONObject(result);
        messageVerifyId = new MessageVerifyId(json);
        resultCode = messageVerifyId.getErrorCode();
        success = messageVerifyId.isVerified();
        verifyToken = messageVerifyId.getVerifyToken();
        Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 122), String.valueOf(resultCode));
      } catch (JSONException e) {
        e.printStackTrace();
        resultCode = -2; // 无法解析JSON
      }
    }

    // When the reply is empty, or parsing fails before MessageVerifyId is built, messageVerifyId
    // stays null. In that case -3 replaces the -1 or -2 set above, and the switch below then
    // returns early.
    if (messageVerifyId == null) {
      resultCode = -3;
    }
    UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(activity)),
        String.valueOf(MiVerifyActivity.getAccountType(activity)),
        MiVerifyActivity.getSessionToken(activity));
    // verifyToken stays empty when no reply was parsed. That path never reaches MiAntiSDK, because
    // success is false and -3 is not 407.
    userInfo.setVerifyToken(verifyToken);
    boolean realVerifyResultTask = false;
    // Worked cases: isVerified true reports 2027 and marks the user verified. False with code 407
    // marks the user unverified but still starts MiAntiSDK. False with any other code, for example
    // -3 or 200, returns and leaves MiAntiSDK untouched.
    if (success) {
      ReporterUtils.getInstance().report(2027);
      realVerifyResultTask = true;
    } else {
      switch (resultCode) {
        case 407:
          realVerifyResultTask = false;
          break;
        default:
          return;
      }
    }
    userInfo.setVerified(realVerifyResultTask);
    MiAntiSDK.setUserInfo(userInfo);
    MiAntiSDK.start(activity.getPackageName());
  }
}
