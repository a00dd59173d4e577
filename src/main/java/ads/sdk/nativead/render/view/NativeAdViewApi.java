package ads.sdk.nativead.render.view;

import ads.sdk.agent.AdData;

/**
 * What the ad core asks of a native ad view: show an ad, take a click, close, and free the view.
 */
public interface NativeAdViewApi {
    void onClick();

    void setOnCloseListener(OnCloseListener listener);

    void bind(AdData adData);

    void onDestroy();
}
