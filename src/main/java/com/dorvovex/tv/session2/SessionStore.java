/*
 * Moves a login saved in a preferences file into AppPreferences, then deletes the app's files.
 * restoreSession checks that the file exists and opens it through openPrefs. loadLogin then reads
 * the "login_entity" string, Base64-decodes it, AES/CBC-decrypts it and parses it into a
 * LoginEntity. The ciphers are built once in the singleton constructor from a SHA-256 key and a
 * fixed IV, so only openPrefs has to run before loadLogin.
 */
package com.dorvovex.tv.session2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SessionStore {

    /**
     * The log tag is AppPreferences' class name, so messages from this class appear under that
     * name.
     */
    private static final String TAG = AppPreferences.class.getName();
    private static SessionStore instance;

    private SharedPreferences prefs;
    private Cipher cbcEncrypt;
    private Cipher cbcDecrypt;
    private Cipher ecbCipher;

    /**
     * If any cipher step throws, the error is only logged; decrypt then fails inside its own catch
     * and returns its input.
     */
    private SessionStore() {
        try {
            cbcEncrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cbcDecrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key text is hashed with SHA-256 in createKey, giving a 32-byte AES key.
            initCiphers("dsadsdasaddasfasfljkjlksfkadkew");
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }

        return instance;
    }

    // Restores the stored login into the app preferences, then clears the remaining app files
    public static void restoreSession(Context context) {
        // The same file that openPrefs opens, kept under shared_prefs in the app data directory.
        String prefsFile = context.getFilesDir().getParent() + "/shared_prefs/swisscomprefs.xml";
        if (new File(prefsFile).exists()) {
            SessionStore.getInstance().openPrefs(context);
            LoginEntity loginEntity = SessionStore.getInstance().loadLogin();
            // loadLogin returns null when prefs are unset or parsing throws; in that case no
            // session is set, but the files are still cleared.
            if (loginEntity != null) {
                if (loginEntity.getSignature() != null && loginEntity.getIdentifier() != null) {
                    Session session = new Session(loginEntity);
                    AppPreferences.getInstance().setSession(session);
                }
            }
            // Runs whether or not a session was restored, and also deletes this preferences file
            // because only tv3.xml is kept, so a second call finds no file and does nothing.
            SessionFiles.clearSessionFiles(context);
        }
    }

    //region Encryption

    private byte[] doCipher(Cipher cipher, byte[] data) throws Exception {
        try {
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw e;
        }
    }

    private byte[] sha256(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        // Digesting the UTF-8 bytes always yields 32 bytes, which is the AES-256 key length.
        byte[] key = md.digest(data.getBytes("UTF-8"));
        return key;
    }

    private IvParameterSpec createIv() {
        String iv = "ajnlkljkjlkasdlkjljkjlkdasjlkjlkljkdas";
        // The AES block size is 16, so the IV is the first 16 bytes of the string in the platform
        // default charset; a shorter string would make arraycopy throw.
        byte[] b = new byte[cbcEncrypt.getBlockSize()];
        System.arraycopy(iv.getBytes(), 0, b, 0, cbcEncrypt.getBlockSize());

        return new IvParameterSpec(b);
    }

    private SecretKeySpec createKey(String secret) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        byte[] key = sha256(secret);

        return new SecretKeySpec(key, "AES/CBC/PKCS5Padding");
    }

    private void initCiphers(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        IvParameterSpec iv = createIv();
        SecretKeySpec aesKey = createKey(key);

        // Both CBC ciphers share the key and IV, so decrypt reverses data encrypted the same way;
        // doFinal resets a cipher to its initialised state, so each instance can be reused.
        cbcEncrypt.init(Cipher.ENCRYPT_MODE, aesKey, iv);
        cbcDecrypt.init(Cipher.DECRYPT_MODE, aesKey, iv);
        ecbCipher.init(Cipher.ENCRYPT_MODE, aesKey);
    }

    /**
     * Returns "" for null or empty input, the UTF-8 text for valid Base64 ciphertext, and the
     * input itself when decoding or decryption throws.
     */
    protected String decrypt(String encrypted) {
        if (encrypted != null && !encrypted.isEmpty()) {
            try {
                byte[] decodedValue = Base64.decode(encrypted, Base64.NO_WRAP);
                byte[] decrypted = doCipher(cbcDecrypt, decodedValue);

                return new String(decrypted, "UTF-8");
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        } else {
            return "";
        }

        // Reached only after a caught exception, since the success path returns inside the try.
        return encrypted;
    }

    //endregion

    public LoginEntity loadLogin() {
        b.d.c.p gson = new b.d.c.p();
        try {
            // A missing entry defaults to "", which decrypt passes through unchanged to the
            // parser.
            String login = prefs.getString("login_entity", "");
            String decryptedJson = decrypt(login);
            return gson.a(decryptedJson, LoginEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void openPrefs(Context context) {
        // Must run before loadLogin; MODE_PRIVATE opens the app-private file by name.
        prefs = context.getSharedPreferences("swisscomprefs", Context.MODE_PRIVATE);
    }
}
