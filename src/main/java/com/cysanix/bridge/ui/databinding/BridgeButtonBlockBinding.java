/*
 * Binds the bridge_button_block layout: a ConstraintLayout root holding one MaterialButton.
 * inflate creates the view detached, attaches it on request and hands it to bind. bind finds the
 * button by id and, if it is absent, throws a NullPointerException naming that id. Only after the
 * button is found is the root cast and the binding built.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanix.bridge.ui.R;

public final class BridgeButtonBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBlockButton;

  private BridgeButtonBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBlockButton) {
    this.rootView = rootView;
    this.buttonBlockButton = buttonBlockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeButtonBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeButtonBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bridge_button_block, parent, false);
    // The view is added only after inflation, so the binding is built from the layout root even
    // when the caller asked for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeButtonBlockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.buttonBlockButton;
      // Returns null when no view with this id is found under the root. The generic result is
      // assigned to MaterialButton, so a view of another type throws ClassCastException here.
      MaterialButton buttonBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlockButton == null) {
        break missingId;
      }

      return new BridgeButtonBlockBinding((ConstraintLayout) rootView, buttonBlockButton);
    }
    // id still holds the value set before the failed lookup, so getResourceName gives that view's
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
