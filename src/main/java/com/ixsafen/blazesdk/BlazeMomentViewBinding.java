/*
 * Holds typed references to the views of one moment screen whose root is a ConstraintLayout. The
 * static bind method looks up each required child by resource id. It stops at the first missing
 * child and throws with that id's resource name. Only when every lookup succeeds does it call the
 * constructor, which just stores each view. Callers then reach views through the public final
 * fields, and getRoot and getRootLayout return the same root.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.core.ui.BlazeExpandableAndScrollableTextView;
import com.ixsafen.blazesdk.core.ui.BlazeShadingEdgeLayout;
import com.ixsafen.blazesdk.core.ui.BlazeTextView;
import com.ixsafen.blazesdk.core.ui.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.moments.ui.BlazeDefaultTimeBar;

/**
 * Fields are assigned once in the constructor and never change. The non-null marks hold because
 * bind refuses to construct a binding when a looked-up view is missing.
 */
public final class BlazeMomentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * bind passes the root view itself here, so contentLayout and root refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout interactionContainer;

  @NonNull
  public final Guideline interactionHorizontalGuideline;

  @NonNull
  public final Guideline interactionVerticalGuideline;

  @NonNull
  public final Barrier momentFooterBarrier;

  @NonNull
  public final View momentFooterGradient;

  @NonNull
  public final View momentHeaderGradient;

  /**
   * The two safe-area guidelines come straight from the layout; this class only exposes them and
   * never positions them.
   */
  @NonNull
  public final Guideline momentHolderSafeAreaBottom;

  @NonNull
  public final Guideline momentHolderSafeAreaTop;

  @NonNull
  public final BlazeExpandableAndScrollableTextView momentsBodyTextView;

  @NonNull
  public final BlazeShadingEdgeLayout momentsBodyTextViewShadingContainer;

  @NonNull
  public final BlazeTextView momentsChip;

  @NonNull
  public final BlazeTextWithIconButton momentsCta;

  @NonNull
  public final BlazeTextView momentsHeadingTextView;

  @NonNull
  public final LinearLayout momentsIconsContainer;

  @NonNull
  public final ImageView momentsLikeButton;

  @NonNull
  public final BlazeTextView momentsLikesCount;

  @NonNull
  public final ImageView momentsPlayPause;

  @NonNull
  public final ProgressBar momentsProgressBar;

  /**
   * Typed as the SDK's own time bar, so the view at blaze_momentsSeekBar must be of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BlazeDefaultTimeBar momentsSeekBar;

  @NonNull
  public final ImageView momentsShareButton;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView previewImage;

  /**
   * Stores each argument unchanged and checks nothing; the non-null contract rests on the caller,
   * which in this file is bind.
   */
  public BlazeMomentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout interactionContainer,
      @NonNull Guideline interactionHorizontalGuideline,
      @NonNull Guideline interactionVerticalGuideline, @NonNull Barrier momentFooterBarrier,
      @NonNull View momentFooterGradient, @NonNull View momentHeaderGradient,
      @NonNull Guideline momentHolderSafeAreaBottom, @NonNull Guideline momentHolderSafeAreaTop,
      @NonNull BlazeExpandableAndScrollableTextView momentsBodyTextView,
      @NonNull BlazeShadingEdgeLayout momentsBodyTextViewShadingContainer,
      @NonNull BlazeTextView momentsChip, @NonNull BlazeTextWithIconButton momentsCta,
      @NonNull BlazeTextView momentsHeadingTextView,
      @NonNull LinearLayout momentsIconsContainer, @NonNull ImageView momentsLikeButton,
      @NonNull BlazeTextView momentsLikesCount, @NonNull ImageView momentsPlayPause,
      @NonNull ProgressBar momentsProgressBar, @NonNull BlazeDefaultTimeBar momentsSeekBar,
      @NonNull ImageView momentsShareButton, @NonNull FrameLayout playerContainer,
      @NonNull ImageView previewImage) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.interactionContainer = interactionContainer;
    this.interactionHorizontalGuideline = interactionHorizontalGuideline;
    this.interactionVerticalGuideline = interactionVerticalGuideline;
    this.momentFooterBarrier = momentFooterBarrier;
    this.momentFooterGradient = momentFooterGradient;
    this.momentHeaderGradient = momentHeaderGradient;
    this.momentHolderSafeAreaBottom = momentHolderSafeAreaBottom;
    this.momentHolderSafeAreaTop = momentHolderSafeAreaTop;
    this.momentsBodyTextView = momentsBodyTextView;
    this.momentsBodyTextViewShadingContainer = momentsBodyTextViewShadingContainer;
    this.momentsChip = momentsChip;
    this.momentsCta = momentsCta;
    this.momentsHeadingTextView = momentsHeadingTextView;
    this.momentsIconsContainer = momentsIconsContainer;
    this.momentsLikeButton = momentsLikeButton;
    this.momentsLikesCount = momentsLikesCount;
    this.momentsPlayPause = momentsPlayPause;
    this.momentsProgressBar = momentsProgressBar;
    this.momentsSeekBar = momentsSeekBar;
    this.momentsShareButton = momentsShareButton;
    this.playerContainer = playerContainer;
    this.previewImage = previewImage;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use layout
   * methods without casting.
   */
  public final ConstraintLayout getRootLayout() {
    return root;
  }

  /**
   * Required by ViewBinding; returns the root typed as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Throws NullPointerException when any required child is absent. Throws ClassCastException when
   * the root or a found child has an unexpected class.
   */
  @NonNull
  public static BlazeMomentViewBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break leaves the block it still names the view that
    // failed.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, so the return
    // at its end runs only when all lookups succeed.
    missingId: {
      // Some lookups, such as this spacer, are checked for presence but their view is not passed
      // to the constructor; a layout without them still fails to bind.
      id = R.id.blaze_extraSpaceBelowMomentHeaderBarrier;
      Space extraSpaceBelowMomentHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (extraSpaceBelowMomentHeaderBarrier == null) {
        break missingId;
      }

      // The root is cast only after the first lookup, so a layout missing that spacer reports the
      // missing id before a non-ConstraintLayout root can raise ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.blaze_heading_text_space_top_for_barrier;
      Space headingTextSpaceTopForBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headingTextSpaceTopForBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_icons_space_top_for_barrier;
      Space iconsSpaceTopForBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconsSpaceTopForBarrier == null) {
        break missingId;
      }

      // Lookups search below rootView, so these views may sit at any depth under it, not only as
      // direct children.
      id = R.id.blaze_interactionContainer;
      ConstraintLayout interactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactionContainer == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_horizontal_guideline;
      Guideline interactionHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (interactionHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_vertical_guideline;
      Guideline interactionVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (interactionVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_momentFooterBarrier;
      Barrier momentFooterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (momentFooterBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_momentFooterGradient;
      View momentFooterGradient = ViewBindings.findChildViewById(rootView, id);
      if (momentFooterGradient == null) {
        break missingId;
      }

      // The header barrier is required just like the footer barrier, yet only the footer barrier
      // is stored on the binding.
      id = R.id.blaze_momentHeaderBarrier;
      Barrier momentHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (momentHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_momentHeaderGradient;
      View momentHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (momentHeaderGradient == null) {
        break missingId;
      }

      id = R.id.blaze_momentHolderSafeAreaBottom;
      Guideline momentHolderSafeAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (momentHolderSafeAreaBottom == null) {
        break missingId;
      }

      id = R.id.blaze_momentHolderSafeAreaTop;
      Guideline momentHolderSafeAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (momentHolderSafeAreaTop == null) {
        break missingId;
      }

      id = R.id.blaze_momentsBodyTextView;
      BlazeExpandableAndScrollableTextView momentsBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (momentsBodyTextView == null) {
        break missingId;
      }

      id = R.id.blaze_momentsBodyTextViewShadingContainer;
      BlazeShadingEdgeLayout momentsBodyTextViewShadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentsBodyTextViewShadingContainer == null) {
        break missingId;
      }

      id = R.id.blaze_momentsChip;
      BlazeTextView momentsChip = ViewBindings.findChildViewById(rootView, id);
      if (momentsChip == null) {
        break missingId;
      }

      // The collection title must exist for bind to succeed, but it is not exposed as a field.
      id = R.id.blaze_momentsCollectionTitle;
      BlazeTextView momentsCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (momentsCollectionTitle == null) {
        break missingId;
      }

      id = R.id.blaze_momentsCta;
      BlazeTextWithIconButton momentsCta = ViewBindings.findChildViewById(rootView, id);
      if (momentsCta == null) {
        break missingId;
      }

      id = R.id.blaze_momentsHeadingTextView;
      BlazeTextView momentsHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (momentsHeadingTextView == null) {
        break missingId;
      }

      id = R.id.blaze_momentsIconsContainer;
      LinearLayout momentsIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentsIconsContainer == null) {
        break missingId;
      }

      id = R.id.blaze_momentsLikeButton;
      ImageView momentsLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (momentsLikeButton == null) {
        break missingId;
      }

      id = R.id.blaze_momentsLikesCount;
      BlazeTextView momentsLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (momentsLikesCount == null) {
        break missingId;
      }

      id = R.id.blaze_momentsPlayPause;
      ImageView momentsPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (momentsPlayPause == null) {
        break missingId;
      }

      // The layout id spells the progress bar as momentsProgressbar; the view ends up in the
      // momentsProgressBar field.
      id = R.id.blaze_momentsProgressbar;
      ProgressBar momentsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (momentsProgressbar == null) {
        break missingId;
      }

      id = R.id.blaze_momentsSeekBar;
      BlazeDefaultTimeBar momentsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (momentsSeekBar == null) {
        break missingId;
      }

      id = R.id.blaze_momentsShareButton;
      ImageView momentsShareButton = ViewBindings.findChildViewById(rootView, id);
      if (momentsShareButton == null) {
        break missingId;
      }

      id = R.id.blaze_player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The preview image is the last check, so getting past it means every required view was
      // found.
      id = R.id.blaze_preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root goes in twice, once as root and once as contentLayout, matching the alias made
      // above.
      return new BlazeMomentViewBinding((ConstraintLayout) rootView, contentLayout,
          interactionContainer, interactionHorizontalGuideline, interactionVerticalGuideline,
          momentFooterBarrier, momentFooterGradient, momentHeaderGradient,
          momentHolderSafeAreaBottom, momentHolderSafeAreaTop, momentsBodyTextView,
          momentsBodyTextViewShadingContainer, momentsChip, momentsCta, momentsHeadingTextView,
          momentsIconsContainer, momentsLikeButton, momentsLikesCount, momentsPlayPause,
          momentsProgressbar, momentsSeekBar, momentsShareButton, playerContainer, previewImage);
    }
    // getResourceName turns the remembered id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
