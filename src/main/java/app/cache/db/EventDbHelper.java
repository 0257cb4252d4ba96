/*
 * Opens the SQLite database for one report type at version 1, and creates it on first use with a
 * single table holding an integer primary key and an event text column. The table is named with
 * the lower-cased type name, and the file adds ".db" to it. onUpgrade does nothing.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.meta.sdk.core.event.report.ReportType;

public class EventDbHelper extends SQLiteOpenHelper {

    private Context appContext;
    private ReportType type;

    public EventDbHelper(Context context, String name, ReportType type) {
        super(context, name, null, 1);
        // Keeps the application context, which onCreate later uses to build the table name.
        appContext = context.getApplicationContext();
        this.type = type;
    }

    public static String databaseName(Context context, ReportType type) {
        return type.name().toLowerCase().concat(".db");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql(type));
    }

    private String createTableSql(ReportType type) {
        return "CREATE TABLE " + EventTable.tableName(appContext, type) + " (" +
                EventTable._ID + " INTEGER PRIMARY KEY," +
                "event TEXT)";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
