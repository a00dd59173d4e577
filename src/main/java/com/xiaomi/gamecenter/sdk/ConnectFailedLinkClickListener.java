/*
 * Handles taps on the link button of the connect-failed dialog that TimeoutDialogManager builds.
 * It records a tracking event, then tries to open a URL built from HyUtils in another app, and
 * shows a short toast when no app can take the intent.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class ConnectFailedLinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TimeoutDialogManager owner;
    public final Context context;

    public ConnectFailedLinkClickListener(TimeoutDialogManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // If the flag on the PatchProxy result is set, the click counts as handled and nothing
        // below runs.
        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).a) {
            return;
        }
        // Event number 2206 is also sent by TimeoutLinkClickListener, so link taps in both dialogs
        // are counted under one number.
        OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                .num(2206)
                .build();
        DataCollectFactory.getInstance().trackNum(numBean);
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 150),
                Uri.parse(HyUtils.urlPrefix + HyUtils.getUrlSuffix(context)));
        // NEW_TASK lets startActivity work even when the stored context is not an Activity, and
        // the target opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app matches the action and URI, so
        // startActivity is never called without a handler.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context,
                    Base64DecryptUtils.decrypt(new byte[]{}, 111),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
