/*
 * Checked exception carrying the fixed message "SDK init not called".
 */
package com.ixsafen.blazesdk;

public final class SdkNotInitializedException extends Exception{

    public SdkNotInitializedException() {
        super("SDK init not called");
    }
}
