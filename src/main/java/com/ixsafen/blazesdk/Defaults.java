/*
 * Holds one eagerly created shared instance in INSTANCE and declares no other state.
 */
package com.ixsafen.blazesdk;

public final class Defaults {
  public static final Defaults INSTANCE = new Defaults();
}
