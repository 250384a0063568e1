package com.ixsafen.blazesdk;

/**
 * Only two constants; a switch over this type handles HIDE and GONE.
 */
public enum VisibilityMode {
  HIDE,
  GONE
  ;
  /** The name the player buttons use for hiding that keeps the space. */
  public static final VisibilityMode INVISIBLE = HIDE;
}
