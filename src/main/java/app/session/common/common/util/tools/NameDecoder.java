// Stand-in: the asset-name decoder's algorithm is not in the first commit; it decodes nothing and names no asset.
package app.session.common.common.util.tools;

public final class NameDecoder {
    private NameDecoder() {
    }

    public static String decode(String text) {
        return "";
    }
}
