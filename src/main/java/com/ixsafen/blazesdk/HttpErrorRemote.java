/*
 * Abstract HTTP failure. As in FailureResult, every constructor ends in super(0), and the int one
 * passes through this(null) and then this().
 */
package com.ixsafen.blazesdk;

public abstract class HttpErrorRemote extends FailureResult {

    public HttpErrorRemote() {
        super(0);
    }

    public HttpErrorRemote(int i) {
        this(null);
    }

    public HttpErrorRemote(Object o) {
        this();
    }
}
