/*
 * Binds the settings layout, whose root is itself the FrameLayout exposed as settingsFragment, so
 * both fields refer to the same view. inflate builds the tree and bind wraps it without looking up
 * any child.
 */
package com.cysanix.fs.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanix.fs.settings.ui.R;

@SuppressWarnings({"unused", "deprecation"})
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout settingsFragment;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout settingsFragment) {
    this.rootView = rootView;
    this.settingsFragment = settingsFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // bind makes no child lookup here that would fail first on null, so it checks rootView itself
    // and names the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the settings_fragment container. The cast throws ClassCastException if
    // the layout's root is not a FrameLayout.
    FrameLayout settingsFragment = (FrameLayout) rootView;

    return new FragmentSettingsBinding((FrameLayout) rootView, settingsFragment);
  }
}
