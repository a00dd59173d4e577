/*
 * Sends one of four fixed broadcasts through the application held by ActivityCallbacks. Each
 * method uses its boolean to pick one of two action strings, then fires a plain Intent carrying
 * that action.
 */
package app.ad.mimo.sdk.track.report.stat;

import android.app.Application;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;

public class StatBroadcasts {

    public static void sendFirstBroadcast(boolean z) {
        Application application;
        Intent intent;
        // The flag only selects the action string. Both branches fetch the same application, so a
        // null application fails at sendBroadcast whichever way the flag goes.
        if (z) {
            application = ActivityCallbacks.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 117));
        } else {
            application = ActivityCallbacks.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 224));
        }
        application.sendBroadcast(intent);
    }

    public static void sendSecondBroadcast(boolean z) {
        Application application;
        Intent intent;
        if (z) {
            application = ActivityCallbacks.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 233));
        } else {
            application = ActivityCallbacks.getApplication();
            // Of the four actions, only this one comes from the Base64 helper; the other three
            // come from the hex helper.
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 175));
        }
        application.sendBroadcast(intent);
    }
}
