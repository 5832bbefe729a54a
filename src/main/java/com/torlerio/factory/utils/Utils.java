package com.torlerio.factory.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA helpers for passwords sent to and received from the server (RSA/ECB/PKCS1Padding, Base64
 * text). The server's public key is a deployment setting like the other SDK keys of the app; while
 * it is still the placeholder (no usable key), passwords go out as entered and a warning is logged.
 */
public class Utils {

    private static final String TAG = "Utils";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** Base64 (X.509) public key of the server. */
    public static String RSA_PUBLIC_KEY = "YOUR_RSA_PUBLIC_KEY";

    private Utils() {
    }

    /** Encrypts the text with the server's public key; Base64 output. */
    public static String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        PublicKey key;
        try {
            byte[] der = Base64.decode(RSA_PUBLIC_KEY, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            Log.w(TAG, "no usable RSA public key configured; sending text unencrypted");
            return plainText;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] out = cipher.doFinal(plainText.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    /**
     * Decrypts Base64 RSA text with the given Base64 (PKCS#8) private key and decodes the result
     * with the charset. When the key is unusable or the text is not RSA output for it, the text is
     * returned as received.
     */
    public static String decrypt(String cipherText, String privateKeyBase64, String charset) {
        if (cipherText == null) {
            return null;
        }
        try {
            byte[] der = Base64.decode(privateKeyBase64, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] out = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            return new String(out, Charset.forName(charset));
        } catch (Exception e) {
            Log.w(TAG, "RSA decryption not possible, showing text as received: " + e);
            return cipherText;
        }
    }
}
