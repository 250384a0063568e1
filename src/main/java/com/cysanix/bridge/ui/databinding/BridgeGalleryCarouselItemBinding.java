/*
 * Binds the carousel item layout, a caption, an image and a progress bar under a ConstraintLayout
 * root, so adapter code reaches them through fields instead of repeated view lookups. Both inflate
 * methods pass the new root to bind, which either returns a binding with all three children or
 * throws naming the first one it could not find.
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

public final class BridgeGalleryCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView galleryBlockCaption;

  @NonNull
  public final ImageView galleryBlockImage;

  @NonNull
  public final ProgressBar galleryBlockProgress;

  private BridgeGalleryCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView galleryBlockCaption, @NonNull ImageView galleryBlockImage,
      @NonNull ProgressBar galleryBlockProgress) {
    this.rootView = rootView;
    this.galleryBlockCaption = galleryBlockCaption;
    this.galleryBlockImage = galleryBlockImage;
    this.galleryBlockProgress = galleryBlockProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach here, so the caller decides later where the item view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so it returns the item's own root rather than the
    // parent. Attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.bridge_gallery_carousel_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryCarouselItemBinding bind(@NonNull View rootView) {
    // The most recent lookup's ID is kept so the exception after the block can name it. The order
    // is caption, image, progress.
    int id;
    missingId: {
      id = R.id.galleryBlockCaption;
      TextView galleryBlockCaption = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlockCaption == null) {
        break missingId;
      }

      id = R.id.galleryBlockImage;
      ImageView galleryBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlockImage == null) {
        break missingId;
      }

      id = R.id.galleryBlockProgress;
      ProgressBar galleryBlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlockProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type shows up as ClassCastException, not as a missing view.
      return new BridgeGalleryCarouselItemBinding((ConstraintLayout) rootView, galleryBlockCaption,
          galleryBlockImage, galleryBlockProgress);
    }
    // For example, if only the progress bar is absent, id still holds R.id.galleryBlockProgress,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
