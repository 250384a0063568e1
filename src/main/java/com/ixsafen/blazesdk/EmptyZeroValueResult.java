/*
 * A ZeroValueResult whose constructor always passes 0 to its superclass.
 */
package com.ixsafen.blazesdk;

public final class EmptyZeroValueResult extends ZeroValueResult {

    public EmptyZeroValueResult() {
        super(0);
    }
}
