/*
 * Exposes one shared InstanceHolder, created when the class loads; it carries no state.
 */
package com.ixsafen.blazesdk;

public final class InstanceHolder {
    public static final InstanceHolder instance = new InstanceHolder();

    public InstanceHolder() {
    }
}
