/*
 * Declares the method Hilt's component implements to inject a BridgeFormBottomSheetFragment.
 */
package com.cysanix.bridge.ui.compose.sheets.forms;

public interface BridgeFormBottomSheetFragment_GeneratedInjector {
  void injectBridgeFormBottomSheetFragment(
      BridgeFormBottomSheetFragment bridgeFormBottomSheetFragment);
}
