/*
 * Room adapter that deletes a queued analytics event by its primary key: createQuery gives the
 * statement and bind fills its one placeholder from the entity.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

public final class AnalyticsTrackDeleteAdapter extends EntityDeletionOrUpdateAdapter<AnalyticsTrackLocal> {
  public AnalyticsTrackDeleteAdapter(@NonNull RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "DELETE FROM `analytics_track` WHERE `id` = ?";
  }

  @Override
  protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull AnalyticsTrackLocal entity) {
    // Only the id is bound, so the entity's other fields play no part; an id that matches no row
    // deletes nothing.
    statement.bindLong(1, entity.getId());
  }
}
