/*
 * Holds direct references to the views of one story layout so callers reach them without repeated
 * lookups. The static bind method looks up each required child by id in a fixed order, stops at
 * the first it cannot find and throws NullPointerException naming that id; otherwise it builds the
 * binding with the given root as both rootView and blazeStoryRoot. getRoot and getRootLayout both
 * return that root.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.core.ui.BlazeTextView;
import com.ixsafen.blazesdk.core.ui.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.stories.progressbar.StoryProgressBar;

public final class StoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blazeInteractionContainer;

  @NonNull
  public final Guideline blazeInteractionHorizontalGuideline;

  @NonNull
  public final Guideline blazeInteractionVerticalGuideline;

  @NonNull
  public final FrameLayout blazePlayerContainer;

  @NonNull
  public final ImageView blazePreviewImage;

  @NonNull
  public final Guideline blazeStoriesClicksAreaGuideline;

  /**
   * A plain platform ProgressBar, distinct from blazeStoryMultipleProgress, which is the custom
   * StoryProgressBar.
   */
  @NonNull
  public final ProgressBar blazeStoriesProgressbar;

  @NonNull
  public final ImageView blazeStoryClose;

  @NonNull
  public final BlazeTextWithIconButton blazeStoryCta;

  @NonNull
  public final View blazeStoryHeaderGradient;

  /**
   * Filled by bind from the root view itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout blazeStoryRoot;

  @NonNull
  public final BlazeTextView blazeStoryLiveChip;

  @NonNull
  public final StoryProgressBar blazeStoryMultipleProgress;

  @NonNull
  public final ImageView blazeStoryMute;

  @NonNull
  public final View blazeStoryNextArea;

  @NonNull
  public final View blazeStoryPrevArea;

  @NonNull
  public final ImageView blazeStoryShare;

  @NonNull
  public final BlazeTextView blazeStoryTitle;

  /**
   * Stores each argument as given without checking it; bind is the path that ensures every value
   * was found.
   */
  public StoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blazeInteractionContainer,
      @NonNull Guideline blazeInteractionHorizontalGuideline,
      @NonNull Guideline blazeInteractionVerticalGuideline,
      @NonNull FrameLayout blazePlayerContainer,
      @NonNull ImageView blazePreviewImage,
      @NonNull Guideline blazeStoriesClicksAreaGuideline,
      @NonNull ProgressBar blazeStoriesProgressbar, @NonNull ImageView blazeStoryClose,
      @NonNull BlazeTextWithIconButton blazeStoryCta,
      @NonNull View blazeStoryHeaderGradient, @NonNull ConstraintLayout blazeStoryRoot,
      @NonNull BlazeTextView blazeStoryLiveChip,
      @NonNull StoryProgressBar blazeStoryMultipleProgress, @NonNull ImageView blazeStoryMute,
      @NonNull View blazeStoryNextArea, @NonNull View blazeStoryPrevArea,
      @NonNull ImageView blazeStoryShare,
      @NonNull BlazeTextView blazeStoryTitle) {
    this.rootView = rootView;
    this.blazeInteractionContainer = blazeInteractionContainer;
    this.blazeInteractionHorizontalGuideline = blazeInteractionHorizontalGuideline;
    this.blazeInteractionVerticalGuideline = blazeInteractionVerticalGuideline;
    this.blazePlayerContainer = blazePlayerContainer;
    this.blazePreviewImage = blazePreviewImage;
    this.blazeStoriesClicksAreaGuideline = blazeStoriesClicksAreaGuideline;
    this.blazeStoriesProgressbar = blazeStoriesProgressbar;
    this.blazeStoryClose = blazeStoryClose;
    this.blazeStoryCta = blazeStoryCta;
    this.blazeStoryHeaderGradient = blazeStoryHeaderGradient;
    this.blazeStoryRoot = blazeStoryRoot;
    this.blazeStoryLiveChip = blazeStoryLiveChip;
    this.blazeStoryMultipleProgress = blazeStoryMultipleProgress;
    this.blazeStoryMute = blazeStoryMute;
    this.blazeStoryNextArea = blazeStoryNextArea;
    this.blazeStoryPrevArea = blazeStoryPrevArea;
    this.blazeStoryShare = blazeStoryShare;
    this.blazeStoryTitle = blazeStoryTitle;
  }

  /**
   * Returns the same root as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Part of the ViewBinding contract; returns the root given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException for a missing child instead of returning null. Example: if every
   * view through blaze_storyHeaderGradient exists but blaze_storyLiveChip does not, id holds that
   * resource when the block breaks, and the message names it.
   */
  @NonNull
  public static StoryBinding bind(@NonNull View rootView) {
    // Holds the last resource looked up, which is what the error message reports after a break.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below; only a
    // complete set of lookups reaches the constructor.
    missingId: {
      // Several views checked here, such as this one, blaze_OverlayCover, blaze_storyHeader,
      // blaze_storyHeaderBarrier and blaze_storyThumbnail, must exist for bind to succeed although
      // the constructor takes no field for them.
      id = R.id.blaze_extraSpaceBelowStoryHeaderBarrier;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has the id.
      Space blazeExtraSpaceBelowStoryHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeExtraSpaceBelowStoryHeaderBarrier == null) {
        // Breaking skips every remaining lookup, so only the first missing view is reported even
        // if several are absent.
        break missingId;
      }

      id = R.id.blaze_interactionContainer;
      ConstraintLayout blazeInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionContainer == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_horizontal_guideline;
      Guideline blazeInteractionHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_vertical_guideline;
      Guideline blazeInteractionVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_OverlayCover;
      View blazeOverlayCover = ViewBindings.findChildViewById(rootView, id);
      if (blazeOverlayCover == null) {
        break missingId;
      }

      id = R.id.blaze_playerContainer;
      FrameLayout blazePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazePlayerContainer == null) {
        break missingId;
      }

      id = R.id.blaze_previewImage;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) {
        break missingId;
      }

      id = R.id.blaze_storiesClicksAreaGuideline;
      Guideline blazeStoriesClicksAreaGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesClicksAreaGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_storiesProgressbar;
      ProgressBar blazeStoriesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesProgressbar == null) {
        break missingId;
      }

      id = R.id.blaze_storyClose;
      ImageView blazeStoryClose = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryClose == null) {
        break missingId;
      }

      id = R.id.blaze_storyCta;
      BlazeTextWithIconButton blazeStoryCta = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryCta == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeader;
      ConstraintLayout blazeStoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeader == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeaderBarrier;
      Barrier blazeStoryHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeaderGradient;
      View blazeStoryHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeaderGradient == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException, but only after the fourteen earlier lookups have all succeeded.
      ConstraintLayout blazeStoryRoot = (ConstraintLayout) rootView;

      id = R.id.blaze_storyLiveChip;
      BlazeTextView blazeStoryLiveChip = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryLiveChip == null) {
        break missingId;
      }

      id = R.id.blaze_storyMultipleProgress;
      StoryProgressBar blazeStoryMultipleProgress = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryMultipleProgress == null) {
        break missingId;
      }

      id = R.id.blaze_storyMute;
      ImageView blazeStoryMute = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryMute == null) {
        break missingId;
      }

      id = R.id.blaze_storyNextArea;
      View blazeStoryNextArea = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryNextArea == null) {
        break missingId;
      }

      id = R.id.blaze_storyPrevArea;
      View blazeStoryPrevArea = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryPrevArea == null) {
        break missingId;
      }

      id = R.id.blaze_storyShare;
      ImageView blazeStoryShare = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryShare == null) {
        break missingId;
      }

      id = R.id.blaze_storyThumbnail;
      ImageView blazeStoryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryThumbnail == null) {
        break missingId;
      }

      id = R.id.blaze_storyTitle;
      BlazeTextView blazeStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryTitle == null) {
        break missingId;
      }

      // blazeStoryRoot fills both the rootView and blazeStoryRoot slots, so the two fields name
      // the same view for bindings made here.
      return new StoryBinding(blazeStoryRoot,
          blazeInteractionContainer, blazeInteractionHorizontalGuideline,
          blazeInteractionVerticalGuideline, blazePlayerContainer,
          blazePreviewImage, blazeStoriesClicksAreaGuideline, blazeStoriesProgressbar,
          blazeStoryClose, blazeStoryCta,
          blazeStoryHeaderGradient, blazeStoryRoot, blazeStoryLiveChip,
          blazeStoryMultipleProgress, blazeStoryMute,
          blazeStoryNextArea, blazeStoryPrevArea, blazeStoryShare,
          blazeStoryTitle);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/blaze_storyMute, and itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
