/*
 * Hashes strings into lowercase text: hash, digest, decode and toKey all turn null into the empty
 * string, take its bytes and pass them to hashBytes. hashBytes runs a MessageDigest, reads the
 * digest as a non-negative BigInteger, formats it with a format string and lowercases the result.
 * A failure at either the digest or the format step yields the empty string instead of an
 * exception.
 */
package app.ad.mimo.sdk.track.report;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class JsonUtils {

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 145);
        Base64DecryptUtils.decrypt(new byte[]{}, 128);
        Base64DecryptUtils.decrypt(new byte[]{}, 180);
        Base64DecryptUtils.decrypt(new byte[]{}, 139);
        Base64DecryptUtils.decrypt(new byte[]{}, 135);
        HexDecryptUtils.decrypt(new byte[]{}, 104);
        Base64DecryptUtils.decrypt(new byte[]{}, 177);
        Base64DecryptUtils.decrypt(new byte[]{}, 143);
        Base64DecryptUtils.decrypt(new byte[]{}, 55);
        Base64DecryptUtils.decrypt(new byte[]{}, 191);
        HexDecryptUtils.decrypt(new byte[]{}, 108);
        Base64DecryptUtils.decrypt(new byte[]{}, 252);
        Base64DecryptUtils.decrypt(new byte[]{}, 30);
        Base64DecryptUtils.decrypt(new byte[]{}, 148);
        Base64DecryptUtils.decrypt(new byte[]{}, 97);
        Base64DecryptUtils.decrypt(new byte[]{}, 13);
    }

    public static String hashBytes(final byte[] source) {
        String out = "";
        final BigInteger bi;
        try {
            final MessageDigest md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 97));
            md.update(source);
            byte[] encryption = md.digest();
            // Signum 1 reads the bytes as unsigned, so a digest starting with 0xFF gives a
            // positive number rather than a negative one.
            bi = new BigInteger(1, encryption);
        } catch (Exception e) {
            // Reached when the algorithm is unavailable or the digest fails; returns the empty
            // string.
            return out.toLowerCase();
        }
        final String format = HexDecryptUtils.decrypt(new byte[]{}, 210);
        try {
            // If the format string cannot take a BigInteger, the catch below returns the empty
            // string.
            out = String.format(format, bi);
        } catch (Exception e) {
            out = "";
        }
        return out.toLowerCase();
    }

    /**
     * digest, decode and toKey are aliases: each returns exactly hash(data).
     */
    public static String digest(final String data) {
        return hash(data);
    }

    public static String decode(final String data) {
        return hash(data);
    }

    public static String toKey(final String data) {
        return hash(data);
    }

    public static String hash(final String data) {
        String text = data;
        // Null hashes the same as the empty string.
        if (data == null) {
            text = "";
        }
        // getBytes uses the platform default charset, so non-ASCII input hashes by that encoding.
        return hashBytes(text.getBytes());
    }

}
