package com.ixsafen.blazesdk;

public abstract class EmptyFailureResult extends FailureResult {

    public EmptyFailureResult() {
        super(0);
    }

    /**
     * Both extra constructors ignore their argument and end in the no-arg one.
     */
    public EmptyFailureResult(int i) {
        this(null);
    }

    public EmptyFailureResult(Object o) {
        this();
    }
}
