/*
 * Single shared instance of this IntKeyedBase subclass, created by passing 0 to its constructor.
 */
package com.ixsafen.blazesdk;

public final class SecondaryPrimarySingleton extends IntKeyedBase {

    public static final SecondaryPrimarySingleton instance = new SecondaryPrimarySingleton();

    public SecondaryPrimarySingleton() {
        super(0);
    }
}
