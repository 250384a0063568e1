/*
 * Room adapter that writes one StoryPageStatus as a new row of stories_pages_status: createQuery
 * gives the INSERT with three placeholders, and bind fills them from the entity in the same column
 * order.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusUpsertInsertionAdapter extends EntityInsertionAdapter<StoryPageStatus> {
  public StoryPageStatusUpsertInsertionAdapter(@NonNull RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "INSERT INTO `stories_pages_status` (`page_id`,`story_id`,`is_synced`) VALUES (?,?,?)";
  }

  @Override
  protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull StoryPageStatus entity) {
    statement.bindString(1, entity.getPageId());
    statement.bindString(2, entity.getStoryId());
    // SQLite has no boolean type, so is_synced is stored as 1 or 0.
    statement.bindLong(3, entity.isSynced() ? 1L : 0L);
  }
}
