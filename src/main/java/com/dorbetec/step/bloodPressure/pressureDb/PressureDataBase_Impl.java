/*
 * Concrete Room database behind PressureDataBase. createOpenHelper supplies an open callback that
 * creates the PressureRecord table, validates its stored shape and forwards lifecycle events to
 * any registered callbacks. The identity hash written into room_master_table, together with the
 * hashes handed to RoomOpenHelper, lets Room tell whether the on-disk schema matches this one.
 * createInvalidationTracker ties observers to the PressureRecord table, so LiveData queries
 * refresh after writes. getPressureDao lazily builds one shared PressureDao_Impl.
 */
package com.dorbetec.step.bloodPressure.pressureDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PressureDataBase_Impl extends PressureDataBase {
  // volatile, so that the double-checked lazy initialization in getPressureDao publishes a fully
  // built DAO to other threads.
  private volatile PressureDao _pressureDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, which matches the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and the NOT NULL flags here must agree with the expected table built
        // in onValidateSchema, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PressureRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `systolic` INTEGER NOT NULL, `pulse` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash in a fixed row. INSERT OR REPLACE keeps that table at
        // a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c18459e7031be78bfd78e226e5a36a3c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the only table, then tells each registered callback that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `PressureRecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker initialized on it before callbacks
        // run, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: five non-null INTEGER columns, with id as primary key position 1 and no
        // foreign keys or indices. Any difference from the table read from disk fails validation,
        // and the message carries both descriptions.
        final HashMap<String, TableInfo.Column> _columnsPressureRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsPressureRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressureRecord.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressureRecord.put("diastolic", new TableInfo.Column("diastolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressureRecord.put("systolic", new TableInfo.Column("systolic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPressureRecord.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPressureRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPressureRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPressureRecord = new TableInfo("PressureRecord", _columnsPressureRecord, _foreignKeysPressureRecord, _indicesPressureRecord);
        final TableInfo _existingPressureRecord = TableInfo.read(_db, "PressureRecord");
        if (! _infoPressureRecord.equals(_existingPressureRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "PressureRecord(com.dorbetec.step.bloodPressure.pressureDb.PressureRecord).\n"
                  + " Expected:\n" + _infoPressureRecord + "\n"
                  + " Found:\n" + _existingPressureRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c18459e7031be78bfd78e226e5a36a3c", "d6d2f7efb91dbe54642b763d043ddf56");
    // Builds the helper configuration from the configured database name and the callback above.
    // The factory from the configuration then creates the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the PressureRecord table is tracked. There are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PressureRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted inside a transaction. The finally block ends it whether or not the delete
      // succeeded.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PressureRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log, then runs VACUUM to shrink the file, but only when no
      // outer transaction is still open, since VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters each DAO requires, keyed by DAO class.
    _typeConvertersMap.put(PressureDao.class, PressureDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PressureDao getPressureDao() {
    // The fast path skips the lock once the DAO exists. The synchronized block checks again, so
    // concurrent first calls still create only one instance.
    if (_pressureDao != null) {
      return _pressureDao;
    } else {
      synchronized(this) {
        if(_pressureDao == null) {
          _pressureDao = new PressureDao_Impl(this);
        }
        return _pressureDao;
      }
    }
  }
}
