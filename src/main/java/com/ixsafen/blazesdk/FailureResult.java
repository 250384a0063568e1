/*
 * Abstract failure result with an optional exception and an optional message. Each constructor
 * ends in super(0); the int one gets there through this(null), then this().
 */
package com.ixsafen.blazesdk;

import androidx.annotation.Nullable;

public abstract class FailureResult extends OperationResult {

    public FailureResult() {
        super(0);
    }

    public FailureResult(int i) {
        this(null);
    }

    public FailureResult(Object o) {
        this();
    }

    @Nullable
    public abstract Exception getException();

    @Nullable
    public abstract String getErrorMessage();
}
