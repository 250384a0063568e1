package com.ixsafen.blazesdk;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;

import kotlin.Unit;

/**
 * Mutable data holder that ensures subsequent [postValue] calls do not overwrite values that
 * haven't been set yet.
 *
 * Posted values are queued; each time a value is set, the next queued value is posted.
 */
public final class QueuedLiveData<T> extends MutableLiveData<T> {
    public final LinkedList<T> pendingValues = new LinkedList<>();

    @Override
    public final void postValue(T value) {
        synchronized (pendingValues) {
            pendingValues.add(value);
            // Only the first queued value is posted at once. Each later value waits until setValue
            // has delivered the one before it.
            if (pendingValues.size() == 1) {
                super.postValue(value);
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void setValue(T value) {
        super.setValue(value);

        synchronized (pendingValues) {
            // Drops the value just delivered and posts the next one, so a value posted earlier is
            // never overwritten.
            pendingValues.pollFirst();
            T next = pendingValues.peekFirst();
            if (next != null) {
                super.postValue(next);

                Unit unit = Unit.INSTANCE;
            }

        }
    }
}
