/*
 * Startup task that registers, on its first start, a broadcast receiver for two actions. The
 * receiver switches debug mode off or on, in both ByteStrings and MimoSdk, and logs the change.
 * The task is not eager. The registered flag lives on the task instance, so a second start on the
 * same instance does nothing, while a new instance would register again.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import app.common.ByteStrings;
import app.utils.Receivers;

@SuppressLint("LongLogTag")
public class DebugReceiverTask implements StartupTask {

    public boolean registered;

    @Override
    public boolean isEager() {
        return false;
    }

    @Override
    public void start(Application context) {

        // The receiver is registered only once.
        if (!registered) {

            // Set before registering, so a registration that throws is not attempted again by this
            // instance.
            registered = true;

            IntentFilter filterEnable = new IntentFilter();
            filterEnable.addAction(HexDecryptUtils.decrypt(new byte[]{}, 14));
            filterEnable.addAction(HexDecryptUtils.decrypt(new byte[]{}, 134));
            // Android 13+ asks for the export flag: these broadcasts come from outside the app
            Receivers.register(context, new DebugReceiver(), filterEnable, null, true);
        }


    }


    /**
     * Switches debug mode off or on depending on the received action.
     */
    public static final class DebugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is ignored rather than dereferenced.
            if (null == context || null == intent)
                return;

            String act = intent.getAction();
            // An action that matches neither branch leaves the debug state unchanged.
            if (TextUtils.equals(act, Base64DecryptUtils.decrypt(new byte[]{}, 20))) {
                ByteStrings.setDebugEnabled(false);
                MimoSdk.setDebugOn(false);
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 130));
            } else if (TextUtils.equals(act, Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
                ByteStrings.setDebugEnabled(true);
                MimoSdk.setDebugOn(true);
                Log.e(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 245));
            }
        }
    }
}
