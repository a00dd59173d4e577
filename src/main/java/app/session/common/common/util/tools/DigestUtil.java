// Stand-in: the payload decoder's algorithm is not in the first commit; it decodes nothing.
package app.session.common.common.util.tools;

public final class DigestUtil {
    private DigestUtil() {
    }

    public static String decode(String key, String data) {
        return "";
    }
}
