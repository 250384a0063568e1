/*
 * Room adapter that writes an analytics event's columns back onto its row, which is matched by id.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

public final class AnalyticsTrackUpdateAdapter extends EntityDeletionOrUpdateAdapter<AnalyticsTrackLocal> {
  public AnalyticsTrackUpdateAdapter(@NonNull RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    // UPDATE OR ABORT stops the statement on a constraint violation; the id is both set and
    // matched, so the row keeps its key.
    return "UPDATE OR ABORT `analytics_track` SET `id` = ?,`request` = ?,`response` = ?,`type` = ? WHERE `id` = ?";
  }

  @Override
  protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull AnalyticsTrackLocal entity) {
    statement.bindLong(1, entity.getId());
    // bindString takes no null, so a null field is bound as SQL NULL; each nullable column gets
    // the same check.
    if (entity.getRequest() == null) statement.bindNull(2); else statement.bindString(2, entity.getRequest());
    if (entity.getResponse() == null) statement.bindNull(3); else statement.bindString(3, entity.getResponse());
    // The type column is filled from getEventType.
    if (entity.getEventType() == null) statement.bindNull(4); else statement.bindString(4, entity.getEventType());
    // The fifth placeholder is the WHERE id, bound again from the same entity: an entity with id
    // 42 sets id to 42 on the row whose id is 42.
    statement.bindLong(5, entity.getId());
  }
}
