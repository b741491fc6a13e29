/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, passing ciphertext around
 * as Android Base64 text. The one-argument overloads use the built-in KEY, and isBase64Encode
 * checks whether a string has the shape of Base64.
 */
package com.zennedor.liaisononlinestore.util;

import android.util.Base64;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptUtils {
    //  定义加密算法
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";
    /**
     * Used by the one-argument overloads; its byte length sets the AES key size.
     */
    private static final String KEY = "AES_KEY_16_BYTES";

    /**
     * 判断是否是base64字符串
     *
     * @param str
     * @return
     */
    public static boolean isBase64Encode(String str) {
        // A string passes only if its length is a multiple of 4 and it uses the Base64 alphabet
        // with at most two trailing '='. For example, "QUJD" passes, "QUJ" fails on length, and
        // the empty string passes.
        if (str.length() % 4 != 0) {
            return false;
        }
        return Pattern.matches("^[a-zA-Z0-9/+]*={0,2}$", str);
    }


    /**
     * aes加密
     * @param content String
     * @param key String
     * @return String
     * @throws Exception
     */
    public static String encrypt(String content, String key) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // 密钥的长度可以是128 192 256 位
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);//ENCRYPT_MODE加密模式 //DECRYPT_MODE解密模式
        byte[] byteContent = content.getBytes("utf-8");
        byte[] result = cipher.doFinal(byteContent); //最终生成的密文
        // Base64.DEFAULT wraps lines and adds a trailing newline; decrypt's Base64.decode accepts
        // that form.
        return Base64.encodeToString(result, Base64.DEFAULT);//对最终生成的密文Base64编码
    }

    /**
     * aes解密
     * @param content String
     * @param key String
     * @return String
     * @throws Exception
     */
    public static String decrypt(String content, String key) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // The input must be Base64 text of ciphertext made with the same key, otherwise decoding
        // or doFinal throws.
        byte[] decryptFrom = Base64.decode(content, Base64.DEFAULT);
        byte[] result = cipher.doFinal(decryptFrom);
        return new String(result);
    }


    public static String encrypt(String content) throws Exception {
        return encrypt(content, KEY);
    }

    public static String decrypt(String content) throws Exception {
        return decrypt(content, KEY);
    }

}
