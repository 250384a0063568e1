/*
 * Declares the method through which Hilt injects dependencies into a
 * BridgePollBottomSheetFragment.
 */
package com.cysanix.bridge.ui.compose.sheets.polls;

public interface BridgePollBottomSheetFragment_GeneratedInjector {
  void injectBridgePollBottomSheetFragment(BridgePollBottomSheetFragment bridgePollBottomSheetFragment);
}
