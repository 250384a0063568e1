/*
 * Keeps direct references to the carousel block layout's count text, recycler and title, which sit
 * under a ConstraintLayout root. Both inflate methods end in bind, and callers that already hold
 * an inflated root can call bind directly. bind looks each child up once and fails at once if any
 * child is absent, so every public field is set once an instance exists.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeGalleryCarouselBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView galleryBlockNumberOfImages;

  @NonNull
  public final RecyclerView galleryBlockRecycler;

  @NonNull
  public final TextView galleryBlockTitle;

  private BridgeGalleryCarouselBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView galleryBlockNumberOfImages, @NonNull RecyclerView galleryBlockRecycler,
      @NonNull TextView galleryBlockTitle) {
    this.rootView = rootView;
    this.galleryBlockNumberOfImages = galleryBlockNumberOfImages;
    this.galleryBlockRecycler = galleryBlockRecycler;
    this.galleryBlockTitle = galleryBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryCarouselBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes get no parent LayoutParams, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryCarouselBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. With attach set, LayoutInflater
    // returns the parent rather than the layout's root, and bind needs that root. The parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.bridge_gallery_carousel_block, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryCarouselBlockBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so leaving the labeled block reports the exact missing child.
    // Lookups run count, recycler, title, so if two children are missing, the earlier one is
    // named.
    int id;
    missingId: {
      id = R.id.galleryBlockNumberOfImages;
      TextView galleryBlockNumberOfImages = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlockNumberOfImages == null) {
        break missingId;
      }

      id = R.id.galleryBlockRecycler;
      RecyclerView galleryBlockRecycler = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlockRecycler == null) {
        break missingId;
      }

      id = R.id.galleryBlockTitle;
      TextView galleryBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryBlockTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new BridgeGalleryCarouselBlockBinding((ConstraintLayout) rootView,
          galleryBlockNumberOfImages, galleryBlockRecycler, galleryBlockTitle);
    }
    // Gives the ID's resource name for the message. For example, a missing recycler names
    // R.id.galleryBlockRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
