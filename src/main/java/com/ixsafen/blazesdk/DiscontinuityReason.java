/*
 * Lists playback discontinuity reasons, each carrying an int code equal to its ordinal, 0 to 3.
 */
package com.ixsafen.blazesdk;

public enum DiscontinuityReason {
  REASON_REPEAT(0),
  REASON_AUTO(1),
  REASON_SEEK(2),
  REASON_PLAYLIST_CHANGED(3);
  
  public final int value;
  
  DiscontinuityReason(int value) {
    this.value = value;
  }
}
