package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.AnalyticsTrackLocal;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class AnalyticsTrackDao extends AnalyticsTrackDaoBase {
   public final RoomDatabase database;
   public final AnalyticsTrackInsertAdapter insertionAdapter;

   public AnalyticsTrackDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new AnalyticsTrackInsertAdapter(database);
      new AnalyticsTrackDeleteAdapter(database);
      new AnalyticsTrackUpdateAdapter(database);
   }

   @Override
   public final void onPagesChanged(List ids) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM analytics_track WHERE id IN (");
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.database.compileStatement(sql);
      // SQLite parameters are 1-based and follow placeholder order.
      int index = 1;

      for (Long id : (List<Long>) ids) {
         statement.bindLong(index, (long)id);

         ++index;
      }

      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         // If setTransactionSuccessful was not reached, ending the transaction rolls the delete
         // back.
         this.database.endTransaction();
      }

   }

    public final void insertItems(final AnalyticsTrackLocal[] items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
