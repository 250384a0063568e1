package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class MomentViewedDaoImpl extends MomentViewedDao {
    public final RoomDatabase __db;
    public final MomentViewedInsertIgnoreAdapter __insertAdapterOfMomentViewed;
    public final MomentViewedDeleteAllStatement __preparedStmtOfClearAll;
    public final EntityUpsertionAdapter __upsertionAdapterOfMomentViewed;

    public MomentViewedDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfMomentViewed = new MomentViewedInsertIgnoreAdapter(database);
        this.__preparedStmtOfClearAll = new MomentViewedDeleteAllStatement(database);
        // The upsert tries the plain insert first and falls back to the update statement when the
        // row already exists.
        this.__upsertionAdapterOfMomentViewed = new EntityUpsertionAdapter(new MomentViewedInsertAdapter(database), new MomentViewedUpdateAdapter(database));
    }

    @Override // com.ixsafen.blazesdk.MomentViewedDao
    public final ArrayList process(ArrayList arrayList) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT moment_id FROM moments_viewed WHERE moment_id IN (");
        int size = arrayList.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        // Bind indexes are 1-based and follow placeholder order; for example, three ids bind
        // positions 1, 2 and 3.
        int i = 1;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        // Room rejects this blocking query when called inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            ArrayList arrayList2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList2.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList2;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
