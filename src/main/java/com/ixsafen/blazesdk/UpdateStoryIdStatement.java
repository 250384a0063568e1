package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared Room statement that changes the story_id of rows matching a page id.
 */
public final class UpdateStoryIdStatement extends SharedSQLiteStatement {
    public UpdateStoryIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The first binding is the new story id and the second is the page id to match.
        return "UPDATE stories_pages_status SET story_id = ? WHERE page_id == ?";
    }
}
