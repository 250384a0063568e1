/*
 * Room insertion adapter that writes one page status row into stories_pages_status.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusInsertAdapter extends EntityInsertionAdapter<StoryPageStatus> {
    @Override
    public final void bind(SupportSQLiteStatement statement, StoryPageStatus value) {
        if (value.getPageId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getPageId());
        }

        if (value.getStoryId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getStoryId());
        }

        // SQLite has no boolean column type, so the synced flag is stored as 1 or 0.
        statement.bindLong(3, (long) (value.isSynced() ? 1 : 0));
    }

    public StoryPageStatusInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Positions 1 to 3 are bound as page id, story id and synced flag. OR IGNORE keeps the
        // existing row on a key conflict and drops the new one silently.
        return "INSERT OR IGNORE INTO `stories_pages_status` (`page_id`,`story_id`,`is_synced`) VALUES (?,?,?)";
    }

}
