/*
 * Builds the Room database lazily on first request and reuses that instance afterwards. The
 * migration defined here takes a version 1 file to version 2 by adding the withdraw_record table.
 */
package com.dorbetec.baselib.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Keeps one AppDatabase per process, stored in the file named dorbetec_data.
 */
public class AppDatabaseProvider {

    private static AppDatabase instance;

    /**
     * Only creates withdraw_record. The sign table from version 1 is kept as it is.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE withdraw_record (date INTEGER PRIMARY KEY NOT NULL,bankQueueNum INTEGER NOT NULL DEFAULT 0,type TEXT,countdownVideoCount INTEGER NOT NULL DEFAULT 0,amountString TEXT)");
        }
    };

    /**
     * Synchronized, so concurrent first calls build only one instance. The application context is
     * used, so a passed Activity is not kept alive.
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "dorbetec_data")
                    .addMigrations(MIGRATION_1_2)
                    .build();
        }
        return instance;
    }
}
