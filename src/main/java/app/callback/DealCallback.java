/*
 * Callback that handles a report type with a Context.
 */
package app.callback;

import android.content.Context;

import com.app.meta.sdk.core.event.report.ReportType;

public interface DealCallback {
	void handle(Context context, ReportType type);
}
