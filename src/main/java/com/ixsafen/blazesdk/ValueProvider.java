package com.ixsafen.blazesdk;

/**
 * Supplies a string value.
 */
public interface ValueProvider {
    /**
     * No nullability annotation here, so implementations decide whether null may be returned.
     */
    String getValue();
}
