/*
 * Binds the blaze_layout_activity_moments layout, whose root must itself be a
 * FragmentContainerView. bind casts the root and stores the same object in both root and
 * fragmentContainer. The inflate overloads inflate without attaching, optionally add the view to
 * the parent, then call bind.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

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

  public static FragmentContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.blaze_layout_activity_moments, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContainerBinding bind(View rootView) {
    // A null root fails here by name; a root that is not a FragmentContainerView fails at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
    return new FragmentContainerBinding(fragmentContainer, fragmentContainer);
  }
}
