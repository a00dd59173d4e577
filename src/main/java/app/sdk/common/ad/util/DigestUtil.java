package app.sdk.common.ad.util;

/**
 * The digest of an ad id, as the stored ids are kept (the SDK's MD5, app.ad.mimo.sdk.track.report.JsonUtils).
 */
public class DigestUtil {

    public static String digest(String data) {
        return app.ad.mimo.sdk.track.report.JsonUtils.digest(data);
    }
}
