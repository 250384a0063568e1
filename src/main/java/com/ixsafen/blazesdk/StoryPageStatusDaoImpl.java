/*
 * Reads and writes rows of the stories_pages_status table through one RoomDatabase. Each write
 * runs inside a transaction on that database, with setTransactionSuccessful reached only when the
 * write returns, so an exception rolls it back. Reads run a pooled query, then close the cursor
 * and release the query in finally. Each query or write method first asserts it is not inside a
 * suspending transaction.
 */
package com.ixsafen.blazesdk;

import java.util.List;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

import java.util.ArrayList;

public final class StoryPageStatusDaoImpl extends StoryPageStatusDao {
  /**
   * The adapters and statement holders below are all built on this same database.
   */
  public final RoomDatabase __db;
  
  public final StoryPageStatusInsertAdapter __insertionAdapterOfStoryPageStatus;
  
  public final UpdateStoryIdStatement __updateStoryIdStatement;
  
  public final DeleteAllPageStatusStatement __deleteAllPageStatusStatement;
  
  public final EntityUpsertionAdapter __upsertionAdapterOfStoryPageStatus;
  
  public StoryPageStatusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfStoryPageStatus = new StoryPageStatusInsertAdapter(__db);
    __updateStoryIdStatement = new UpdateStoryIdStatement(__db);
    __deleteAllPageStatusStatement = new DeleteAllPageStatusStatement(__db);
    // Room's EntityUpsertionAdapter tries the insert adapter first and falls back to the update
    // adapter on a unique-constraint conflict.
    __upsertionAdapterOfStoryPageStatus = new EntityUpsertionAdapter<>(
        new StoryPageStatusUpsertInsertionAdapter(__db), new StoryPageStatusUpsertUpdateAdapter(__db));
  }
  
  @Override
  public final long insertPageStatus(StoryPageStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    long insertedId;
    try {
      insertedId = __insertionAdapterOfStoryPageStatus.insertAndReturnId(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return insertedId;
  }
  
  /**
   * Runs the update held in UpdateStoryIdStatement and returns the number of rows it changed; no
   * SELECT is involved.
   */
  @Override
  public final int countPagesForStory(String storyId, String storyIdNotEqual) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = __updateStoryIdStatement.acquire();
    // Binding order differs from the signature: storyIdNotEqual goes to placeholder 1 and storyId
    // to 2; a null argument binds SQL NULL.
    if (storyIdNotEqual == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, storyIdNotEqual);
    }
    if (storyId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, storyId);
    }
    __db.beginTransaction();
    int affectedRows;
    try {
      affectedRows = statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to its holder only after the transaction ends, whether or not the
      // update threw.
      __updateStoryIdStatement.release(statement);
    }
    return affectedRows;
  }
  
  @Override
  public final ArrayList getPendingPageStatuses(ArrayList ids) {
    // One placeholder per id. Example: three ids give SELECT page_id FROM stories_pages_status
    // WHERE page_id IN (?,?,?), bound at indices 1 to 3.
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT page_id FROM stories_pages_status WHERE page_id IN (");
    int size = ids.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    // Bind each id to its placeholder; indices start at 1.
    int index = 1;
    for (String id : (ArrayList<String>) ids) {
      if (id == null) {
        query.bindNull(index);
      } else {
        query.bindString(index, id);
      }
      index++;
    }
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false, null);
    ArrayList result;
    try {
      result = new ArrayList<>(cursor.getCount());
      // Yields the input ids that exist in the table, with a NULL column read as null; there is no
      // ORDER BY, so the order is not fixed.
      while (cursor.moveToNext()) {
        result.add(cursor.isNull(0) ? null : cursor.getString(0));
      }
    } finally {
      cursor.close();
      query.release();
    }
    return result;
  }

  /**
   * The statement is acquired before the transaction and released in the outer finally, so it goes
   * back even if beginTransaction throws.
   */
  public final void clearViewedPageStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllPageStatusStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteAllPageStatusStatement.release(_stmt);
    }
  }

  /**
   * The whole list is upserted in one transaction, so an exception on any entity rolls back all of
   * them.
   */
  public final void storyPageUpdateAll(final List<StoryPageStatus> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfStoryPageStatus.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public final int getPagesViewedCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stories_pages_status WHERE is_synced == 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row; the 0 fallback covers a cursor with none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public final List<StoryPageStatus> getPagesViewed() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stories_pages_status WHERE is_synced == 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final List<StoryPageStatus> _result = new ArrayList<StoryPageStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The query keeps only is_synced == 0, so the third argument is false for every row
        // returned.
        _result.add(new StoryPageStatus(_cursor.getString(_cursorIndexOfPageId), _cursor.getString(_cursorIndexOfStoryId), _cursor.getInt(_cursorIndexOfIsSynced) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
