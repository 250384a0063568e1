/*
 * Binds the blaze_activity_stories layout to typed fields: its CoordinatorLayout root and the
 * fragment container found by ID. Both inflate overloads inflate without attaching, optionally add
 * the view to the parent, then hand it to bind.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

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

  public static CoordinatorFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CoordinatorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.blaze_activity_stories, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload passes null
    // and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorFragmentBinding bind(View rootView) {
    int id = R.id.blaze_fragment_container;
    FragmentContainerView fragmentContainer = rootView.findViewById(id);
    // A missing container fails at once with the resource name in the message, rather than
    // yielding a binding with a null field.
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CoordinatorFragmentBinding((CoordinatorLayout) rootView, fragmentContainer);
  }
}
