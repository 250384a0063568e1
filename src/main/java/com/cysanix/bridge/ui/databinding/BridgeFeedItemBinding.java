/*
 * Binds the bridge_feed_item layout, a ConstraintLayout with seven named children: a plain View,
 * three TextViews, two ImageViews and a ProgressBar. inflate creates the root detached, adds it to
 * the parent only when asked and hands it to bind. bind resolves the children one at a time in
 * field-name order, writing each id into a shared variable before its lookup. The first null ends
 * the block, and that id becomes the NullPointerException message. The root is cast and the
 * binding built only after all seven lookups succeed, so a binding never holds a null child.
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

public final class BridgeFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View feedImageGradient;

  @NonNull
  public final TextView feedItemCategory;

  @NonNull
  public final TextView feedItemDate;

  @NonNull
  public final ImageView feedItemImage;

  @NonNull
  public final ProgressBar feedItemProgress;

  @NonNull
  public final TextView feedItemTitle;

  @NonNull
  public final ImageView feedVideoPlayIcon;

  private BridgeFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View feedImageGradient, @NonNull TextView feedItemCategory,
      @NonNull TextView feedItemDate, @NonNull ImageView feedItemImage,
      @NonNull ProgressBar feedItemProgress, @NonNull TextView feedItemTitle,
      @NonNull ImageView feedVideoPlayIcon) {
    this.rootView = rootView;
    this.feedImageGradient = feedImageGradient;
    this.feedItemCategory = feedItemCategory;
    this.feedItemDate = feedItemDate;
    this.feedItemImage = feedItemImage;
    this.feedItemProgress = feedItemProgress;
    this.feedItemTitle = feedItemTitle;
    this.feedVideoPlayIcon = feedVideoPlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root LayoutParams of the parent's type
    // without adding it to the parent.
    View root = inflater.inflate(R.layout.bridge_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFeedItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Each step writes id before searching, so when a later step breaks out, id names that
      // step's view and not an earlier one.
      id = R.id.feedImageGradient;
      View feedImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (feedImageGradient == null) {
        break missingId;
      }

      id = R.id.feedItemCategory;
      TextView feedItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (feedItemCategory == null) {
        break missingId;
      }

      id = R.id.feedItemDate;
      // For example, with feedItemDate and feedItemTitle both absent, the block breaks here with
      // id = R.id.feedItemDate. Only that name appears in the message, and feedItemTitle is never
      // looked up.
      TextView feedItemDate = ViewBindings.findChildViewById(rootView, id);
      if (feedItemDate == null) {
        break missingId;
      }

      id = R.id.feedItemImage;
      ImageView feedItemImage = ViewBindings.findChildViewById(rootView, id);
      if (feedItemImage == null) {
        break missingId;
      }

      id = R.id.feedItemProgress;
      ProgressBar feedItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedItemProgress == null) {
        break missingId;
      }

      id = R.id.feedItemTitle;
      TextView feedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedItemTitle == null) {
        break missingId;
      }

      id = R.id.feedVideoPlayIcon;
      ImageView feedVideoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedVideoPlayIcon == null) {
        break missingId;
      }

      return new BridgeFeedItemBinding((ConstraintLayout) rootView, feedImageGradient,
          feedItemCategory, feedItemDate, feedItemImage, feedItemProgress, feedItemTitle,
          feedVideoPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
