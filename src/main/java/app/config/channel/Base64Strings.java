/*
 * Base64 helpers for strings that use the platform default charset; decode gives an empty string,
 * not null, for invalid input.
 */
package app.config.channel;

public final class Base64Strings {
    public static String encode(String val) {
        return Base64Bytes.encode(val.getBytes());
    }

    public static String decode(String val) {
        byte[] b = Base64Bytes.decode(val);
        return null != b ? new String(b) : "";
    }
}
