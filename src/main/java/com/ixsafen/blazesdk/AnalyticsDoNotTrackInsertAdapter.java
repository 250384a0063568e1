/*
 * Room insertion adapter that writes AnalyticsDoNotTrackLocal rows into analytics_do_not_track,
 * replacing any row that has the same id.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal;

public final class AnalyticsDoNotTrackInsertAdapter extends EntityInsertionAdapter {
    public AnalyticsDoNotTrackInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object analyticsDoNotTrackLocal) {
        AnalyticsDoNotTrackLocal value = (AnalyticsDoNotTrackLocal) analyticsDoNotTrackLocal;
        // Positions 1 to 4 must follow the column order in createQuery: id, request, response,
        // type.
        supportSQLiteStatement.bindLong(1, value.getId());
        // Null fields are bound explicitly with bindNull rather than passed to bindString.
        if (value.getRequest() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, value.getRequest());
        }
        if (value.getResponse() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, value.getResponse());
        }
        if (value.getEventType() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, value.getEventType());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid, e.g. id 0 gets
        // the next free id while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `analytics_do_not_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }
}
