/*
 * Declares the method Hilt's component implements to inject a BridgeLiveBlogBottomSheetFragment.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog;

public interface BridgeLiveBlogBottomSheetFragment_GeneratedInjector {
  void injectBridgeLiveBlogBottomSheetFragment(
      BridgeLiveBlogBottomSheetFragment bridgeLiveBlogBottomSheetFragment);
}
