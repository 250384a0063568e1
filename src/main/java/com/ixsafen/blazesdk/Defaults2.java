/*
 * Exposes one eagerly created shared instance through INSTANCE and declares nothing else.
 */
package com.ixsafen.blazesdk;

public final class Defaults2 {
  public static final Defaults2 INSTANCE = new Defaults2();
}
