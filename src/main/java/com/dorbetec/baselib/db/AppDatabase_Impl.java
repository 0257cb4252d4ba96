/*
 * Concrete Room database for the sign and withdraw_record tables at schema version 2. The open
 * helper creates tables on a fresh file and forwards lifecycle events to registered callbacks. On
 * open it checks each table's columns against the expected layout, and a mismatch gives a failed
 * result. It also supplies the invalidation tracker, the bulk clear and lazily built DAOs.
 */
package com.dorbetec.baselib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked creation in signDao() publishes a fully built object to other
   * threads.
   */
  private volatile SignDao _signDao;

  private volatile WithdrawRecordDao _withdrawRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 must match the target of the registered migration, or an older file has no upgrade
    // path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sign` (`date` TEXT NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `withdraw_record` (`date` INTEGER NOT NULL, `bankQueueNum` INTEGER NOT NULL, `type` TEXT, `countdownVideoCount` INTEGER NOT NULL, `amountString` TEXT, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is compared on later opens to detect a schema that differs from
        // this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acae01fad256eb5ab90db24b0497685d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sign`");
        _db.execSQL("DROP TABLE IF EXISTS `withdraw_record`");
        // Callbacks are told about a destructive migration after both tables are dropped.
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
        // Stores the open database and starts invalidation tracking before user onOpen callbacks
        // run, so they can already query.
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
        // The Column arguments are the name, SQL type, NOT NULL flag and primary key position (0
        // for none), for example date is key position 1.
        final HashMap<String, TableInfo.Column> _columnsSign = new HashMap<String, TableInfo.Column>(1);
        _columnsSign.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSign = new TableInfo("sign", _columnsSign, _foreignKeysSign, _indicesSign);
        final TableInfo _existingSign = TableInfo.read(_db, "sign");
        // A mismatch returns a failed result naming the table with both layouts, instead of
        // opening a database with the wrong shape.
        if (! _infoSign.equals(_existingSign)) {
          return new RoomOpenHelper.ValidationResult(false, "sign(com.dorbetec.baselib.db.Sign).\n"
                  + " Expected:\n" + _infoSign + "\n"
                  + " Found:\n" + _existingSign);
        }
        final HashMap<String, TableInfo.Column> _columnsWithdrawRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsWithdrawRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("bankQueueNum", new TableInfo.Column("bankQueueNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("countdownVideoCount", new TableInfo.Column("countdownVideoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawRecord.put("amountString", new TableInfo.Column("amountString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawRecord = new TableInfo("withdraw_record", _columnsWithdrawRecord, _foreignKeysWithdrawRecord, _indicesWithdrawRecord);
        final TableInfo _existingWithdrawRecord = TableInfo.read(_db, "withdraw_record");
        if (! _infoWithdrawRecord.equals(_existingWithdrawRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "withdraw_record(com.dorbetec.baselib.db.WithdrawRecord).\n"
                  + " Expected:\n" + _infoWithdrawRecord + "\n"
                  + " Found:\n" + _existingWithdrawRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "acae01fad256eb5ab90db24b0497685d", "140da4d3449dab22600d14499a2bdf5a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so the storage backend follows the builder's
    // settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables whose changes wake observers such as the LiveData from getRecentSigns.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sign","withdraw_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sign`");
      _db.execSQL("DELETE FROM `withdraw_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a failed delete. VACUUM is skipped while a transaction is
      // open, because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters; both entries hold the empty lists the DAOs return.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SignDao.class, SignDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WithdrawRecordDao.class, WithdrawRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SignDao signDao() {
    // Fast path without a lock. The synchronized block checks again, so only one SignDao_Impl is
    // made.
    if (_signDao != null) {
      return _signDao;
    } else {
      synchronized(this) {
        if(_signDao == null) {
          _signDao = new SignDao_Impl(this);
        }
        return _signDao;
      }
    }
  }

  @Override
  public WithdrawRecordDao withdrawRecordDao() {
    if (_withdrawRecordDao != null) {
      return _withdrawRecordDao;
    } else {
      synchronized(this) {
        if(_withdrawRecordDao == null) {
          _withdrawRecordDao = new WithdrawRecordDao_Impl(this);
        }
        return _withdrawRecordDao;
      }
    }
  }
}
