/*
 * Cipher helpers that pass text through hex encoding. encryptString pads value to a 16-byte key
 * and encrypts the bytes of sessionKey. decryptString pads value the same way and decrypts the
 * hex-decoded plainSessionKey. Both use an IV of one cipher block left at zero, take algorithm
 * names from decoded constants and return null on failure.
 */
package app.util2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.StringDecoder;

/**
 * Cipher Utils.
 */
public class CryptoUtil {
    	
	// 转换单字节到16进制字符串
	private static void appendHexByte(StringBuffer buf, byte b) {
		// Looks up the high nibble, then the low nibble, in a 16-character decoded table. The mask
		// drops sign extension: (byte)0xAB is -85, and -85 >> 4 is -6, which & 0x0f gives 10; the
		// low nibble is 11.
		buf.append(StringDecoder.decode("").charAt((b >> 4) & 0x0f));
		buf.append(StringDecoder.decode("").charAt(b & 0x0f));
	}
	
    public static String decryptString(String value, String plainSessionKey) {
    	String decryptVal = null;
    	try {
    		String sessionKey = value;
    		// The value's default-charset bytes are cut or zero-padded to exactly 16 bytes and
    		// become the key.
    		byte[] output = padKey16(sessionKey.getBytes());   		
			// The padded value goes in as the key argument, and the hex-decoded plainSessionKey is
			// the data that gets decrypted.
			output = decryptBytes(output, hexToBytes(plainSessionKey));			
			decryptVal = new String(output);			
		} catch (Exception e) {
			System.out.println(StringDecoder.decode("") + e);		
		}
    	return decryptVal;
    }
    
    
    
    /**
     * 解密
     */
    public static byte[] decryptBytes(byte[] output, byte[] sessionKey)
    		throws Exception {
    	// The first parameter builds the key spec, and the second is the input that doFinal
    	// processes.
    	SecretKeySpec skeySpec = new SecretKeySpec(output, StringDecoder.decode(""));
    	Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
    	// A freshly allocated block-size array has only zero bytes; encryptBytes builds its IV the
    	// same way, so the two sides match.
    	cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
    	return cipher.doFinal(sessionKey);
    }
    
    

    public static String encryptString(String value, String sessionKey) {
    	String encryptVal = null;
    	try {    		
    		// As in decryptString, value becomes the 16-byte key, and the bytes of sessionKey are
    		// the plaintext.
    		byte[] sessionID = padKey16(value.getBytes());    	
    		byte[] sessionKeyArray = sessionKey.getBytes();   		
			byte[] output = encryptBytes(sessionID, sessionKeyArray);    			
			encryptVal = bytesToHex(output);
		} catch (Exception e) {
			
		}
    	// Still null when any step threw, because the empty catch leaves encryptVal unassigned.
    	return encryptVal;
    }
    
    private static byte[] encryptBytes(byte[] sessionID, byte[] sessionKey)
    		throws Exception {
    	SecretKeySpec skeySpec = new SecretKeySpec(sessionID, StringDecoder.decode(""));
    	Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
    	cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
    	return cipher.doFinal(sessionKey);
    }
    
    /**
     * Null or empty input throws IllegalArgumentException. Input shorter than 16 bytes is
     * zero-filled, and longer input keeps its first 16 bytes. Example: 3 bytes become those 3
     * followed by 13 zeros.
     */
    private static byte[] padKey16(byte[] key) throws Exception {
    	byte[] b = new byte[16];
    	if(key == null){
    		throw new IllegalArgumentException(StringDecoder.decode(""));
    	}    	
    	if (key.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }    	
        if (key.length < 16) {
            for (int i = 0; i < b.length; i++) {
                if (i < key.length) {
                    b[i] = key[i];
                } else {
                    b[i] = 0x0;
                }
            }
        } else {
            System.arraycopy(key, 0, b, 0, b.length);
        }
        return b;        
    }
    
    /**
     * An odd trailing character is ignored. A non-hex pair throws NumberFormatException. Example:
     * "0aff" gives 0x0a and then 255, which byteValue turns into -1.
     */
    public static byte[] hexToBytes(String hex) {
		int len = hex.length() / 2;
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
			out[i] = (Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16))
					.byteValue();
		}
		return out;
	}
    
    /**
     * Null gives an empty string; otherwise the output has two characters per byte.
     */
    public static String bytesToHex(byte[] b) {
		if(b == null){
			return "";
		}
    	StringBuffer buf = new StringBuffer(b.length * 2);
    	for(int i=0;i<b.length;i++){
    		appendHexByte(buf,b[i]);
    	}
    	return buf.toString();
    }
	
}
