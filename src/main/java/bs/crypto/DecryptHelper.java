package bs.crypto;

/**
 * The decryptor behind crypto.StringDecoder. The app's hidden strings stay hidden: this build
 * carries no decryption, and a value is handed back exactly as it was given.
 */
public final class DecryptHelper {

    public String decrypt(String value, String key) {
        return value;
    }
}
