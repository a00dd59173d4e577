/*
 * Decodes Base64 text and decrypts it with AES in ECB mode with PKCS5 padding, taking the key from
 * the UTF-8 bytes of the string that HexDecryptUtils returns; the plain text is read as UTF-8.
 */
package ObvoLix.model.common.util.tools;

import android.util.Base64;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the verified user info of the real-name service (AES, Base64); its key is hidden. */
public class AuthDecoder {
    public static String decodeAuthData(String data) {
        byte[] key = HexDecryptUtils.decrypt(new byte[]{}, 91).getBytes(StandardCharsets.UTF_8);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
