package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every row of the moments liked status table.
 */

public final class ClearMomentsLikedStatusStatement extends SharedSQLiteStatement {
  @Override
  public String createQuery() {
    // No WHERE clause: every row is removed, and an empty table is left unchanged.
    return "DELETE FROM moments_liked_status";
  }
  public ClearMomentsLikedStatusStatement(final RoomDatabase __db) {
    super(__db);

  }
}
