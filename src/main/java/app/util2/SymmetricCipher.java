/*
 * Four wrappers around javax.crypto Cipher, with transformation and key-algorithm names taken from
 * decoded constants. Keys and IVs are hex strings decoded by ConfigLoader.hexToBytes, which throws
 * on odd length or non-hex characters. Each call builds a fresh Cipher, so no state is shared
 * between calls. On failure the methods log through SdkLog and return null. encryptToBase64
 * returns URL-safe Base64 text, and decryptStream buffers its whole input before decrypting.
 */
package app.util2;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.log2.SdkLog;
import crypto.StringDecoder;

/**
 * Symmetric cipher helpers using hex-encoded keys and IVs.
 */
public class SymmetricCipher {
    /**
     * Encrypt the given bytes with the hex-encoded key and IV.
     */
    public static byte[] encrypt(byte[] target, String key, String iv) {
        byte[] result;
        String symmetric_key_string = key;
        String initial_vector_string = iv;
        try {
            // A null key makes hexToBytes return null, so SecretKeySpec throws
            // IllegalArgumentException, which the catch turns into null.
            byte[] symmetric_key = ConfigLoader.hexToBytes(symmetric_key_string);
            byte[] initial_vector = ConfigLoader.hexToBytes(initial_vector_string);
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
			cipher.getBlockSize();
			cipher.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(symmetric_key, StringDecoder.decode("")),
					new IvParameterSpec(initial_vector));
			// doFinal processes the whole array in one call, applying the final block or padding
			// step of the chosen transformation.
			result = cipher.doFinal(target);
        } catch (Exception | Error e) {
            SdkLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            return null;
        }
        return result;
    }

    /**
     * Encrypt the given string and return the URL-safe Base64 form.
     */
    public static String encryptToBase64(String target, String key, String initial_vector_string) {
		String result;
		String symmetric_key_string = key;
		try {
			byte[] symmetric_key = ConfigLoader.hexToBytes(symmetric_key_string);
			byte[] initial_vector = ConfigLoader.hexToBytes(initial_vector_string);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.getBlockSize();
            // Default-charset bytes are used, so a decrypting side must decode with the same
            // charset to get the text back.
            byte[] plaintext = target.getBytes();
            cipher.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(symmetric_key,StringDecoder.decode("")),
                    new IvParameterSpec(initial_vector));
            byte[] ciphertext = cipher.doFinal(plaintext);
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP omits line breaks, so
            // the result is one unbroken token.
            result = Base64.encodeToString(ciphertext, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception | Error e) {
            SdkLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            return null;
        }
        return result;
    }

    /**
     * Decrypt the given InputStream object.
     */
    public static InputStream decryptStream(InputStream cipherInputStream, String key, String iv) {
        InputStream result = null;
        String symmetric_key_string = key;
        String initial_vector_string = iv;
        try {
            byte[] symmetric_key = ConfigLoader.hexToBytes(symmetric_key_string);
            byte[] initial_vector = ConfigLoader.hexToBytes(initial_vector_string);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(symmetric_key, StringDecoder.decode("")),
                    new IvParameterSpec(initial_vector));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int n = 0;
            // The whole ciphertext is read into memory until read returns -1; the caller keeps
            // ownership of the input stream.
            while (-1 != (n = cipherInputStream.read(buff))) {
                baos.write(buff, 0, n);
            }
            // A single doFinal on the full buffer means a wrong key, wrong IV or corrupt data is
            // reported here and handled by the catch.
            byte[] plaintext = cipher.doFinal(baos.toByteArray());
            result = new ByteArrayInputStream(plaintext);
        } catch (Exception e) {
            SdkLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            return null;
        }
        return result;
    }

    /**
     * Decrypt the given bytes with the hex-encoded key and IV.
     */
    public static byte[] decrypt(byte[] target, String key, String iv) {
        byte[] result;
        try {
            // The key and IV must match those used for encryption, and the same transformation
            // constant must apply on both sides.
            byte[] symmetric_key = ConfigLoader.hexToBytes(key);
            byte[] initial_vector = ConfigLoader.hexToBytes(iv);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(symmetric_key, StringDecoder.decode("")),
                    new IvParameterSpec(initial_vector));
            result = cipher.doFinal(target);
        } catch (Exception | Error e) {
            SdkLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            return null;
        }
        return result;
    }
}
