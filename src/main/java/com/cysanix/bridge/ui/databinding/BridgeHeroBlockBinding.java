/*
 * Wraps an inflated hero-block layout whose root is a ConstraintLayout and exposes ten child views
 * as final fields. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order. It calls the private constructor only when all ten are found; otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers then reach the children
 * through the fields and the root through getRoot.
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

public final class BridgeHeroBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heroBlockCaption;

  @NonNull
  public final TextView heroBlockCategory;

  @NonNull
  public final TextView heroBlockDate;

  @NonNull
  public final View heroBlockDateCaptionDivider;

  @NonNull
  public final ImageView heroBlockImage;

  @NonNull
  public final ImageView heroBlockPlayIcon;

  @NonNull
  public final ProgressBar heroBlockProgress;

  @NonNull
  public final TextView heroBlockSummary;

  @NonNull
  public final View heroBlockSummaryDivider;

  @NonNull
  public final TextView heroBlockTitle;

  /**
   * The constructor is private, so bind is the only path that builds an instance and every field
   * has passed a null check before it is stored.
   */
  private BridgeHeroBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView heroBlockCaption, @NonNull TextView heroBlockCategory,
      @NonNull TextView heroBlockDate, @NonNull View heroBlockDateCaptionDivider,
      @NonNull ImageView heroBlockImage, @NonNull ImageView heroBlockPlayIcon,
      @NonNull ProgressBar heroBlockProgress, @NonNull TextView heroBlockSummary,
      @NonNull View heroBlockSummaryDivider, @NonNull TextView heroBlockTitle) {
    this.rootView = rootView;
    this.heroBlockCaption = heroBlockCaption;
    this.heroBlockCategory = heroBlockCategory;
    this.heroBlockDate = heroBlockDate;
    this.heroBlockDateCaptionDivider = heroBlockDateCaptionDivider;
    this.heroBlockImage = heroBlockImage;
    this.heroBlockPlayIcon = heroBlockPlayIcon;
    this.heroBlockProgress = heroBlockProgress;
    this.heroBlockSummary = heroBlockSummary;
    this.heroBlockSummaryDivider = heroBlockSummaryDivider;
    this.heroBlockTitle = heroBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for inflate(inflater, null, false): the layout is inflated with no parent
   * and attached nowhere.
   */
  @NonNull
  public static BridgeHeroBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeHeroBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflater.inflate returns the layout's
    // own root rather than the parent, and parent is only used to build layout parameters. The
    // view is then added by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bridge_hero_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeHeroBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if caption, category and date are found but heroBlockDateCaptionDivider is absent,
    // id equals R.id.heroBlockDateCaptionDivider when the block is left, and the image, play icon
    // and later views are never searched.
    missingId: {
      id = R.id.heroBlockCaption;
      TextView heroBlockCaption = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockCaption == null) {
        break missingId;
      }

      id = R.id.heroBlockCategory;
      TextView heroBlockCategory = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockCategory == null) {
        break missingId;
      }

      id = R.id.heroBlockDate;
      TextView heroBlockDate = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockDate == null) {
        break missingId;
      }

      id = R.id.heroBlockDateCaptionDivider;
      View heroBlockDateCaptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockDateCaptionDivider == null) {
        break missingId;
      }

      id = R.id.heroBlockImage;
      ImageView heroBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockImage == null) {
        break missingId;
      }

      id = R.id.heroBlockPlayIcon;
      ImageView heroBlockPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockPlayIcon == null) {
        break missingId;
      }

      id = R.id.heroBlockProgress;
      ProgressBar heroBlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockProgress == null) {
        break missingId;
      }

      id = R.id.heroBlockSummary;
      TextView heroBlockSummary = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockSummary == null) {
        break missingId;
      }

      id = R.id.heroBlockSummaryDivider;
      View heroBlockSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockSummaryDivider == null) {
        break missingId;
      }

      id = R.id.heroBlockTitle;
      TextView heroBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBlockTitle == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new BridgeHeroBlockBinding((ConstraintLayout) rootView, heroBlockCaption,
          heroBlockCategory, heroBlockDate, heroBlockDateCaptionDivider, heroBlockImage,
          heroBlockPlayIcon, heroBlockProgress, heroBlockSummary, heroBlockSummaryDivider,
          heroBlockTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
