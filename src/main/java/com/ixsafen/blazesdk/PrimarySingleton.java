/*
 * Single shared instance that passes 0 to the IntKeyedBase constructor.
 */
package com.ixsafen.blazesdk;

public final class PrimarySingleton extends IntKeyedBase {

    public static final PrimarySingleton instance = new PrimarySingleton();

    public PrimarySingleton() {
        super(0);
    }
}
