/*
 * Wraps a layout whose root is a FrameLayout with no child fields; both inflate overloads end in
 * bind, which only checks the root for null and casts it.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysanix.bridge.ui.R;

public final class BridgeItemPcbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BridgeItemPcbBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeItemPcbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeItemPcbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout itself is returned; attaching is done by
    // addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_item_pcb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeItemPcbBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a FrameLayout.
    return new BridgeItemPcbBinding((FrameLayout) rootView);
  }
}
