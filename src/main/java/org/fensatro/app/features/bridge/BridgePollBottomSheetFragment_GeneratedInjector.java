/*
 * Declares the entry point a component implements to inject BridgePollBottomSheetFragment's
 * fields.
 */
package org.fensatro.app.features.bridge;

public interface BridgePollBottomSheetFragment_GeneratedInjector {
  void injectBridgePollBottomSheetFragment(BridgePollBottomSheetFragment unsafeCastedInstanceAsBridgePollBottomSheetFragment);
}
