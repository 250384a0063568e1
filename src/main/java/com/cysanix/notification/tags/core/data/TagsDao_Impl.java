/*
 * Implements TagsDao with Room over the tags table, which has name, value and expiry columns. Each
 * write runs through CoroutinesRoom.execute inside a transaction and suspends until it is done.
 * getTags returns a Flow that reruns its query whenever the tags table changes. Values pass
 * through Converters: fromAny turns the stored object into a string on insert, and toAny turns it
 * back when read, so the two must agree. deleteAllAndInsertTags runs the interface's default body
 * inside one withTransaction block, so its steps commit or roll back together.
 */
package com.cysanix.notification.tags.core.data;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cysanix.notification.tags.core.data.models.EntityTag;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagsDao_Impl implements TagsDao {
  // Every query and transaction in this class goes through this database.
  private final RoomDatabase __db;

  // Binds one EntityTag per execution of the insert below and runs it for each element of a list.
  private final EntityInsertionAdapter<EntityTag> __insertionAdapterOfEntityTag;

  // One Converters instance used by both the insert and the read paths.
  private final Converters __converters = new Converters();

  // Reusable DELETE statement: acquire hands out the compiled statement, or compiles another one
  // if it is already in use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTags;

  public TagsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityTag = new EntityInsertionAdapter<EntityTag>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a conflicting row and writes the new one, instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `tags` (`name`,`value`,`expiry`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityTag entity) {
        statement.bindString(1, entity.getName());
        // The value is stored in the converter's string form; getTags turns it back with toAny.
        final String _tmp = __converters.fromAny(entity.getValue());
        statement.bindString(2, _tmp);
        // A null expiry is stored as SQL NULL and read back as null.
        if (entity.getExpiry() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExpiry());
        }
      }
    };
    this.__preparedStmtOfDeleteAllTags = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tags";
        return _query;
      }
    };
  }

  @Override
  public Object insertTags(final List<EntityTag> tags,
      final Continuation<? super Unit> $completion) {
    // true makes Room run the callable on its transaction executor; the caller suspends until it
    // returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEntityTag.insert(tags);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllAndInsertTags(final List<EntityTag> tags,
      final Continuation<? super Unit> $completion) {
    // TagsDao.super reaches the interface's default method. The lambda receives the transaction's
    // continuation, so every suspend call in that body runs inside the same transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TagsDao.super.deleteAllAndInsertTags(tags, __cont), $completion);
  }

  @Override
  public Object deleteAllTags(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is released in the outer finally, so it goes back to the pool even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTags.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; the returned count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllTags.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<EntityTag>> getTags() {
    final String _sql = "SELECT * FROM tags";
    // Zero bind arguments. The query object is kept for the Flow's lifetime because each table
    // change reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means reads need no transaction. Listing tags means any write to that table reruns the
    // query and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tags"}, new Callable<List<EntityTag>>() {
      @Override
      @NonNull
      public List<EntityTag> call() throws Exception {
        // The cursor is not copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<EntityTag> _result = new ArrayList<EntityTag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntityTag _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Object _tmpValue;
            final String _tmp;
            // A NULL value reaches toAny as null, and the converter decides what object that
            // becomes.
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValue);
            }
            _tmpValue = __converters.toAny(_tmp);
            final String _tmpExpiry;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmpExpiry = null;
            } else {
              _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
            }
            _item = new EntityTag(_tmpName,_tmpValue,_tmpExpiry);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for garbage collection because the Flow keeps reusing the same query object
      // for every emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteTags(final String[] name, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list is built per call with one placeholder per name: three names give IN
        // (?,?,?), and an empty array gives IN (), which SQLite treats as matching no rows.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tags WHERE tags.name IN (");
        final int _inputSize = name.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count changes, unlike the shared
        // delete-all statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : name) {
          // Placeholders are 1-based, and names bind in array order.
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because Converters is created here with new, so the database builder needs no converter
  // instance from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
