package com.pelvario.request.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the request bodies of ParamBean.getJsonParam.
 */
public class DesUtils {

	private static final String CIPHER = "DES/ECB/PKCS5Padding";

	/**
	 * Version 3 keys every request by its timestamp: the DES key is the first 8 bytes of
	 * MD5(key + timestamp), both as UTF-8 text (e.g. "secret" and 1500000000000 hash
	 * "secret1500000000000"). plain is encrypted as UTF-8 and returned as Base64 without line
	 * breaks.
	 */
	public static String dxEncryptV3(String key, long timestamp, String plain)
			throws UnsupportedEncodingException {
		byte[] data = plain.getBytes("UTF-8");
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(key + timestamp).getBytes("UTF-8"));
			DESKeySpec keySpec = new DESKeySpec(digest);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
			return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("DES is not available", e);
		}
	}
}
