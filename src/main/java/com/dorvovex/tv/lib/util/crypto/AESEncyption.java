/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing and taking
 * Base64 text. Each call derives a fresh 128-bit key with PBKDF2WithHmacSHA1 from the password
 * field and a salt returned by the native method, then uses the bytes of the iv field as IV.
 * Encrypt and decrypt therefore round-trip only while the salt and these fields stay the same.
 */
package com.dorvovex.tv.lib.util.crypto;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * String encryption/decryption with AES
 */
public class AESEncyption {

    static {
        // The static block loads the library when the class loads, which must happen before
        // invokeNativeFunction is first called.
        System.loadLibrary("native-lib");
    }

    private static AESEncyption instance = null;

    public static AESEncyption getInstance() {
        if (instance == null)
            instance = new AESEncyption();

        return instance;
    }

    private final int iterationCount;
    private final int keySize;
    private final String transformation;
    private final String keyDerivationAlgorithm;
    private final String password;
    private final String iv;

    public AESEncyption() {
        iterationCount = 10;
        // Counted in bits, so the derived key is 16 bytes and the cipher runs as AES-128.
        keySize = 128;
        transformation = "AES/CBC/PKCS5Padding";
        keyDerivationAlgorithm = "PBKDF2WithHmacSHA1";
        password = "sampleText";
        // CBC needs a 16-byte IV, so getBytes() on this string must yield exactly 16 bytes or
        // cipher.init throws.
        iv = "8119745113154120";
    }

    private byte[] deriveKey(String pwd, String salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory
                    .getInstance(keyDerivationAlgorithm);
            KeySpec keySpec = new PBEKeySpec(pwd.toCharArray(),
                    salt.getBytes(), iterationCount, keySize);
            byte[] keyBytes = factory.generateSecret(keySpec).getEncoded();

            return keyBytes;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // With this empty array, new SecretKeySpec throws IllegalArgumentException, so encrypt and
        // decrypt fail instead of running without a key.
        return new byte[0];
    }

    private native String invokeNativeFunction();

    public String decrypt(String dataStr) throws Exception {
        byte[] data = Base64.decode(dataStr, Base64.DEFAULT);

        // Derive the key, given password and salt.
        SecretKeySpec skeySpec = new SecretKeySpec(
                deriveKey(password, invokeNativeFunction()), "AES");

        // Decrypt the message, given derived key and initialization vector.
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
                iv.getBytes()));
        byte[] decrypted = cipher.doFinal(data);

        // This matches encrypt only where the platform default charset used by getBytes() is
        // UTF-8, as it is on Android.
        String decryptedString = new String(decrypted, "UTF-8");
        return decryptedString;
    }

    public String encrypt(String dataStr) throws Exception {

        // Derive the key, given password and salt.
        SecretKeySpec skeySpec = new SecretKeySpec(
                deriveKey(password, invokeNativeFunction()), "AES");

        // Encrypt the message, given derived key and initialization vector.
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
                iv.getBytes()));
        byte[] data = cipher.doFinal(dataStr.getBytes());

        String encryptedString = Base64.encodeToString(data, Base64.DEFAULT);
        return encryptedString;
    }
}
