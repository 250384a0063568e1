package com.ixsafen.blazesdk;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the CoordinatorLayout; fragmentContainer is kept as its own field for direct
 * access.
 */
public final class CoordinatorFragmentBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final FragmentContainerView fragmentContainer;

  public CoordinatorFragmentBinding(final CoordinatorLayout root,
      final FragmentContainerView fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
