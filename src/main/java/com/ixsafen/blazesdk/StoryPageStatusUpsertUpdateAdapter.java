/*
 * Room adapter that rewrites an existing stories_pages_status row from a StoryPageStatus, finding
 * the row by page_id. Placeholders one to three set the columns and the fourth is the WHERE key.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusUpsertUpdateAdapter extends EntityDeletionOrUpdateAdapter<StoryPageStatus> {
  public StoryPageStatusUpsertUpdateAdapter(@NonNull RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "UPDATE `stories_pages_status` SET `page_id` = ?,`story_id` = ?,`is_synced` = ? WHERE `page_id` = ?";
  }

  @Override
  protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull StoryPageStatus entity) {
    statement.bindString(1, entity.getPageId());
    statement.bindString(2, entity.getStoryId());
    statement.bindLong(3, entity.isSynced() ? 1L : 0L);
    // The page id is bound twice: index 1 rewrites page_id with its own value and index 4 picks
    // the row; when no row matches, nothing changes.
    statement.bindString(4, entity.getPageId());
  }
}
