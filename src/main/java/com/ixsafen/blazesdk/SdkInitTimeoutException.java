/*
 * Checked exception with a fixed message, for when waiting on SDK initialization times out.
 */
package com.ixsafen.blazesdk;

public final class SdkInitTimeoutException extends Exception{

    public SdkInitTimeoutException() {
        super("Timeout waiting for sdk initialization");
    }
}
