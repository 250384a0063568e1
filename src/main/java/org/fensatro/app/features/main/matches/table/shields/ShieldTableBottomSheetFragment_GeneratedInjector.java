/*
 * Declares the one method that injects dependencies into a ShieldTableBottomSheetFragment.
 */
package org.fensatro.app.features.main.matches.table.shields;

public interface ShieldTableBottomSheetFragment_GeneratedInjector {
  void injectShieldTableBottomSheetFragment(
      ShieldTableBottomSheetFragment shieldTableBottomSheetFragment);
}
