/*
 * Gives typed access to the preview fragment layout: an error text, an index indicator, next and
 * previous arrow images and a ViewPager2, all under a ConstraintLayout root. Either inflate method
 * hands the root to bind, which looks up the five children in a fixed order. bind returns a
 * binding only if all of them exist; otherwise it throws a NullPointerException naming the first
 * child it missed. Code using the binding can therefore use every field without null checks.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cysanix.bridge.ui.R;

public final class BridgeGalleryPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bridgeGalleryPreviewError;

  @NonNull
  public final TextView bridgeGalleryPreviewIndicator;

  @NonNull
  public final ImageView bridgeGalleryPreviewNext;

  @NonNull
  public final ImageView bridgeGalleryPreviewPrev;

  @NonNull
  public final ViewPager2 bridgeGalleryPreviewViewPager;

  private BridgeGalleryPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bridgeGalleryPreviewError, @NonNull TextView bridgeGalleryPreviewIndicator,
      @NonNull ImageView bridgeGalleryPreviewNext, @NonNull ImageView bridgeGalleryPreviewPrev,
      @NonNull ViewPager2 bridgeGalleryPreviewViewPager) {
    this.rootView = rootView;
    this.bridgeGalleryPreviewError = bridgeGalleryPreviewError;
    this.bridgeGalleryPreviewIndicator = bridgeGalleryPreviewIndicator;
    this.bridgeGalleryPreviewNext = bridgeGalleryPreviewNext;
    this.bridgeGalleryPreviewPrev = bridgeGalleryPreviewPrev;
    this.bridgeGalleryPreviewViewPager = bridgeGalleryPreviewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // view, and bind needs the fragment layout's own root to search its children.
    View root = inflater.inflate(R.layout.bridge_gallery_preview_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, and a null one throws NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryPreviewFragmentBinding bind(@NonNull View rootView) {
    // The lookup order is error, indicator, next, prev, then pager. id keeps the current ID, so
    // with several children missing, the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.bridgeGalleryPreviewError;
      TextView bridgeGalleryPreviewError = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewError == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewIndicator;
      TextView bridgeGalleryPreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewIndicator == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewNext;
      ImageView bridgeGalleryPreviewNext = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewNext == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewPrev;
      ImageView bridgeGalleryPreviewPrev = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewPrev == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewViewPager;
      ViewPager2 bridgeGalleryPreviewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewViewPager == null) {
        break missingId;
      }

      // All five children are found before this point, so a ClassCastException here means only
      // that the root is not a ConstraintLayout.
      return new BridgeGalleryPreviewFragmentBinding((ConstraintLayout) rootView,
          bridgeGalleryPreviewError, bridgeGalleryPreviewIndicator, bridgeGalleryPreviewNext,
          bridgeGalleryPreviewPrev, bridgeGalleryPreviewViewPager);
    }
    // For example, if the next and prev arrows are both missing, the loop stops at next, and the
    // message carries the resource name of R.id.bridgeGalleryPreviewNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
