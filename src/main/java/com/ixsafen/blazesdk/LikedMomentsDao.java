/*
 * Reads and writes the moments_liked_status table through a RoomDatabase. The constructor prepares
 * an insert adapter plus shared update and delete statements once. Each write method acquires its
 * statement, runs it inside its own transaction, and releases it afterward. Every method first
 * asserts it is not inside a suspending transaction, so these blocking calls must not run from
 * one.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;

import java.util.List;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Room DAO for the liked status of moments.
 */

public final class LikedMomentsDao extends LikedMomentsDaoBase {
  public final RoomDatabase database;

  public final MomentLikedStatusInsertAdapter insertAdapter;

  public final MomentLikedStatusUpdateStatement updateStatement;

  public final ClearMomentsLikedStatusStatement deleteStatement;

  public LikedMomentsDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new MomentLikedStatusInsertAdapter(database);
    this.updateStatement = new MomentLikedStatusUpdateStatement(database);
    this.deleteStatement = new ClearMomentsLikedStatusStatement(database);
  }

  @Override
  public boolean isMomentLiked(String momentId) {
    // A moment with no row reads as not liked; any nonzero is_liked counts as liked, so 1 gives
    // true and 0 gives false.
    final String _sql = "SELECT is_liked FROM moments_liked_status WHERE moment_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, momentId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Wraps the insert in a transaction and returns the row ID the adapter reports.
   */
  public final long insert(final MomentLikedStatus status) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(status);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public final void updateLikedStatus(final String momentId, final boolean isLiked) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStatement.acquire();
    // The boolean is stored as 1 or 0 in the first placeholder; the moment ID fills the second.
    _stmt.bindLong(1, isLiked ? 1L : 0L);
    _stmt.bindString(2, momentId);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // The shared statement is released even if the transaction fails, so later calls can acquire
      // it again.
      updateStatement.release(_stmt);
    }
  }

  /**
   * Deletes all liked-status rows in a single transaction.
   */
  public final void likedMomentsClearTable() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }
}
