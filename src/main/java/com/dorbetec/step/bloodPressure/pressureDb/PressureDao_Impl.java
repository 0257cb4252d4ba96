/*
 * Room-backed data access for PressureRecord rows: insert and delete each run a single statement
 * inside their own transaction on the given RoomDatabase, and getRecords returns a LiveData list
 * that is re-queried whenever the PressureRecord table changes. The two entity adapters built in
 * the constructor hold the SQL and bind a record's fields to its placeholders, while the read path
 * maps the cursor columns onto a new PressureRecord for each row.
 */
package com.dorbetec.step.bloodPressure.pressureDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PressureDao_Impl implements PressureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PressureRecord> __insertionAdapterOfPressureRecord;

  private final EntityDeletionOrUpdateAdapter<PressureRecord> __deletionAdapterOfPressureRecord;

  public PressureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound in column order: id, recordTime, diastolic, systolic, pulse. An id of
    // 0 is turned into NULL by nullif, so a record not yet stored does not go in with id 0, and a
    // row that clashes on a unique key is replaced.
    this.__insertionAdapterOfPressureRecord = new EntityInsertionAdapter<PressureRecord>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PressureRecord` (`id`,`recordTime`,`diastolic`,`systolic`,`pulse`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PressureRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.recordTime);
        stmt.bindLong(3, value.diastolic);
        stmt.bindLong(4, value.systolic);
        stmt.bindLong(5, value.pulse);
      }
    };
    // Only the id is bound, so the other fields of the passed record play no part in which row is
    // deleted.
    this.__deletionAdapterOfPressureRecord = new EntityDeletionOrUpdateAdapter<PressureRecord>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PressureRecord` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PressureRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insert(final PressureRecord record) {
    // Throws if called from a suspending transaction. endTransaction in finally rolls back when
    // insert throws before setTransactionSuccessful is reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPressureRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PressureRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPressureRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PressureRecord>> getRecords() {
    final String _sql = "SELECT * FROM PressureRecord ORDER BY recordTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Builds the list again on each change to PressureRecord, newest recordTime first; false means
    // the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PressureRecord"}, false, new Callable<List<PressureRecord>>() {
      @Override
      public List<PressureRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in SELECT * does not matter, but a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
          final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "diastolic");
          final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "systolic");
          final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(_cursor, "pulse");
          final List<PressureRecord> _result = new ArrayList<PressureRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PressureRecord _item;
            _item = new PressureRecord();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            _item.diastolic = _cursor.getInt(_cursorIndexOfDiastolic);
            _item.systolic = _cursor.getInt(_cursorIndexOfSystolic);
            _item.pulse = _cursor.getInt(_cursorIndexOfPulse);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query statement is reused by every re-run of call and is released only when
      // this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
