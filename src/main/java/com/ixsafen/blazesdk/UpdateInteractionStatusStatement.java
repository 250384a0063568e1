/*
 * Shared Room statement that sets interacted_value on rows matching an interaction_id. Placeholder
 * 1 is the new value and placeholder 2 is the id, which is the order InteractionStatusDaoImpl
 * binds them in.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateInteractionStatusStatement extends SharedSQLiteStatement {
    public UpdateInteractionStatusStatement(RoomDatabase database) {
        super(database);
    }
    

    @Override
    public String createQuery() {
        final String query = "UPDATE interactions_status SET interacted_value = ? WHERE interaction_id == ?";
        return query;
    }
}
