/*
 * A DealCallback whose handle does nothing, for callers that need a callback with no effect.
 */
package app.stub;

import android.content.Context;

import app.callback.DealCallback;

import com.app.meta.sdk.core.event.report.ReportType;

public class EmptyListener implements DealCallback {
    @Override
    public void handle(Context context, ReportType type) {

    }
}
