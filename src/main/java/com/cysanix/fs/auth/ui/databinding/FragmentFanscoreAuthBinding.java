/*
 * Gives typed access to the auth container layout, whose root is a single FrameLayout. The root
 * itself is exposed as authFragment, so bind needs no child lookups and fails only on a null root
 * or on a root of another type.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanix.fs.auth.ui.R;

public final class FragmentFanscoreAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authFragment;

  private FragmentFanscoreAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout authFragment) {
    this.rootView = rootView;
    this.authFragment = authFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanscoreAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanscoreAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fanscore_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanscoreAuthBinding bind(@NonNull View rootView) {
    // Guards the one input bind uses, so a null root fails with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made: the root view is the container itself, so getRoot and authFragment return
    // the same object.
    FrameLayout authFragment = (FrameLayout) rootView;

    return new FragmentFanscoreAuthBinding((FrameLayout) rootView, authFragment);
  }
}
