/*
 * Reusable Room statement that sets the response column of one analytics_do_not_track row;
 * parameter 1 is the response and parameter 2 the id.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateResponseStatement extends SharedSQLiteStatement {
    public UpdateResponseStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE analytics_do_not_track SET response=? WHERE id = ?";
    }
}
