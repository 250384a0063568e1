/*
 * Reads and writes rows of the analytics_track table through a Room database: inserts a batch of
 * AnalyticsTrackLocal items, counts rows, fetches rows up to a limit ordered by id, and deletes
 * rows by a list of ids. Each write runs inside its own transaction, so a failed batch leaves no
 * partial change. Each read closes its cursor and releases its pooled query even when mapping
 * throws.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;

import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class AnalyticsTrackDao extends AnalyticsTrackDaoBase {
   public final RoomDatabase database;
   /**
    * Built once against the same database this DAO writes to, and shared by every insertItems
    * call.
    */
   public final AnalyticsTrackInsertAdapter insertionAdapter;

   public AnalyticsTrackDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new AnalyticsTrackInsertAdapter(database);
      new AnalyticsTrackDeleteAdapter(database);
      new AnalyticsTrackUpdateAdapter(database);
   }

   @Override
   public final void deleteByIds(List ids) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM analytics_track WHERE id IN (");
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.database.compileStatement(sql);
      int index = 1;

      for (Long id : (List<Long>) ids) {
         statement.bindLong(index, (long)id);

         ++index;
      }

      // The statement is compiled before the transaction but only executes here, so the delete
      // either commits whole or rolls back when executeUpdateDelete throws.
      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

    /**
     * All items go through the insert adapter in one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls every row back.
     */
    public final void insertItems(final AnalyticsTrackLocal[] items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final int getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM analytics_track", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // COUNT(*) always yields one row, but the moveToFirst check still falls back to 0 if
            // the cursor is empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most limit rows, smallest id first; SQLite treats a negative limit as no bound.
     * Column indexes are looked up by name once, and null text columns become null fields rather
     * than empty strings.
     */
    public final List<AnalyticsTrackLocal> getAll(final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM analytics_track ORDER BY id ASC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<AnalyticsTrackLocal> _result = new ArrayList<AnalyticsTrackLocal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AnalyticsTrackLocal(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.isNull(_cursorIndexOfRequest) ? null : _cursor.getString(_cursorIndexOfRequest),
                    _cursor.isNull(_cursorIndexOfResponse) ? null : _cursor.getString(_cursorIndexOfResponse),
                    _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
