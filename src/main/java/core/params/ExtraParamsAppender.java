package core.params;

import android.content.Context;

import org.json.JSONObject;

/**
 * Adds the host app's own parameters to the offerwall server's device parameters, after the
 * standard ones (so a key given here replaces the standard value). This host adds none.
 */
public final class ExtraParamsAppender {

    public static final ExtraParamsAppender INSTANCE = new ExtraParamsAppender();

    private ExtraParamsAppender() {
    }

    public void append(Context context, JSONObject json) {
    }
}
