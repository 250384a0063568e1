/*
 * Wraps the video block layout: a ConstraintLayout root and six child views held in final fields
 * (caption, image, gradient, play icon, progress bar and title). Both inflate overloads lead into
 * bind, which finds each child by id. It then either builds the wrapper or throws, naming the
 * first missing id, so no instance ever has a null field.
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

public final class BridgeVideoBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView videoBlockCaption;

  @NonNull
  public final ImageView videoBlockImage;

  /**
   * Typed as plain View, so its lookup assumes no widget subclass.
   */
  @NonNull
  public final View videoBlockImageGradient;

  @NonNull
  public final ImageView videoBlockPlayIcon;

  @NonNull
  public final ProgressBar videoBlockProgress;

  @NonNull
  public final TextView videoBlockTitle;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private BridgeVideoBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoBlockCaption, @NonNull ImageView videoBlockImage,
      @NonNull View videoBlockImageGradient, @NonNull ImageView videoBlockPlayIcon,
      @NonNull ProgressBar videoBlockProgress, @NonNull TextView videoBlockTitle) {
    this.rootView = rootView;
    this.videoBlockCaption = videoBlockCaption;
    this.videoBlockImage = videoBlockImage;
    this.videoBlockImageGradient = videoBlockImageGradient;
    this.videoBlockPlayIcon = videoBlockPlayIcon;
    this.videoBlockProgress = videoBlockProgress;
    this.videoBlockTitle = videoBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeVideoBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeVideoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand when asked. This lets parent supply layout
    // params without the inflater adding the view; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bridge_video_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeVideoBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The caption is checked first, so a layout missing both the caption and the title reports
      // only the caption's id.
      id = R.id.videoBlockCaption;
      TextView videoBlockCaption = ViewBindings.findChildViewById(rootView, id);
      if (videoBlockCaption == null) {
        break missingId;
      }

      id = R.id.videoBlockImage;
      ImageView videoBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (videoBlockImage == null) {
        break missingId;
      }

      id = R.id.videoBlockImageGradient;
      View videoBlockImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoBlockImageGradient == null) {
        break missingId;
      }

      id = R.id.videoBlockPlayIcon;
      ImageView videoBlockPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoBlockPlayIcon == null) {
        break missingId;
      }

      id = R.id.videoBlockProgress;
      ProgressBar videoBlockProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoBlockProgress == null) {
        break missingId;
      }

      id = R.id.videoBlockTitle;
      TextView videoBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoBlockTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new BridgeVideoBlockBinding((ConstraintLayout) rootView, videoBlockCaption,
          videoBlockImage, videoBlockImageGradient, videoBlockPlayIcon, videoBlockProgress,
          videoBlockTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
