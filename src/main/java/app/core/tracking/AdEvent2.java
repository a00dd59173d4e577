package app.core.tracking;

/** Receives the WeChat app id once SocialManager knows it. */
public interface AdEvent2 {
    void adIds(String wxAppid);
}
