/*
 * Lazily builds a single Room database file, meta_sdk.db, on the first getDatabase call, using
 * double-checked locking on the class; the volatile field makes the finished instance visible to
 * every thread. Room supplies the concrete subclass that implements installOfferDao.
 */
package com.app.meta.sdk.core.meta.install;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The SDK's own database: the InstallingOffer table. One instance per process.
 */
@Database(entities = {InstallingOffer.class}, version = 1, exportSchema = false)
@TypeConverters({StringListConverter.class})
public abstract class MetaDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "meta_sdk.db";

    private static volatile MetaDataBase instance;

    public abstract InstallOfferDao installOfferDao();

    public static MetaDataBase getDatabase(Context context) {
        // Only the first caller's context is used, through its application context; later contexts
        // are ignored.
        if (instance == null) {
            synchronized (MetaDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MetaDataBase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
