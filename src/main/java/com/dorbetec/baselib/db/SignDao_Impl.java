/*
 * Room access for the sign table. insert writes one row in a transaction, replacing any row with
 * the same date. getRecentSigns gives LiveData that reruns its newest-first query whenever the
 * sign table changes.
 */
package com.dorbetec.baselib.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

public final class SignDao_Impl implements SignDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Sign> insertionAdapter;

  public SignDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Sign>(database) {
      @Override
      public String createQuery() {
        // REPLACE means inserting the same date twice leaves one row per day string.
        return "INSERT OR REPLACE INTO `sign` (`date`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Sign entity) {
        bindSign(statement, entity);
      }
    };
  }

  @Override
  public void insert(final Sign d) {
    // The transaction wraps the single insert so it commits or rolls back as a unit.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(d);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Sign>> getRecentSigns(int n) {
    // The yyyy-MM-dd text sorts in date order, so DESC gives the newest days first, for example 2
    // returns today and the previous stored day.
    final String _sql = "SELECT * FROM sign ORDER BY date DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, n);
    // The false argument means no transaction wraps the query. The callable reruns on each change
    // to sign.
    return database.getInvalidationTracker().createLiveData(new String[]{"sign"}, false, new Callable<List<Sign>>() {
      @Override
      public List<Sign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<Sign> _result = new ArrayList<Sign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sign _item;
            // The no-argument constructor first sets today's date, which the stored value below
            // then overwrites.
            _item = new Sign();
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.date = _tmpDate;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable is finalized, because every
        // rerun of the query binds it again.
        _statement.release();
      }
    });
  }

  private void bindSign(SupportSQLiteStatement statement, Sign value) {
    // A null date is bound as SQL NULL, though the column is NOT NULL, so such an insert fails.
    if (value.date == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.date);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
