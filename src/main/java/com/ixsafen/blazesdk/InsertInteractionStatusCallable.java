/*
 * Callable that inserts one InteractionStatus through the DAO's insert adapter, inside a
 * transaction on the DAO's own database, and returns the id that the adapter reports.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.interaction_units.models.local.InteractionStatus;

import java.util.concurrent.Callable;

public final class InsertInteractionStatusCallable implements Callable<Long> {
    public final InteractionStatusDaoImpl dao;

    

    public final InteractionStatus status;

    public InsertInteractionStatusCallable(final InteractionStatusDaoImpl dao,
            final InteractionStatus status) {
        this.dao = dao;
        this.status = status;
    }

    @Override
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            final Long _result = this.dao.insertAdapter.insertAndReturnId(status);
            this.dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
