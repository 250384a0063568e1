/*
 * Builds a switch lookup table indexed by DisplayMode ordinal: ordinal 1 holds case 1, ordinal 0
 * holds case 2, and every other slot stays 0.
 */
package com.ixsafen.blazesdk;

public abstract class DisplayModeSwitchMap {
  // Maps enum ordinals to switch case indices.
  public static final int[] $SwitchMap$com$blaze$blazesdk$DisplayMode;
  static {
    int[] mapping = new int[DisplayMode.values().length];
    try {
      mapping[1] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[0] = 2;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$blaze$blazesdk$DisplayMode = mapping;
  }
  
  public DisplayModeSwitchMap() {
    super();
  }
}
