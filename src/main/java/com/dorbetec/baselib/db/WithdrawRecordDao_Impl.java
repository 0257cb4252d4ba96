/*
 * Data access for the withdraw_record table built on Room's runtime classes. Writes go through two
 * statement adapters that are created once in the constructor, and each write runs in its own
 * transaction. Reads run "SELECT *" and turn rows into records with readRecords.
 * bindWithdrawRecord fills the five columns in one fixed order for both the insert and the update,
 * so the column lists in the two queries and the bind positions must stay aligned. observeAll
 * wraps the same query in LiveData that reruns when Room reports the table changed.
 */
package com.dorbetec.baselib.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WithdrawRecordDao_Impl implements WithdrawRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WithdrawRecord> __insertionAdapterOfWithdrawRecord;

  private final EntityDeletionOrUpdateAdapter<WithdrawRecord> __updateAdapterOfWithdrawRecord;

  public WithdrawRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a record that clashes with a stored row on a unique key replaces
    // that row instead of failing.
    this.__insertionAdapterOfWithdrawRecord = new EntityInsertionAdapter<WithdrawRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `withdraw_record` (`date`,`bankQueueNum`,`type`,`countdownVideoCount`,`amountString`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WithdrawRecord value) {
        bindWithdrawRecord(stmt, value);
      }
    };
    this.__updateAdapterOfWithdrawRecord = new EntityDeletionOrUpdateAdapter<WithdrawRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `withdraw_record` SET `date` = ?,`bankQueueNum` = ?,`type` = ?,`countdownVideoCount` = ?,`amountString` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WithdrawRecord value) {
        bindWithdrawRecord(stmt, value);
        // Position 6 is the WHERE `date` = ? placeholder. It takes the record's own date, so the
        // SET leaves date as it was, and a record whose date matches no stored row updates nothing
        // and is not inserted.
        stmt.bindLong(6, value.date);
      }
    };
  }

  @Override
  public void insert(final WithdrawRecord record) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    // setTransactionSuccessful runs only if the insert returns normally; if the insert throws,
    // endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWithdrawRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<WithdrawRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any record keeps none of
      // them.
      __insertionAdapterOfWithdrawRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<WithdrawRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per record, all inside this single transaction.
      __updateAdapterOfWithdrawRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WithdrawRecord> getAll() {
    final String _sql = "SELECT * FROM withdraw_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal. The finally block closes the cursor and
    // releases the statement back to Room's pool, even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRecords(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WithdrawRecord>> observeAll() {
    final String _sql = "SELECT * FROM withdraw_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query does not run in a transaction. The Callable reruns whenever withdraw_record is
    // invalidated while the LiveData is observed. Because one statement object serves every rerun,
    // it is released only in finalize and not after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"withdraw_record"}, false, new Callable<List<WithdrawRecord>>() {
      @Override
      public List<WithdrawRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRecords(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns are looked up by name once, so the column order of SELECT * does not matter, and a
   * missing column throws. An empty table gives an empty list. The text columns keep SQL NULL as
   * Java null.
   */
  private static List<WithdrawRecord> readRecords(Cursor _cursor) {
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfBankQueueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "bankQueueNum");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfCountdownVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "countdownVideoCount");
    final int _cursorIndexOfAmountString = CursorUtil.getColumnIndexOrThrow(_cursor, "amountString");
    final List<WithdrawRecord> _result = new ArrayList<WithdrawRecord>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final WithdrawRecord _item = new WithdrawRecord();
      _item.date = _cursor.getLong(_cursorIndexOfDate);
      _item.bankQueueNum = _cursor.getInt(_cursorIndexOfBankQueueNum);
      _item.type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
      _item.countdownVideoCount = _cursor.getInt(_cursorIndexOfCountdownVideoCount);
      _item.amountString = _cursor.isNull(_cursorIndexOfAmountString) ? null : _cursor.getString(_cursorIndexOfAmountString);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Nullable text fields are bound as NULL explicitly, because bindString does not take a null
   * value.
   */
  private static void bindWithdrawRecord(SupportSQLiteStatement stmt, WithdrawRecord value) {
    stmt.bindLong(1, value.date);
    stmt.bindLong(2, value.bankQueueNum);
    if (value.type == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.type);
    }
    stmt.bindLong(4, value.countdownVideoCount);
    if (value.amountString == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.amountString);
    }
  }

  /**
   * The list is empty because every mapped field is a primitive or a String and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
