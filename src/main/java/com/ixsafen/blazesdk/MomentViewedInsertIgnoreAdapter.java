/*
 * Binds a MomentViewed the same way as the plain insert adapter, moment_id first and then
 * is_synced as 1 or 0. Its INSERT OR IGNORE skips a row that breaks a constraint instead of
 * failing, so inserting an id already present leaves the stored row as it was.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

public final class MomentViewedInsertIgnoreAdapter extends EntityInsertionAdapter {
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
        return "INSERT OR IGNORE INTO `moments_viewed` (`moment_id`,`is_synced`) VALUES (?,?)";
    }

    public MomentViewedInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }
}
