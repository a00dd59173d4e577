package app.sdk.ad.common;

import android.content.Context;

import ad.agent.base.AdHost;
import app.ui.card.VideoAdController;
import app.utils.AppState;

/**
 * The embedded SDK's entry for the native helpers: the feed config and the video ad of a request.
 */
public class NativeAdEntry {
    private static final NativeAdEntry INSTANCE = new NativeAdEntry();

    /** The feed config: the share of its view's width that a feed ad takes. */
    public float feedRatio = 1f;

    public static NativeAdEntry getInstance() {
        return INSTANCE;
    }

    public float getFeedConfig() {
        return feedRatio;
    }

    public Context getApplication() {
        return AppState.getContext();
    }

    /** The video ad of the request, none without a request. */
    public VideoAdController createVideoAd(AdHost adHost) {
        return adHost == null ? null : new VideoAdController(adHost);
    }
}
