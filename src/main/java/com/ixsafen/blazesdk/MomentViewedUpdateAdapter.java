/*
 * Room update adapter that rewrites the moments_viewed row matching an entity's moment_id, setting
 * moment_id and is_synced from the entity. The DAO uses it as the fallback half of its upsert,
 * after the insert reports a conflict.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

public final class MomentViewedUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MomentViewed momentViewed = (MomentViewed) entity;
        if (momentViewed.getMomentId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, momentViewed.getMomentId());
        }
        statement.bindLong(2, momentViewed.isSynced() ? 1L : 0L);
        // Parameter 3 repeats the entity's moment_id for the WHERE clause, so the row is found by
        // its own id and its id is rewritten to the same value; a null id matches no row.
        if (momentViewed.getMomentId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, momentViewed.getMomentId());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE `moments_viewed` SET `moment_id` = ?,`is_synced` = ? WHERE `moment_id` = ?";
    }

    public MomentViewedUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
