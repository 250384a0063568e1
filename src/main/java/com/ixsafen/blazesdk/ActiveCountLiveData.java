/*
 * Boolean LiveData that reports whether an atomic counter of active users is above zero.
 */
package com.ixsafen.blazesdk;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActiveCountLiveData extends LiveData<Boolean> {
    public final AtomicInteger activeCount = new AtomicInteger(0);

    public ActiveCountLiveData() {
        // The initial value is false, because the counter starts at 0.
        setValue(activeCount.get() > 0);new ProviderGetter(this);
    }
}
