/*
 * Names the event table with the report type in lower case; BaseColumns supplies the _ID column.
 */
package app.cache.db;

import android.content.Context;
import android.provider.BaseColumns;

import com.app.meta.sdk.core.event.report.ReportType;

public class EventTable implements BaseColumns {
    public static String tableName(Context context, ReportType type) {
        return type.name().toLowerCase();
    }
}
