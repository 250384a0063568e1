/*
 * Shared Room statement that sets is_liked for the row matching a moment ID; is_liked binds first
 * and the moment ID second.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Updates the liked status of a single moment.
 */

public final class MomentLikedStatusUpdateStatement extends SharedSQLiteStatement {
  @Override
  public String createQuery() {
    return "UPDATE moments_liked_status SET is_liked = ? WHERE moment_id == ?";
  }
  public MomentLikedStatusUpdateStatement(final RoomDatabase __db) {
    super(__db);

  }
}
