/*
 * Decrypts a string by passing it to DecryptHelper with a fixed key argument.
 */
package crypto;

import bs.crypto.DecryptHelper;

public final class StringDecoder {
   public static final DecryptHelper decryptor = new DecryptHelper();

   public static String decode(String toDecrypt) {
      return decryptor.decrypt(toDecrypt, "-1143543902");
   }
}
