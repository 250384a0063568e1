package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.AnalyticsDoNotTrackLocal;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class AnalyticsDoNotTrackDao extends ListCallback {
    public final RoomDatabase database;
    public final AnalyticsDoNotTrackInsertAdapter insertAdapter;

    public AnalyticsDoNotTrackDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new AnalyticsDoNotTrackInsertAdapter(roomDatabase);
        new UpdateResponseStatement(roomDatabase);
        new DeleteByIdStatement(roomDatabase);
    }

    @Override // com.ixsafen.blazesdk.ListCallback
    public final void onListReceived(List idList) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM analytics_do_not_track WHERE id IN (");
        // One placeholder per id; an empty list yields IN (), which SQLite accepts and which
        // matches no rows.
        StringUtil.appendPlaceholders(newStringBuilder, idList.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        // Binding starts at index 1; a null element throws when unboxed.
        for (Long l : (List<Long>) idList) {
            compileStatement.bindLong(i, l);
            i++;
        }
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void insertItems(final AnalyticsDoNotTrackLocal[] items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
