package com.ixsafen.blazesdk;

/**
 * Only two constants; a switch over this type handles HIDE and GONE.
 */
public enum VisibilityMode {
  HIDE,
  GONE
}
