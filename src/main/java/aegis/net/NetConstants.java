/*
 * Shares the JSON media type from ConfigStore with the aegis network code.
 */
package aegis.net;

import app.config.ConfigStore;

import okhttp3.MediaType;

public final class NetConstants {

    /** Request bodies are JSON. */
    public static final MediaType MEDIA_TYPE = ConfigStore.JSON_MEDIA_TYPE;

    private NetConstants() {
    }
}
