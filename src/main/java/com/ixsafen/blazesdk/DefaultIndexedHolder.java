package com.ixsafen.blazesdk;

public final class DefaultIndexedHolder extends PlayableContent {
  @org.jetbrains.annotations.NotNull()
  public static final DefaultIndexedHolder INSTANCE = new DefaultIndexedHolder();
  
  public DefaultIndexedHolder() {
    super(0);
  }
}
