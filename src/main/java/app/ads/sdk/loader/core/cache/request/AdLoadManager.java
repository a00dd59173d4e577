/*
 * Checks the network before handing an ad request to a request queue, through one lazily created
 * shared manager. The load method gets the context from ActivityCallbacks. With no network it
 * reports an error to the request's listener. If the connection is neither Wi-Fi nor 4G it logs a
 * warning but still goes on. It then submits the request to the queue. Exceptions raised inside
 * load are logged and not rethrown.
 */
package app.ads.sdk.loader.core.cache.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import app.ads.sdk.loader.core.cache.model.AdRequestInfo;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ads.sdk.core.loader.cache.AdRequestQueue;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.sdk.core.loader.util.error.AdError;
import app.ad.mimo.sdk.track.report.utils.NetworkUtils;

public class AdLoadManager implements AdLoader {

    public static AdLoadManager instance;
    public AdRequestQueue queue;

    public AdLoadManager() {
        queue = new AdRequestQueue();
    }

    /**
     * Creates the shared instance on first call, checking again under the class lock so concurrent
     * first calls construct only one manager.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoadManager.class) {
                if (instance == null)
                    instance = new AdLoadManager();
            }
        }
        return instance;
    }

    @Override
    public void load(AdRequestInfo request) {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 181));
        try {
            Context context = ActivityCallbacks.getContext();
            boolean isNetWorkAccess = false;
            if (!NetworkUtils.isAvailable(context)) {
                AdLogger.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                AdError error = new AdError();
                error.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 75));
                // Returning right after the listener call keeps offline requests out of the queue.
                request.listener.onAdFailed(error);
                return;
            }
            // Check network type
            if (NetworkUtils.isNetworkType(context, AdNetType.NETWORK_WIFI.value()) || NetworkUtils.isNetworkType(context, AdNetType.NETWORK_4G.value()))
                isNetWorkAccess = true;
            // Other connection types only log a warning; loading still continues.
            if (!isNetWorkAccess)
                AdLogger.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 198));
            // Start load
            AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 95));
            queue.submitAd(request);
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 63), e);
        }
    }

}
