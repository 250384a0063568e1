/*
 * Reusable Room statement that deletes every row of moments_viewed. The DAO acquires it, runs it
 * inside a transaction, then releases it.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MomentViewedDeleteAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM moments_viewed";
    }

    public MomentViewedDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
