/*
 * The class holds typed references to the onboarding screen's back button, skip button and content
 * container, all found in the activity_on_boarding layout. inflate creates the view tree and
 * passes it to bind. bind looks up each id in turn and throws with the resource name of the first
 * view it cannot find.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onBoardingBackButton;

  @NonNull
  public final TextView onBoardingSkipButton;

  @NonNull
  public final FrameLayout onboardingContainer;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView onBoardingBackButton, @NonNull TextView onBoardingSkipButton, @NonNull FrameLayout onboardingContainer) {
    this.rootView = rootView;
    this.onBoardingBackButton = onBoardingBackButton;
    this.onBoardingSkipButton = onBoardingSkipButton;
    this.onboardingContainer = onboardingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to the parent by hand. That way the root
    // passed to bind is the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id naming the missing view, and the
    // single throw below serves all three lookups.
    missingId: {
      id = R.id.onBoardingBackButton;
      ImageView onBoardingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingBackButton == null) {
        break missingId;
      }

      id = R.id.onBoardingSkipButton;
      TextView onBoardingSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSkipButton == null) {
        break missingId;
      }

      id = R.id.onboardingContainer;
      FrameLayout onboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContainer == null) {
        break missingId;
      }

      // This assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, onBoardingBackButton, onBoardingSkipButton, onboardingContainer);
    }
    // getResourceName gives the full name, as in org.fensatro.app:id/onBoardingSkipButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
