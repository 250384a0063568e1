/*
 * Binds an image-block layout rooted in a ConstraintLayout to five child views held in public
 * final fields: two TextViews, two ImageViews and a ProgressBar. Both inflate overloads route into
 * bind. bind looks the children up in the order caption, image, link, progress, title, and builds
 * the instance only if every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class BridgeImageBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageBlockCaption;

  @NonNull
  public final ImageView imageBlockImage;

  @NonNull
  public final ImageView imageBlockLink;

  @NonNull
  public final ProgressBar imageBlockProgress;

  @NonNull
  public final TextView imageBlockTitle;

  private BridgeImageBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageBlockCaption, @NonNull ImageView imageBlockImage,
      @NonNull ImageView imageBlockLink, @NonNull ProgressBar imageBlockProgress,
      @NonNull TextView imageBlockTitle) {
    this.rootView = rootView;
    this.imageBlockCaption = imageBlockCaption;
    this.imageBlockImage = imageBlockImage;
    this.imageBlockLink = imageBlockLink;
    this.imageBlockProgress = imageBlockProgress;
    this.imageBlockTitle = imageBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeImageBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeImageBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent; the view is
    // attached by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_image_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeImageBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if imageBlockLink is missing, id is R.id.imageBlockLink when the block is left, and
    // the progress bar and title are never searched.
    missingId: {
      id = R.id.imageBlockCaption;
      TextView imageBlockCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockCaption == null) {
        break missingId;
      }

      id = R.id.imageBlockImage;
      ImageView imageBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockImage == null) {
        break missingId;
      }

      id = R.id.imageBlockLink;
      ImageView imageBlockLink = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockLink == null) {
        break missingId;
      }

      id = R.id.imageBlockProgress;
      ProgressBar imageBlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockProgress == null) {
        break missingId;
      }

      id = R.id.imageBlockTitle;
      TextView imageBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new BridgeImageBlockBinding((ConstraintLayout) rootView, imageBlockCaption,
          imageBlockImage, imageBlockLink, imageBlockProgress, imageBlockTitle);
    }
    // The numeric id is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
