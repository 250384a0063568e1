/*
 * Stores interaction answers in the interactions_status table through Room. createQuery gives the
 * insert statement and bind fills its two placeholders from each InteractionStatus entity.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixsafen.blazesdk.core.interaction_units.models.local.InteractionStatus;

public final class InteractionStatusInsertionAdapter extends EntityInsertionAdapter<InteractionStatus> {
  public InteractionStatusInsertionAdapter(@NonNull RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    // On a clash with a unique key, SQLite replaces the existing row instead of failing the
    // insert.
    return "INSERT OR REPLACE INTO `interactions_status` (`interaction_id`,`interacted_value`) VALUES (?,?)";
  }

  @Override
  protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull InteractionStatus entity) {
    statement.bindString(1, entity.getInteractionId());
    // A null answer is bound as SQL NULL, because bindString does not accept null.
    if (entity.getInteractedValue() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getInteractedValue());
    }
  }
}
