/*
 * Room insertion adapter that writes one queued analytics event into analytics_track, replacing
 * any row with the same id.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

public final class AnalyticsTrackInsertAdapter extends EntityInsertionAdapter<AnalyticsTrackLocal> {

    @Override
    public final void bind(SupportSQLiteStatement statement, AnalyticsTrackLocal value) {
        // Binding positions 1 to 4 follow the column order in createQuery: id, request, response,
        // type. The eventType value goes into the type column.
        statement.bindLong(1, value.getId());
        if (value.getRequest() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getRequest());
        }

        if (value.getResponse() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getResponse());
        }

        if (value.getEventType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getEventType());
        }

    }

    public AnalyticsTrackInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE overwrites an existing row that has
        // the same id.
        return "INSERT OR REPLACE INTO `analytics_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }

}
