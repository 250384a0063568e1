package com.ixsafen.blazesdk;

/**
 * Receives page scroll updates.
 */
public interface PageScrollListener {
  /**
   * Receives the page index and its scroll offset on every update, unfiltered.
   */
  void onPageScrolled(int page, float offset);
}
