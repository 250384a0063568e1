/*
 * Wraps one inflated related-content item layout, exposing its ConstraintLayout root and seven
 * child views as final fields. Both inflate overloads end in bind, which looks up every child by
 * id and builds the wrapper through the private constructor. Binding is all-or-nothing: if any
 * child is absent, bind throws rather than returning a partly filled object, so every public field
 * is non-null once an instance exists.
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

public final class BridgeRelatedContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its lookup assumes no widget subclass.
   */
  @NonNull
  public final View relatedContentImageGradient;

  @NonNull
  public final TextView relatedContentItemCategory;

  @NonNull
  public final TextView relatedContentItemDate;

  @NonNull
  public final ImageView relatedContentItemImage;

  @NonNull
  public final ProgressBar relatedContentItemProgress;

  @NonNull
  public final TextView relatedContentItemTitle;

  @NonNull
  public final ImageView relatedContentVideoPlayIcon;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private BridgeRelatedContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View relatedContentImageGradient, @NonNull TextView relatedContentItemCategory,
      @NonNull TextView relatedContentItemDate, @NonNull ImageView relatedContentItemImage,
      @NonNull ProgressBar relatedContentItemProgress, @NonNull TextView relatedContentItemTitle,
      @NonNull ImageView relatedContentVideoPlayIcon) {
    this.rootView = rootView;
    this.relatedContentImageGradient = relatedContentImageGradient;
    this.relatedContentItemCategory = relatedContentItemCategory;
    this.relatedContentItemDate = relatedContentItemDate;
    this.relatedContentItemImage = relatedContentItemImage;
    this.relatedContentItemProgress = relatedContentItemProgress;
    this.relatedContentItemTitle = relatedContentItemTitle;
    this.relatedContentVideoPlayIcon = relatedContentVideoPlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeRelatedContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build the root's layout params from the XML, so this
    // suits callers that attach or size the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeRelatedContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view by hand afterwards, so the inflater can still use
    // parent for layout params while this method controls attaching. Passing attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bridge_related_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeRelatedContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: if both the
      // gradient and the title are absent, only the gradient's name appears in the exception.
      id = R.id.relatedContentImageGradient;
      View relatedContentImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentImageGradient == null) {
        break missingId;
      }

      id = R.id.relatedContentItemCategory;
      TextView relatedContentItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentItemCategory == null) {
        break missingId;
      }

      id = R.id.relatedContentItemDate;
      TextView relatedContentItemDate = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentItemDate == null) {
        break missingId;
      }

      id = R.id.relatedContentItemImage;
      ImageView relatedContentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentItemImage == null) {
        break missingId;
      }

      id = R.id.relatedContentItemProgress;
      ProgressBar relatedContentItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentItemProgress == null) {
        break missingId;
      }

      id = R.id.relatedContentItemTitle;
      TextView relatedContentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentItemTitle == null) {
        break missingId;
      }

      id = R.id.relatedContentVideoPlayIcon;
      ImageView relatedContentVideoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentVideoPlayIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new BridgeRelatedContentItemBinding((ConstraintLayout) rootView,
          relatedContentImageGradient, relatedContentItemCategory, relatedContentItemDate,
          relatedContentItemImage, relatedContentItemProgress, relatedContentItemTitle,
          relatedContentVideoPlayIcon);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
