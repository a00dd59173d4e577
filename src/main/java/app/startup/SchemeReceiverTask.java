/*
 * Non-eager startup task that registers a SchemeReceiver once per task instance. It listens for
 * two actions restricted to one data scheme, so only intents of those actions that carry that
 * scheme reach it.
 */
package app.startup;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.receiver.SchemeReceiver;
import app.utils.Receivers;

public class SchemeReceiverTask implements StartupTask {

    public boolean registered;

    @Override
    public boolean isEager() {
        return false;
    }

    @Override
    public void start(Application context) {

        // The receiver is registered only once.
        if (!registered) {
            registered = true;
            IntentFilter filterEnable = new IntentFilter();
            filterEnable.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            filterEnable.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            // With a data scheme in the filter, an intent without data of that scheme no longer
            // matches, even when its action is listed.
            filterEnable.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 80));
            // Android 13+ asks for the export flag: these broadcasts come from outside the app
            Receivers.register(context, new SchemeReceiver(), filterEnable, null, true);
        }
    }
}
