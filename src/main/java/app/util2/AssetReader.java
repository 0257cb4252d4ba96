/*
 * Reads a whole asset into memory and returns it as a string in the platform default charset. On
 * any failure it logs the message and returns whatever bytes were collected before the failure, so
 * a missing asset yields an empty string rather than null.
 */
package app.util2;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

import app.log2.SdkLog;
import crypto.StringDecoder;

/**
 * Util for reading the asset.
 */
public class AssetReader {
    public static String readAsset(Context context, String assetName){
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        BufferedInputStream input = null;
        // The stream is read in 4 KB chunks; read returns -1 only at end of stream, so the `> 0`
        // test ends the loop there.
        byte[] buf = new byte[4 * 1024];
        int size = 0;
        try {
            input = new BufferedInputStream(context.getAssets().open(assetName));
            while ((size = input.read(buf)) > 0) {
                os.write(buf, 0, size);
            }
        }catch (Exception|Error e){
            SdkLog.error("", StringDecoder.decode("") + e.getMessage());
        }finally {
            // closeQuietly accepts null, so this is still fine when open itself threw and input
            // was never assigned.
            closeQuietly(input);
        }
        return os.toString();
    }

    private static void closeQuietly(Closeable closeable){
        if (closeable==null){
            return ;
        }
        try {
            closeable.close();
        }catch (Exception|Error e){
        }
    }
}
