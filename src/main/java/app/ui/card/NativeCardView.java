package app.ui.card;

import android.content.Context;

import ad.agent.base.AdHost;
import ad.sdk.core.model.AdInfo;
import ads.nativead.view.NativeAdView;
import app.ad.base.util.ImageLoader;

/**
 * The third shape of CardItemView's callers: a native card that is itself the view, built from the card data
 * (a CardItemView holding its request), in the vocabulary of the fuller bottom-bar card (bindAd, getSourceName,
 * applyLayoutParams, recycle). The work is NativeAdView's.
 */
public abstract class NativeCardView extends NativeAdView {
    /** The ids of the card's views, as ViewBinder.Builder names them. */
    public CardItemView adData;

    public NativeCardView(Context context, CardItemView adHost) {
        super(context, adHost);
    }

    /** Shows the ad. */
    public void bindAd(AdInfo adInfo, String adId) {
        bindData(adInfo, adId);
    }

    public String getSourceName() {
        return "";
    }

    @Override
    public String getAdType() {
        return getSourceName();
    }

    public boolean applyLayoutParams() {
        return true;
    }

    @Override
    public boolean updateLayout() {
        return applyLayoutParams();
    }

    /** Takes the card off the screen and ends its request. */
    public void recycle() {
        restoreLayout();
    }

    @Override
    public void onCloseClicked() {
        recycle();
    }

    /** The milliseconds before the close button shows: the position setting "closeDelay", else none. */
    public int delayFor(AdHost host) {
        try {
            return Integer.parseInt(host.fetchAdConfig("closeDelay"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void loadImage(String url, final ImageLoader.Request.Callback callback) {
        app.sdk.common.ad.image.ImageLoader.getInstance().load(getContext(), url, callback);
    }
}
