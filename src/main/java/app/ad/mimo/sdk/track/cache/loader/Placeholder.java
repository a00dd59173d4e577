package app.ad.mimo.sdk.track.cache.loader;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ad.mimo.sdk.track.report.AdFactory;
import app.ads.loader.cache.feed.AdInfo;
import app.ads.loader.cache.impl.AdCache;
import app.ads.loader.cache.media.download.FeedAdManager;
import app.ads.loader.cache.media.download.ViewFinder;

public class Placeholder extends ViewFinder {

    public static volatile Placeholder instance = null;

    public Placeholder(FeedAdManager context, app.ads.loader.cache.impl.AppContextHolder base) {
        super(context, base);
    }

    public static Placeholder getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (Placeholder.class) {
                if (instance == null) {
                    // 200 MB cache below the app's files directory
                    AdInfo contextParam = AdInfo.create(AdFactory.getDirPath(context, Base64DecryptUtils.decrypt(new byte[]{}, 57)), 209715200L);
                    AdCache baseParam = new AdCache(context);
                    instance = new Placeholder(contextParam, baseParam);
                }
            }
        }
    }

}
