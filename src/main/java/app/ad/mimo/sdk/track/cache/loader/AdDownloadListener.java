/*
 * Callback reporting, per ad position, a successful load with a popup flag or a failure with an
 * error code.
 */
package app.ad.mimo.sdk.track.cache.loader;

public interface AdDownloadListener {

    void onAdLoaded(String position, boolean showWindowForAd);

    void onDownloadFailed(String position, int errorCode);

}
