package com.kevin.qjzh.smart.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 16 byte key (ECB, PKCS5 padding); the cipher text goes out as Base64.
 */
public class AES128 {

    public static String Encrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes("utf-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(sSrc.getBytes("utf-8")), Base64.NO_WRAP);
    }
}
