/*
 * Binds the bridge_content_block layout, a FrameLayout root with no named children. inflate builds
 * the view detached, optionally adds it to the parent and passes it to bind, which only
 * null-checks and casts the root.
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

public final class BridgeContentBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BridgeContentBlockBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeContentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the FrameLayout root rather than the parent,
    // and the cast in bind relies on that.
    View root = inflater.inflate(R.layout.bridge_content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeContentBlockBinding bind(@NonNull View rootView) {
    // A null cast would pass, so this check stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new BridgeContentBlockBinding((FrameLayout) rootView);
  }
}
