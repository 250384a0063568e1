/*
 * Exposes one shared QueuedLiveData that is handed Boolean.TRUE through postValue when the class
 * loads.
 */
package com.ixsafen.blazesdk;

public abstract class TrueFlagHolder {
    public static final QueuedLiveData flag;

    public static QueuedLiveData getFlag() {
        return flag;
    }

    static {
        QueuedLiveData queuedLiveData = new QueuedLiveData();
        queuedLiveData.postValue(Boolean.TRUE);
        flag = queuedLiveData;
    }
}
