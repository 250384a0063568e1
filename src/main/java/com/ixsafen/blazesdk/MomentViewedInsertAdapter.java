/*
 * Room insertion adapter that writes a MomentViewed into moments_viewed with a plain INSERT, so a
 * conflicting row makes the insert fail instead of being skipped. Parameter 1 is moment_id, or
 * NULL when absent, and parameter 2 is is_synced as 1 or 0. The DAO pairs it with the update
 * adapter to perform upserts.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

public final class MomentViewedInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MomentViewed momentViewed = (MomentViewed) entity;
        if (momentViewed.getMomentId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, momentViewed.getMomentId());
        }
        statement.bindLong(2, momentViewed.isSynced() ? 1L : 0L);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT INTO `moments_viewed` (`moment_id`,`is_synced`) VALUES (?,?)";
    }

    public MomentViewedInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
