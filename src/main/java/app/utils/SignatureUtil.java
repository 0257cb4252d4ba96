/*
 * Computes the MD5 fingerprint of the app's signing certificate once and caches it for the
 * process. getSignature reads the signatures from PackageManager, digests each with computeDigest,
 * stores the list under the key "MD5" and keeps only the first entry.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public class SignatureUtil {

  public static HashMap<String, ArrayList<String>> signatureCache
      = new HashMap<String, ArrayList<String>>();
  public static String cachedSignature;

  /**
   * get cert signature for android;
   *
   * @param context context
   * @return MD5 fingerprint of the first signing certificate, bytes as upper-case hex separated
   * by colons, or an empty string if there is none
   */
  public static String getSignature(Context context) {
    // Any computed value, even empty, is kept, so a failed lookup is not retried in this process.
    if (cachedSignature == null) {
      ArrayList<String> list = null;
      String pkgName = context.getPackageName();
      if (pkgName != null) {
        if (signatureCache.get("MD5") != null) {
          list = signatureCache.get("MD5");
        } else {
          list = new ArrayList<String>();
          Signature[] signatures = null;
          try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                pkgName,
                PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
          } catch (Exception e) {
            e.printStackTrace();
          }
          // If the lookup failed, signatures is null and the loop's exception is caught, so an
          // empty list is cached and the result is empty.
          try {
            for (Signature mSignature : signatures) {
              list.add(computeDigest(mSignature, "MD5"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          signatureCache.put("MD5", list);
        }
      }
      cachedSignature = (list != null && list.size() != 0) ? list.get(0) : "";
    }
    return cachedSignature;
  }

  public static String computeDigest(Signature sig, String algorithm) {
    String finalHash = "error!";
    byte[] signatureHash = sig.toByteArray();
    try {
      MessageDigest digest = MessageDigest.getInstance(algorithm);
      if (digest != null) {
        byte[] digestBytes = digest.digest(signatureHash);
        StringBuilder builder = new StringBuilder();
        for (byte b : digestBytes) {
          // OR-ing 0x100 forces three hex digits and substring keeps the last two, giving a
          // leading zero: byte 0x0A yields 10a, then 0A; byte -1 yields 1ff, then FF.
          builder.append(
              Integer.toHexString((b & 0xFF) | 0x100)
                  .substring(1, 3).toUpperCase()).append(":");
        }
        // Drops the trailing colon; if anything above throws, the method returns the string error!
        // instead.
        finalHash = builder.substring(0, builder.length() - 1).toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return finalHash;
  }
}
