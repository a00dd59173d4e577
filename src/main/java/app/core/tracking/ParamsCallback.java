package app.core.tracking;

/** Receives the result of a social agent's request (null when no agent took it). */
public interface ParamsCallback {
    void onResult(SocialResult result);
}
