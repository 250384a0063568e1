/*
 * Room DAO for the interactions_status table, built from one database handle. The constructor
 * creates an insertion adapter and two shared statements, and InsertInteractionStatusCallable also
 * reads these fields. Each write method acquires its shared statement, binds the arguments, runs
 * the statement inside a transaction and releases it afterwards so it can be reused.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InteractionStatusDaoImpl implements InteractionStatusDao {
    public final RoomDatabase database;

    public final InteractionStatusInsertionAdapter insertAdapter;

    public final UpdateInteractionStatusStatement updateStatement;

    public final DeleteAllInteractionStatusStatement deleteAllStatement;

    public InteractionStatusDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InteractionStatusInsertionAdapter(database);
        this.updateStatement = new UpdateInteractionStatusStatement(database);
        this.deleteAllStatement = new DeleteAllInteractionStatusStatement(database);
    }

    /**
     * Returns how many rows had their interacted_value changed, which is zero when no row has that
     * id.
     */
    public int updateInteractionStatus(String interactionId, String value) {
        // Room's check that rejects this blocking call while a suspending transaction is in
        // progress.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        // Index 1 is the SET placeholder and index 2 is the WHERE placeholder, matching their
        // order in UpdateInteractionStatusStatement's query.
        int _argIndex = 1;
        if (value == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, value);
        }
        _argIndex = 2;
        // A null id binds NULL, and NULL never compares equal in SQL, so the update then touches
        // no rows and returns 0.
        if (interactionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, interactionId);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateStatement.release(_stmt);
        }
    }

    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }
}
