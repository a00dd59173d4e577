package app.ad.mimo.sdk.track.cache.loader;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ad.mimo.sdk.track.report.AdFactory;

public class Placeholder extends ViewFinder {

    public static volatile Placeholder instance = null;

    public Placeholder(FeedAdManager context, Downloader base) {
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
                    AdInfo contextParam = AdInfo.context(AdFactory.getDirPath(context, Base64DecryptUtils.decrypt(new byte[]{}, 57)), 209715200L);
                    DefaultDownloader baseParam = new DefaultDownloader(context);
                    instance = new Placeholder(contextParam, baseParam);
                }
            }
        }
    }

}
