/*
 * Binds the gallery preview screen's layout, a back button image and a fragment container under a
 * ConstraintLayout root. inflate builds the view tree, and bind checks that both children exist
 * before handing out the binding. Once built, the binding offers the container for hosting the
 * preview fragment and the back button for a click handler.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeGalleryPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bridgeGalleryBackButton;

  @NonNull
  public final FragmentContainerView bridgeGalleryPreviewFragment;

  private BridgeGalleryPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bridgeGalleryBackButton,
      @NonNull FragmentContainerView bridgeGalleryPreviewFragment) {
    this.rootView = rootView;
    this.bridgeGalleryBackButton = bridgeGalleryBackButton;
    this.bridgeGalleryPreviewFragment = bridgeGalleryPreviewFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, as when the result is set as the
    // whole screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag stays false so inflate returns this layout's root rather than the parent that bind
    // cannot use.
    View root = inflater.inflate(R.layout.bridge_gallery_preview_activity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryPreviewActivityBinding bind(@NonNull View rootView) {
    // id holds the ID being checked, back button first and then the fragment container, so the
    // exception below names the one that failed.
    int id;
    missingId: {
      id = R.id.bridgeGalleryBackButton;
      ImageView bridgeGalleryBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryBackButton == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewFragment;
      FragmentContainerView bridgeGalleryPreviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewFragment == null) {
        break missingId;
      }

      // Passing both checks still requires the root to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new BridgeGalleryPreviewActivityBinding((ConstraintLayout) rootView,
          bridgeGalleryBackButton, bridgeGalleryPreviewFragment);
    }
    // Turns the failing ID into its resource name, for example the one for
    // R.id.bridgeGalleryPreviewFragment if the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
