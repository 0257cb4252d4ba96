/*
 * Turns UTF-8 text into gzip bytes and gzip bytes back into the raw decompressed bytes. Any
 * IOException, including one from input that is not gzip, is caught, so a failure gives null
 * instead of throwing.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip for request and response bodies (UTF-8 text in, bytes out, and back). A failure or a null
 * input gives null.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static byte[] compress(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray runs, and closing writes
        // the gzip trailer; reading out inside the block would return an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        if (data == null) {
            return null;
        }
        // Reads in 4096-byte chunks until read returns -1. The result is raw bytes, so decoding
        // them as UTF-8 text is left to the caller.
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
