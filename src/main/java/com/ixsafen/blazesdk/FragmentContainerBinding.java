package com.ixsafen.blazesdk;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * root and fragmentContainer are separate fields; getRoot always returns root.
 */
public final class FragmentContainerBinding implements ViewBinding {
  public final FragmentContainerView root;

  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding(final FragmentContainerView root,
      final FragmentContainerView fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
