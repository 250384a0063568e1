/*
 * Checked exception carrying the fixed message "No internet connection."
 */
package com.ixsafen.blazesdk;

public final class NoInternetConnectionException extends Exception {

    public NoInternetConnectionException() {
        super("No internet connection.");
    }
}
