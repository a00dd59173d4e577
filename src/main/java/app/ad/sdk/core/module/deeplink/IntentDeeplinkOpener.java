/*
 * Turns a deep-link URL and an optional package name into an activity launch. open parses the URL
 * into an Intent and strips any explicit target and URI-grant flags. It then pins the intent to
 * the installed holder package or, when no link was parsed, uses that package's launch intent.
 * launchIntent first tries a copy whose package IntentResolver chooses, then falls back to the
 * original intent.
 */
package app.ad.sdk.core.module.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import app.ad.mimo.sdk.track.report.AdLogger;

public class IntentDeeplinkOpener implements DeeplinkOpener {

    @Override
    public boolean open(Context context, String url, String holder) {
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // With flags 0, parseUri accepts intent: URIs as well as plain ones. A malformed
                // URL leaves intent null, so the holder package alone may still be launched.
                intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With the component and selector cleared and BROWSABLE added, the link can reach
                // only activities that accept browsable intents, not a component named inside the
                // URL.
                intent.setComponent(null);
                intent.setSelector(null);
                // The grant flags are masked off, so the launched app receives no URI read or
                // write permission through this intent.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 189),
                        Base64DecryptUtils.decrypt(new byte[]{}, 183), e);
            }
        }
        // The holder is ignored unless it is installed, so an unknown package never replaces or
        // restricts the parsed link.
        if (!TextUtils.isEmpty(holder) && app.ad.mimo.sdk.track.report.util.AndroidUtils.isPackageInstalled(context, holder)) {
            if (intent == null) {
                //no deep link: launch the package's entry activity
                intent = context.getPackageManager().getLaunchIntentForPackage(holder);
            } else {
                //force jump to packageName
                intent.setPackage(holder);
            }
        }
        if (intent != null) {
            // NEW_TASK is added so that a non-Activity context can start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launchIntent(context, intent);
        }
        return false;
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException, is reported as false.
     */
    public final boolean launchActivity(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean launchIntent(Context context, Intent intent) {
        boolean jumped = false;
        if (context == null || intent == null) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 117),
                    Base64DecryptUtils.decrypt(new byte[]{}, 45));
            return false;
        }
        //first try a copy with a resolved target package
        if (TextUtils.isEmpty(intent.getPackage())) {
            // Only intents without a package get the resolved copy. The original stays unchanged,
            // so the fallback still launches the implicit form.
            Intent resolveIntent = new Intent(intent);
            IntentResolver.setTargetPackage(resolveIntent, context);
            jumped = launchActivity(resolveIntent, context);
        }
        //if there's no activity has been opened successfully, then use the original intent to jump
        if (!jumped) {
            jumped = launchActivity(intent, context);
        }
        return jumped;
    }
}
