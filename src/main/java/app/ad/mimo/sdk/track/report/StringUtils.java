/*
 * Null or zero-length text counts as empty, but a string of spaces does not.
 */
package app.ad.mimo.sdk.track.report;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
