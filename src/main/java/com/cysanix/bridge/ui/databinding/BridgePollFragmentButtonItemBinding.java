/*
 * Wraps a layout whose root is a single Button that serves both as the root and as
 * pollFragmentButton; bind does no id lookup and only null-checks and casts the root.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentButtonItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button pollFragmentButton;

  private BridgePollFragmentButtonItemBinding(@NonNull Button rootView,
      @NonNull Button pollFragmentButton) {
    this.rootView = rootView;
    this.pollFragmentButton = pollFragmentButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the Button itself the returned view; the addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentButtonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so pollFragmentButton and getRoot() return the same object; a
    // root that is not a Button fails here with ClassCastException.
    Button pollFragmentButton = (Button) rootView;

    return new BridgePollFragmentButtonItemBinding((Button) rootView, pollFragmentButton);
  }
}
