/*
 * Tells Room how to create, check and open the one InstallingOffer table, and supplies the
 * invalidation tracker, table clearing, the type-converter map and the lazily created DAO. Room's
 * open helper calls createAllTables on a new file, onValidateSchema to compare the table found in
 * the file with the expected columns, and onOpen to keep the handle used for queries and
 * invalidation tracking. The version 1 and the identity hash passed with the delegate must agree
 * with what the file stores, or Room treats it as a different schema.
 */
package com.app.meta.sdk.core.meta.install;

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

/**
 * Concrete Room database for MetaDataBase (schema version 1), written in the form Room's
 * annotation processor generates; Room.databaseBuilder finds it by this name.
 */
public final class MetaDataBase_Impl extends MetaDataBase {
  /**
   * Volatile so the double-checked creation in installOfferDao publishes a fully built DAO.
   */
  private volatile InstallOfferDao _installOfferDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 here must equal the version in MetaDataBase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column's name, type, NOT NULL and key here must match onValidateSchema exactly, or
        // opening the file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstallingOffer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offer_wall_id` TEXT, `offer_id` INTEGER NOT NULL, `package_name` TEXT, `advertise_id` INTEGER NOT NULL, `event_track` TEXT, `rt_id` TEXT, `ast` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the one Room compares on later opens, and it is the same string
        // passed twice below; a schema change must update all three together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21f80021a0b639cd4b43dd3d544807e7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on a destructive migration; registered callbacks hear of it after the table is
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `InstallingOffer`");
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
        // The handle is stored before the invalidation tracker is set up, since that setup works
        // on the open database.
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
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type, notNull, position in the primary key, default and
        // origin; only id is key position 1, others are 0.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("offer_wall_id", new TableInfo.Column("offer_wall_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("offer_id", new TableInfo.Column("offer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("advertise_id", new TableInfo.Column("advertise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("event_track", new TableInfo.Column("event_track", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("rt_id", new TableInfo.Column("rt_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ast", new TableInfo.Column("ast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("InstallingOffer", _columns, _foreignKeys, _indices);
        // Reads the table as it actually exists in the file; any difference from the expected info
        // fails the check.
        final TableInfo _existing = TableInfo.read(_db, "InstallingOffer");
        if (!_info.equals(_existing)) {
          // The message shows both expected and found table info, so a mismatch can be traced to
          // the exact column.
          return new RoomOpenHelper.ValidationResult(false, "InstallingOffer(com.app.meta.sdk.core.meta.install.InstallingOffer).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "21f80021a0b639cd4b43dd3d544807e7", "21f80021a0b639cd4b43dd3d544807e7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // InstallingOffer is the only table watched, so invalidation reacts to writes on it alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstallingOffer");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InstallingOffer`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the deletes are moved out of the write-ahead log;
      // VACUUM runs only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Links the DAO to the converters InstallOfferDaoImpl needs, so Room can check the database
    // supplies them.
    _typeConvertersMap.put(InstallOfferDao.class, InstallOfferDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public InstallOfferDao installOfferDao() {
    // Fast path without the lock once the DAO exists.
    if (_installOfferDao != null) {
      return _installOfferDao;
    } else {
      synchronized(this) {
        if(_installOfferDao == null) {
          _installOfferDao = new InstallOfferDaoImpl(this);
        }
        return _installOfferDao;
      }
    }
  }
}
