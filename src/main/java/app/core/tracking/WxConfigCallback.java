package app.core.tracking;

/** Receives the WeChat app id once SocialManager knows it. */
public interface WxConfigCallback {
    void onWxAppId(String wxAppid);
}
