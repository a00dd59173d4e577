// Stand-in for the outside ad engine (an ad service that is not rebuilt): keeps what it is told, hands show/hide on to the ad core (SdkCore) for the current scene, loads no config; its settings are what it was given.
package com.adcore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

public final class AdCore {
    public static final HashMap<String, String> params = new HashMap<>();
    public static final List<String> calls = new ArrayList<>();
    public static int foreground;
    public static int debugMode;
    public static int level;
    public static String scene;
    public static String userId;
    public static String channel;
    public static RewardListener rewardListener;
    public static InterstitialListener interstitialListener;
    public static BannerListener bannerListener;
    public static FeedListener feedListener;

    private AdCore() {
    }

    public interface RewardListener {
    }

    public interface InterstitialListener {
    }

    public interface BannerListener {
    }

    public interface FeedListener {
    }

    private static void call(String name) {
        calls.add(name);
    }

    /** The position the engine shows its ads at: the current scene. */
    private static String position() {
        return scene == null ? "" : scene;
    }

    private static void show(String name, int adType) {
        call(name);
        SdkCore.getInstance().openAd(position(), adType);
    }

    private static void hide(String name) {
        call(name);
        SdkCore.getInstance().closeAd(position());
    }

    public static void setForeground(int value) {
        foreground = value;
    }

    public static void reportParams(HashMap<String, String> map) {
        params.putAll(map);
    }

    public static void start() {
        call("start");
    }

    public static void initEngine() {
        call("initEngine");
    }

    public static void setDebugMode(int mode) {
        debugMode = mode;
    }

    public static void showInterstitial() {
        show("showInterstitial", AdHost.TYPE_INTERSTITIAL);
    }

    public static void showSplash() {
        show("showSplash", AdHost.TYPE_SPLASH);
    }

    public static void showBanner() {
        show("showBanner", AdHost.TYPE_BANNER);
    }

    public static void hideBanner() {
        hide("hideBanner");
    }

    public static void showReward() {
        show("showReward", AdHost.TYPE_REWARD);
    }

    public static void showFeed() {
        show("showFeed", AdHost.TYPE_TEMPLATE);
    }

    public static void hideFeed() {
        hide("hideFeed");
    }

    public static void enableSync() {
        call("enableSync");
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public static void setFeedListener(FeedListener listener) {
        feedListener = listener;
    }

    public static void trackAdEvent(int action, String adId, String platform, String adType, String slotId,
            int loadTime, int showTime, int clickCount, int result, String errorCode, String errorMessage,
            String requestId, String extra) {
        call("trackAdEvent " + action + " " + adId);
    }

    public static void trackEvent(int action, String adId, int code, int duration, int result, String slotId,
            String message, String extra) {
        call("trackEvent " + action + " " + adId);
    }

    public static void trackPayment(String orderId, String productId, String price, String currency, String channel,
            int status) {
        call("trackPayment " + orderId + " " + status);
    }

    /** no config is served: null */
    public static String getAdConfig() {
        return null;
    }

    public static String getCachedConfig() {
        return null;
    }

    public static String getControlConfig() {
        return null;
    }

    public static void onDialogResult(String value) {
        call("onDialogResult " + value);
    }

    public static void onDialogExtra(String value) {
        call("onDialogExtra " + value);
    }

    public static String getParam(String key) {
        return params.get(key);
    }

    public static void setParam(String key, String value) {
        params.put(key, value);
    }

    public static String getRemoteString(String key) {
        return params.get(key);
    }

    public static String getConfigValue(String key) {
        return params.get(key);
    }

    public static void setScene(String value) {
        scene = value;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setLevel(int value) {
        level = value;
    }
}
