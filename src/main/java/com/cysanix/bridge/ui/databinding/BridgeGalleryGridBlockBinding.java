/*
 * Gives typed access to the grid block layout's recycler and title under a ConstraintLayout root.
 * Unlike the carousel block, it expects no image-count text. Either inflate path hands the
 * inflated root to bind, and bind builds the binding only when both children are present.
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

public final class BridgeGalleryGridBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView galleryBlockRecycler;

  @NonNull
  public final TextView galleryBlockTitle;

  private BridgeGalleryGridBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView galleryBlockRecycler, @NonNull TextView galleryBlockTitle) {
    this.rootView = rootView;
    this.galleryBlockRecycler = galleryBlockRecycler;
    this.galleryBlockTitle = galleryBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryGridBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so no parent-specific LayoutParams are made and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryGridBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent. bind must
    // receive the grid block's own root.
    View root = inflater.inflate(R.layout.bridge_gallery_grid_block, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryGridBlockBinding bind(@NonNull View rootView) {
    // The recycler is looked up first and then the title, and id tracks the current one so a
    // failure names the missing view.
    int id;
    missingId: {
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

      // The cast requires the root to be a ConstraintLayout, and any other type throws
      // ClassCastException.
      return new BridgeGalleryGridBlockBinding((ConstraintLayout) rootView, galleryBlockRecycler,
          galleryBlockTitle);
    }
    // The numeric ID becomes a resource name such as the one for R.id.galleryBlockTitle when the
    // title is the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
