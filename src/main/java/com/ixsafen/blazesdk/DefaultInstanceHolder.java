/*
 * Holds one shared, eagerly created instance of this stateless class.
 */
package com.ixsafen.blazesdk;

public final class DefaultInstanceHolder {

    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();
}
