/*
 * Shared Room statement that removes every row of stories_pages_status when executed.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllPageStatusStatement extends SharedSQLiteStatement {
    public DeleteAllPageStatusStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM stories_pages_status";
    }
}
