/*
 * Room-style data access for the InstallingOffer table. The constructor builds statement adapters
 * bound to the given database, and the public methods insert, delete and read rows through them.
 * Each insert or delete call runs in its own transaction, so a batch is applied whole or not at
 * all. queryAll maps every row back into an InstallingOffer, and the event tracking list is
 * converted to and from a single string column with StringListConverter. All calls block the
 * calling thread.
 */
package com.app.meta.sdk.core.meta.install;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstallOfferDaoImpl implements InstallOfferDao {
  /**
   * Owns the compiled statements used by the adapters and the transactions opened in insert and
   * delete.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<InstallingOffer> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<InstallingOffer> deletionAdapter;

  public InstallOfferDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<InstallingOffer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity whose int id still holds its
        // default 0 gets a generated key. A nonzero id replaces the row with that key instead.
        // Example: id 0 inserts a fresh row, while id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `InstallingOffer` (`id`,`offer_wall_id`,`offer_id`,`package_name`,`advertise_id`,`event_track`,`rt_id`,`ast`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallingOffer entity) {
        // Bind positions must follow the column order in the query string above; nullable strings
        // are bound as NULL explicitly, primitives directly.
        stmt.bindLong(1, entity.id);
        if (entity.offerWallId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.offerWallId);
        }
        stmt.bindLong(3, entity.offerId);
        if (entity.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.packageName);
        }
        stmt.bindLong(5, entity.advertiseId);
        // The list goes into one string column; if the converter yields null, the column is set to
        // NULL.
        final String _tmp = StringListConverter.fromList(entity.eventTrackList);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (entity.rtId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.rtId);
        }
        stmt.bindLong(8, entity.appStoreType);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InstallingOffer>(__db) {
      @Override
      public String createQuery() {
        // Rows match only by primary key, so an entity read by queryAll, which carries its stored
        // id, deletes exactly its own row, and one with id 0 matches nothing.
        return "DELETE FROM `InstallingOffer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallingOffer entity) {
        stmt.bindLong(1, entity.id);
      }
    };
    new EntityDeletionOrUpdateAdapter<InstallingOffer>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `InstallingOffer` SET `id` = ?,`offer_wall_id` = ?,`offer_id` = ?,`package_name` = ?,`advertise_id` = ?,`event_track` = ?,`rt_id` = ?,`ast` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstallingOffer entity) {
        stmt.bindLong(1, entity.id);
        if (entity.offerWallId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.offerWallId);
        }
        stmt.bindLong(3, entity.offerId);
        if (entity.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.packageName);
        }
        stmt.bindLong(5, entity.advertiseId);
        final String _tmp = StringListConverter.fromList(entity.eventTrackList);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (entity.rtId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.rtId);
        }
        stmt.bindLong(8, entity.appStoreType);
        stmt.bindLong(9, entity.id);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstallingOffer";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InstallingOffer... installingOffers) {
    // Room check that this blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every entity in the varargs is inserted in this one transaction; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
      insertionAdapter.insert(installingOffers);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final InstallingOffer... installingOffers) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the DELETE once per entity, all inside this transaction.
      deletionAdapter.handleMultiple(installingOffers);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<InstallingOffer> queryAll() {
    final String _sql = "SELECT * FROM InstallingOffer";
    // The query takes no bind arguments; the acquired query object is pooled and is released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOfferWallId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_wall_id");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertise_id");
      final int _cursorIndexOfEventTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "event_track");
      final int _cursorIndexOfRtId = CursorUtil.getColumnIndexOrThrow(_cursor, "rt_id");
      final int _cursorIndexOfAppStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "ast");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<InstallingOffer> _result = new ArrayList<InstallingOffer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpOfferId;
        _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final long _tmpAdvertiseId;
        _tmpAdvertiseId = _cursor.getLong(_cursorIndexOfAdvertiseId);
        final ArrayList<String> _tmpEventTrackList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEventTrackList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEventTrackList);
        }
        _tmpEventTrackList = StringListConverter.toList(_tmp);
        final String _tmpRtId;
        if (_cursor.isNull(_cursorIndexOfRtId)) {
          _tmpRtId = null;
        } else {
          _tmpRtId = _cursor.getString(_cursorIndexOfRtId);
        }
        final int _tmpAppStoreType;
        _tmpAppStoreType = _cursor.getInt(_cursorIndexOfAppStoreType);
        // The constructor takes neither id nor offerWallId, so both are assigned on the item
        // afterwards.
        final InstallingOffer _item = new InstallingOffer(_tmpOfferId,_tmpPackageName,_tmpAdvertiseId,_tmpEventTrackList,_tmpRtId,_tmpAppStoreType);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfOfferWallId)) {
          _item.offerWallId = null;
        } else {
          _item.offerWallId = _cursor.getString(_cursorIndexOfOfferWallId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so no converter classes are reported through this method.
    return Collections.emptyList();
  }
}
