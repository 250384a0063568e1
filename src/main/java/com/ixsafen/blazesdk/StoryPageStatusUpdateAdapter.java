/*
 * Room update adapter that rewrites the columns of one stories_pages_status row, finding the row
 * by its page_id.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public StoryPageStatusUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `stories_pages_status` SET `page_id` = ?,`story_id` = ?,`is_synced` = ? WHERE `page_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        StoryPageStatus entity = (StoryPageStatus) o;
        if (entity.getPageId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getPageId());
        }

        if (entity.getStoryId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getStoryId());
        }

        statement.bindLong(3, entity.isSynced() ? 1L : 0L);
        if (entity.getPageId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getPageId());
        }

    }
}
