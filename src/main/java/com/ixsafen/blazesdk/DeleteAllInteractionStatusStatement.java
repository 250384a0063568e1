/*
 * Room shared statement that removes every row of interactions_status.
 * InteractionStatusDaoImpl.deleteAll acquires it, runs it inside a transaction and then releases
 * it.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllInteractionStatusStatement extends SharedSQLiteStatement {
    public DeleteAllInteractionStatusStatement(RoomDatabase database) {
        super(database);
    }
    

    @Override
    public String createQuery() {
        final String query = "DELETE FROM interactions_status";
        return query;
    }
}
