/*
 * Stateless abstract base; the int constructor ignores its argument and delegates.
 */
package com.ixsafen.blazesdk;

public abstract class OperationResult {
    public OperationResult(int i) {
        this();
    }

    public OperationResult() {
    }
}
