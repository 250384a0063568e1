package org.fensatro.app.features.bridge;

import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_BridgePollBottomSheetFragment extends com.cysanix.bridge.ui.compose.sheets.polls.BridgePollBottomSheetFragment {
  private boolean injected = false;

  Hilt_BridgePollBottomSheetFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BridgePollBottomSheetFragment_GeneratedInjector) this.generatedComponent()).injectBridgePollBottomSheetFragment(UnsafeCasts.<BridgePollBottomSheetFragment>unsafeCast(this));
    }
  }
}
