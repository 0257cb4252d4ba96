package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.identity.AdIdManager;
import app.log2.SdkLog;

import crypto.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Creates and stores an identifier for the device.
 */
public class DeviceId {

    /**
     * Preferences store name
     */
    public static final String prefsName = StringDecoder.decode("");

    /**
     * preferences key for device id
     */
    public static final String prefsKey = StringDecoder.decode("");

    /**
     * Storage path for id file
     */
    public static final String storageDir = Environment.getExternalStorageDirectory() + File.separator + StringDecoder.decode("");

    /**
     * the file containing the device id
     */
    public static final String idFile = storageDir + File.separator + StringDecoder.decode("");

    /**
     * Returns the device Id, or a default value if none is available
     * @return The device ID
     */
    public static String getDeviceId(Context ctx) {
        String theId = DeviceId.loadOrCreateId(ctx);

        if (TextUtils.isEmpty(theId)) {
            theId = StringDecoder.decode("");
        }

        return theId;
    }

    public static String loadOrCreateId(Context ctx) {
        String identifier = PreferenceStore.getInstance().getStringFrom(ctx, prefsName, prefsKey);

        if (TextUtils.isEmpty(identifier)) {
            // Try and read the file, permissions permitting...
            if (ContextCompat.checkSelfPermission(ctx, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                File theFile = new File(idFile);

                if (theFile.exists()) {
                    try {
                        InputStream theInputStream = new FileInputStream(theFile);
                        identifier = StreamUtils.readStream(theInputStream, Charset.forName(StringDecoder.decode("")));
                        theInputStream.close();

                    }
                    catch (Exception | Error e) {
                        SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + e);
                        identifier = generateFallbackId(ctx);
                    }
                }
                else {
                    File theDir = new File(storageDir);
                    if (!theDir.exists()) {
                        theDir.mkdirs();
                    }

                    identifier = generateFallbackId(ctx);

                    // Try and write the file, permissions permitting...
                    try {
                        // See if we have the storage permission
                        if (ContextCompat.checkSelfPermission(ctx, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                            OutputStream theOutputStream = new FileOutputStream(theFile);
                            theOutputStream.write(identifier.getBytes());
                            theOutputStream.close();
                        }
                    }
                    catch (Exception | Error e) {
                        SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + e);
                    }
                }

            }
            else {
                identifier = generateFallbackId(ctx);
            }

            // Save the newly created ID
            PreferenceStore.getInstance().putStringIn(ctx, prefsName, prefsKey, identifier);
        }

        return identifier;
    }


    /**
     * Creates a GUID for the device from the first available identifier,
     * or a random one if no identifier is available.
     * @return The generated GUID for the device
     */
    private static String generateFallbackId(Context ctx) {
        String identifier = "";
        String packageName = ctx.getPackageName();

        // Collect the candidate identifiers
        String theAndroidSetting = DeviceInfo.readSystemSetting(ctx);
        String theGoogleAdId = AdIdManager.getAdId(ctx);
        String theSecondaryId = DeviceInfo.getSecondaryId(ctx);
        String thePrimaryId = DeviceInfo.getPrimaryId(ctx);

        // Choose the first identifier available
        if (!TextUtils.isEmpty(theAndroidSetting)) {
            identifier = theAndroidSetting;
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + identifier);
        }
        else if (!TextUtils.isEmpty(theGoogleAdId)) {
            identifier = theGoogleAdId;
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + identifier);
        }
        else if (!TextUtils.isEmpty(theSecondaryId)) {
            identifier = theSecondaryId;
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + identifier);
        }
        else if (!TextUtils.isEmpty(thePrimaryId)) {
            identifier = thePrimaryId;
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + identifier);
        }

        // Fall back to a random ID if no identifier is available
        if (TextUtils.isEmpty(identifier)) {
            identifier = UUID.randomUUID().toString();
        }
        else {
            // Derive the ID from the identifier and the package name
            identifier = UUID.nameUUIDFromBytes((identifier + packageName).getBytes()).toString();
        }

        return identifier;
    }

}
