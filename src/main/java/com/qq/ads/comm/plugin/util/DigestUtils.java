/*
 * Computes hex-encoded MessageDigest hashes of a file's bytes or of a string's encoded bytes.
 * bytesToHex turns each digest byte into two table entries through byteToHex.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class DigestUtils {
	/**
	 * Indexed by a value from 0 to 15; byteToHex picks one entry for each four-bit half of a byte.
	 */
	public static final String HEX_DIGITS[] = { HexDecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 142),
			HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 32),
			HexDecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 175) };

	public static String byteToHex(byte b) {
		// Java bytes are signed, so negative values are shifted into 0..255. For b = -1, i becomes
		// 255, giving j = 15 and k = 15.
		int i = b;
		if (i < 0)
			i += 256;
		int j = i / 16;
		int k = i % 16;
		return HEX_DIGITS[j] + HEX_DIGITS[k];
	}

	public static String getFileDigest(File file) {
		// A null or missing file yields an empty string, as does any exception while hashing.
		if ((file == null) || (!file.exists()))
			return "";
		MessageDigest digest = null;
		FileInputStream inputStream = null;
		String result;
		        try{
		        digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 58));
			inputStream = new FileInputStream(file);
		        // The file is hashed in 16 KB chunks, so it is never loaded whole; a read
		        // returning zero or less ends the loop.
		        byte[] buffer = new byte[16384];
			while (true) {
				int i = inputStream.read(buffer);
				if (i <= 0)
					break;
				digest.update(buffer, 0, i);
			}
			result = bytesToHex(digest.digest());
		} catch (Exception e) {
			result = "";
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
		}
		return result;
	}

	/**
	 * A null input makes the copy throw, and the method then returns null.
	 */
	public static String getStringDigest(String str) {
	    String result = null;
		try{
		// if hashing fails after the copy, the copy of the input is returned
		result = new String(str);
		result = bytesToHex(MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 243)).digest(result.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 251))));
		} catch (Exception e) {
		}
		return result;
	}

	public static String bytesToHex(byte[] bytes) 
	{

	    StringBuffer buffer = new StringBuffer();
	    for (int i = 0; i < bytes.length; i++)
	      buffer.append(byteToHex(bytes[i]));
	    return buffer.toString();
	}
}
