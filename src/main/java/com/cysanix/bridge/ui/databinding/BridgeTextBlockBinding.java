/*
 * Wraps the text block layout, whose root is itself a TextView, so the binding holds only that one
 * view and has no child lookups.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanix.bridge.ui.R;

public final class BridgeTextBlockBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BridgeTextBlockBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeTextBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeTextBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, as in the other bindings; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.bridge_text_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeTextBlockBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check reports a null root by name. A root
    // that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BridgeTextBlockBinding((TextView) rootView);
  }
}
