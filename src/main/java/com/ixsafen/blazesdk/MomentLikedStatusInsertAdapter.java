/*
 * Room insertion adapter that writes a MomentLikedStatus into moments_liked_status, binding
 * moment_id as parameter 1 and is_liked as 1 or 0 as parameter 2. Because of INSERT OR IGNORE, a
 * row that breaks a constraint, such as a duplicate key, is skipped silently instead of throwing.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;

public final class MomentLikedStatusInsertAdapter extends EntityInsertionAdapter {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MomentLikedStatus momentLikedStatus = (MomentLikedStatus) entity;
        // A null id is bound as SQL NULL rather than passed to bindString.
        if (momentLikedStatus.getMomentId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, momentLikedStatus.getMomentId());
        }
        statement.bindLong(2, momentLikedStatus.isLiked() ? 1L : 0L);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `moments_liked_status` (`moment_id`,`is_liked`) VALUES (?,?)";
    }

    public MomentLikedStatusInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
