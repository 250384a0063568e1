// Generated view binding of res/layout/blaze_layout_fragment_moments.xml (written by hand in the
// generated form; no annotation processor runs in this build).
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ixsafen.blazesdk.core.first_time_slide.ui.FirstTimeSlideCustomView;

/**
 * Holds the views of the moments fragment layout, each looked up once by id. Every field is
 * non-null because bind throws before the constructor runs if any view is missing.
 */
public final class MomentsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView blazeMomentsCloseButton;

  @NonNull
  public final ImageView blazeMomentsSoundButton;

  @NonNull
  public final ViewPager2 blazeMomentsViewPager;

  @NonNull
  public final Guideline bottomView;

  @NonNull
  public final View playerContainer;

  @NonNull
  public final Guideline topView;

  @NonNull
  public final FirstTimeSlideCustomView blazeMomentsFirstTimeSlide;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every view has
   * been found.
   */
  private MomentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blazeMomentsCloseButton, @NonNull ImageView blazeMomentsSoundButton,
      @NonNull ViewPager2 blazeMomentsViewPager, @NonNull Guideline bottomView,
      @NonNull View playerContainer, @NonNull Guideline topView,
      @NonNull FirstTimeSlideCustomView blazeMomentsFirstTimeSlide) {
    this.root = rootView;
    this.blazeMomentsCloseButton = blazeMomentsCloseButton;
    this.blazeMomentsSoundButton = blazeMomentsSoundButton;
    this.blazeMomentsViewPager = blazeMomentsViewPager;
    this.bottomView = bottomView;
    this.playerContainer = playerContainer;
    this.topView = topView;
    this.blazeMomentsFirstTimeSlide = blazeMomentsFirstTimeSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root is returned detached, for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back, not the parent, and
    // bind can search it. The root is added afterwards when asked. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.blaze_layout_fragment_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block looks the views up in order. The first missing one breaks out with id
    // still holding its id, so the error below names it. For example, if the sound button is
    // absent, id is blaze_moments_sound_button at the break and the close button found before it
    // is dropped.
    missingId: {
      id = R.id.blaze_moments_close_button;
      ImageView blazeMomentsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsCloseButton == null) {
        break missingId;
      }
      id = R.id.blaze_moments_sound_button;
      ImageView blazeMomentsSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsSoundButton == null) {
        break missingId;
      }
      id = R.id.blaze_moments_view_pager;
      ViewPager2 blazeMomentsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsViewPager == null) {
        break missingId;
      }
      id = R.id.blaze_moments_bottom_view;
      Guideline bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      id = R.id.blaze_moments_player_container;
      View playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }
      id = R.id.blaze_moments_top_view;
      Guideline topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      id = R.id.blaze_momentsFirstTimeSlide;
      FirstTimeSlideCustomView blazeMomentsFirstTimeSlide = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsFirstTimeSlide == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new MomentsFragmentBinding((ConstraintLayout) rootView, blazeMomentsCloseButton,
          blazeMomentsSoundButton, blazeMomentsViewPager, bottomView, playerContainer, topView,
          blazeMomentsFirstTimeSlide);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message points to
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
