package com.ixsafen.blazesdk;

public enum PlayerState {
  /**
   * Each value is its ordinal plus one, 1 to 9, so use value, not ordinal.
   */
  STATE_IDLE(1),
  STATE_BUFFERING(2),
  STATE_READY(3),
  STATE_ENDED(4),
  STATE_ERROR_ASSET_EXPIRY(5),
  STATE_ERROR_IMAGE(6),
  STATE_ERROR_UNKNOWN(7),
  STATE_MEDIA_ITEM_PLAYBACK_ENDED(8),
  STATE_ERROR_INTERNET_CONNECTION(9);
  
  public final int value;
  
  PlayerState(int value) {
    this.value = value;
  }
}
