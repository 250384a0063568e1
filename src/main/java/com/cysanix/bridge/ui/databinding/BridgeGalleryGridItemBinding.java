/*
 * Binds the grid item layout's caption, image and progress bar, held under a ConstraintLayout
 * root. inflate creates the view and, if asked, adds it to a parent. Every path goes through bind,
 * which returns an instance only when all three children exist. Otherwise it throws
 * NullPointerException naming the first missing one, so the public fields are never null on a
 * returned binding.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeGalleryGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bridgeGalleryGridCaption;

  @NonNull
  public final ImageView bridgeGalleryGridImage;

  @NonNull
  public final ProgressBar bridgeGalleryGridProgress;

  private BridgeGalleryGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bridgeGalleryGridCaption, @NonNull ImageView bridgeGalleryGridImage,
      @NonNull ProgressBar bridgeGalleryGridProgress) {
    this.rootView = rootView;
    this.bridgeGalleryGridCaption = bridgeGalleryGridCaption;
    this.bridgeGalleryGridImage = bridgeGalleryGridImage;
    this.bridgeGalleryGridProgress = bridgeGalleryGridProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, which leaves the root without parent LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the item's root. A parent passed with
    // attach true would make inflate return the parent instead, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.bridge_gallery_grid_item, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryGridItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup: caption, then image, then progress. A break therefore
    // leaves it pointing at the view that failed.
    int id;
    missingId: {
      id = R.id.bridgeGalleryGridCaption;
      TextView bridgeGalleryGridCaption = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryGridCaption == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryGridImage;
      ImageView bridgeGalleryGridImage = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryGridImage == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryGridProgress;
      ProgressBar bridgeGalleryGridProgress = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryGridProgress == null) {
        break missingId;
      }

      // The children are found before the cast, so a root that is not a ConstraintLayout fails
      // with ClassCastException here.
      return new BridgeGalleryGridItemBinding((ConstraintLayout) rootView,
          bridgeGalleryGridCaption, bridgeGalleryGridImage, bridgeGalleryGridProgress);
    }
    // For example, a missing image yields the resource name of R.id.bridgeGalleryGridImage in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
