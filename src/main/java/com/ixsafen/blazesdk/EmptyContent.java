/*
 * Passes 0 to the PlayableContent constructor; INSTANCE holds one shared object.
 */
package com.ixsafen.blazesdk;

public final class EmptyContent extends PlayableContent {
  @org.jetbrains.annotations.NotNull()
  public static final EmptyContent INSTANCE = new EmptyContent();
  
  public EmptyContent() {
    super(0);
  }
}
