/*
 * Room DAO over the moments_viewed table. It checks which of a list of ids are stored, clears the
 * table, upserts entries, and counts or lists rows whose is_synced is 0. Each method first asserts
 * that it is not inside a suspending transaction. The two write methods wrap their work in a
 * transaction that commits only after setTransactionSuccessful. The read methods close the cursor
 * and release the pooled query in finally blocks, even when reading throws.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class MomentViewedDaoImpl extends MomentViewedDao {
    public final RoomDatabase __db;
    public final MomentViewedInsertIgnoreAdapter __insertAdapterOfMomentViewed;
    public final MomentViewedDeleteAllStatement __preparedStmtOfClearAll;
    public final EntityUpsertionAdapter __upsertionAdapterOfMomentViewed;

    public MomentViewedDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfMomentViewed = new MomentViewedInsertIgnoreAdapter(database);
        this.__preparedStmtOfClearAll = new MomentViewedDeleteAllStatement(database);
        // Upsert runs the plain INSERT first; if that hits a key conflict it falls back to the
        // UPDATE adapter, which matches on moment_id.
        this.__upsertionAdapterOfMomentViewed = new EntityUpsertionAdapter(new MomentViewedInsertAdapter(database), new MomentViewedUpdateAdapter(database));
    }

    @Override // com.ixsafen.blazesdk.MomentViewedDao
    public final ArrayList process(ArrayList arrayList) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT moment_id FROM moments_viewed WHERE moment_id IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        // The query is taken from Room's pool and must be released in the finally block below, or
        // the pooled object is never returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        // SQLite bind indices start at 1, so ids are bound in list order from index 1 to size.
        int i = 1;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String momentId = (String) iterator.next();
            if (momentId == null) {
                // NULL is never equal to anything inside IN, so a null id matches no row.
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, momentId);
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // The list is sized to the cursor's row count so it does not have to grow.
            ArrayList arrayList2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList2.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList2;
        } finally {
            query.close();
            acquire.release();
        }
    }

  /**
   * Deletes every row in one transaction. The shared statement is handed back even if the delete
   * throws.
   */
  public final void momentViewedListClearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // The transaction commits only if setTransactionSuccessful ran; otherwise the delete is
        // rolled back.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Upserts all entities in a single transaction, so a failure partway through rolls back the
   * whole batch.
   */
  public final void momentViewedUpdateAll(final List<MomentViewed> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfMomentViewed.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public final int getMomentsViewedCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM moments_viewed WHERE is_synced == 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) returns exactly one row, so the 0 fallback covers only a cursor that cannot move
      // to its first row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every unsynced row as a MomentViewed, turning the 0/1 is_synced column into a boolean.
   * Columns are found by name, and a missing column throws.
   */
  public final List<MomentViewed> getMomentsViewed() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM moments_viewed WHERE is_synced == 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMomentId = CursorUtil.getColumnIndexOrThrow(_cursor, "moment_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final List<MomentViewed> _result = new ArrayList<MomentViewed>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new MomentViewed(_cursor.getString(_cursorIndexOfMomentId), _cursor.getInt(_cursorIndexOfIsSynced) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
