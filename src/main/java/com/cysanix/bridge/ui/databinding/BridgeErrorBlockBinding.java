/*
 * Binds the bridge_error_block layout: a ConstraintLayout root with an ImageView and a TextView,
 * both found by id. inflate produces the root detached, attaches it on request and calls bind,
 * which looks up the image first and then the message. The first child not found stops the lookups
 * and becomes a NullPointerException naming that id. When both are found, the root is cast and the
 * binding holds all three views.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeErrorBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorBlockImage;

  @NonNull
  public final TextView errorBlockMessage;

  private BridgeErrorBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorBlockImage, @NonNull TextView errorBlockMessage) {
    this.rootView = rootView;
    this.errorBlockImage = errorBlockImage;
    this.errorBlockMessage = errorBlockMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeErrorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeErrorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bridge_error_block, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeErrorBlockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both children are absent the message names
      // errorBlockImage.
      id = R.id.errorBlockImage;
      ImageView errorBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (errorBlockImage == null) {
        break missingId;
      }

      id = R.id.errorBlockMessage;
      // A view with this id that is not a TextView throws ClassCastException on assignment instead
      // of taking the missing-view path.
      TextView errorBlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorBlockMessage == null) {
        break missingId;
      }

      return new BridgeErrorBlockBinding((ConstraintLayout) rootView, errorBlockImage,
          errorBlockMessage);
    }
    // Reached only through a break, and id is the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
