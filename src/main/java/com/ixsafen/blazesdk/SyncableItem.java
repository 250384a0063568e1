/*
 * An item whose synced flag can be set from outside.
 */
package com.ixsafen.blazesdk;

public interface SyncableItem {
    void setSynced(boolean isSynced);
}
