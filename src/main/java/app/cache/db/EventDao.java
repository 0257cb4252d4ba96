/*
 * Reads and writes one report type's event table through SQLiteDatabase calls. open creates the
 * helper and table name, and every other method uses them, so open must come first. getCount and
 * query print any failure and return 0 or a shorter list. insert and delete catch nothing and pass
 * SQLite's results or exceptions to the caller.
 */
package app.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cache.EventCache;
import app.logging.DataFlyerLogger;

import com.app.meta.sdk.core.event.report.ReportType;

import java.util.ArrayList;
import java.util.List;

public class EventDao {
    private String tableName;
    private EventDbHelper helper;
    private ReportType type;

    public EventDao(ReportType type) {
        this.type = type;
    }


    // Builds "?,?,...,?" with one placeholder per argument
    private String placeholders(int len) {
        // The capacity fits exactly when len is at least 1: len 3 gives the 5 characters "?,?,?".
        // A len of 0 makes the capacity negative, and the StringBuilder constructor rejects it, so
        // callers must pass at least one item.
        StringBuilder sb = new StringBuilder(len * 2 - 1);
        sb.append("?");
        for (int i = 1; i < len; i++)
            sb.append(",?");
        return sb.toString();
    }

    public void open(Context context) {
        // Both the file name and the table name come from the lower-cased type name, so each
        // report type gets its own database file holding one table.
        String dbName = EventDbHelper.databaseName(context, type);
        DataFlyerLogger.getInstance(type).logDebug("EventDao", "DataBase: " + dbName);
        helper = new EventDbHelper(context, dbName, type);
        tableName = EventTable.tableName(context, type);
    }

    public int getCount() {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Counts rows by reading the whole table into a cursor with no filter and asking the
            // cursor for its size. The return inside try still runs finally, so the cursor is
            // closed.
            cursor = database.query(tableName, null, null, null, null, null, null);
            return cursor.getCount();
        } catch (Error | Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public List<EventCache.CachedEvent> query(int limit) {
        List<EventCache.CachedEvent> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The last argument is the LIMIT clause. No order is given, so SQLite chooses which
            // rows come back. The column names match those the helper created: _ID and event.
            cursor = database.query(tableName, null, null, null, null, null, null, String.valueOf(limit));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EventCache.CachedEvent cached = new EventCache.CachedEvent();
                    cached.id = cursor.getInt(cursor.getColumnIndex(EventTable._ID));
                    cached.event = cursor.getString(cursor.getColumnIndex("event"));
                    list.add(cached);
                }
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public long insert(String event) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("event", event);

        // Returns the new row id, or -1 when SQLite reports a failure; EventCache checks for -1
        // before counting the row.
        return database.insert(tableName, null, values);
    }

    public int delete(List<EventCache.CachedEvent> events) {
        SQLiteDatabase database = helper.getWritableDatabase();
        int size = events.size();
        // Binds each id as a parameter: ids 4 and 7 give "_id IN (?,?)" with the arguments "4" and
        // "7". Returns the number of rows deleted.
        String where = EventTable._ID + " IN (" + placeholders(size) + ")";
        String[] whereArgs = new String[size];
        for (int i = 0; i < size; i++) {
            whereArgs[i] = String.valueOf(events.get(i).id);
        }
        return database.delete(tableName, where, whereArgs);
    }

}
