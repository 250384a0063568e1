/*
 * Reads and writes rows of the analytics_do_not_track table through Room. Rows are inserted in
 * bulk, read back oldest first by ascending id up to a limit, counted, and deleted by lists of
 * ids. Each write runs in its own transaction, and each read releases its cursor and pooled query
 * in a finally block so a failure does not leak them.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;

import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class AnalyticsDoNotTrackDao extends AnalyticsDoNotTrackDaoBase {
    public final RoomDatabase database;
    public final AnalyticsDoNotTrackInsertAdapter insertAdapter;

    public AnalyticsDoNotTrackDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AnalyticsDoNotTrackInsertAdapter(roomDatabase);
        new UpdateResponseStatement(roomDatabase);
        new DeleteByIdStatement(roomDatabase);
    }

    @Override // com.ixsafen.blazesdk.AnalyticsDoNotTrackDaoBase
    public final void deleteByIds(List idList) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM analytics_do_not_track WHERE id IN (");
        // One placeholder per id, e.g. three ids give "IN (?,?,?)", bound below at positions 1 to
        // 3.
        StringUtil.appendPlaceholders(newStringBuilder, idList.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        // Positions are 1-based; each element must be a non-null Long, since bindLong takes a
        // primitive long and unboxing null throws.
        for (Long l : (List<Long>) idList) {
            compileStatement.bindLong(i, l);
            i++;
        }
        // Without setTransactionSuccessful the endTransaction in finally rolls the delete back, so
        // an exception leaves the table unchanged.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void insertItems(final AnalyticsDoNotTrackLocal[] items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole array goes through one transaction, so a failure partway inserts none of
            // it.
            this.insertAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final int getEventCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM analytics_do_not_track", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // COUNT(*) yields one row; the 0 fallback only covers a cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            // release returns the query object to Room's pool, so it must not be used after this.
            _statement.release();
        }
    }

    public final List<AnalyticsDoNotTrackLocal> getTopEvents(final int limit) {
        // Returns the rows with the lowest ids, at most limit of them, e.g. limit 50 on a table of
        // 120 rows gives the 50 smallest ids.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM analytics_do_not_track ORDER BY id ASC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so a missing column throws IllegalArgumentException
            // instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<AnalyticsDoNotTrackLocal> _result = new ArrayList<AnalyticsDoNotTrackLocal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Nullable text columns map SQL NULL to null instead of calling getString on them.
                _result.add(new AnalyticsDoNotTrackLocal(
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
