/*
 * Binds a poll hero item rooted in a ConstraintLayout to an image, a progress bar and a play-icon
 * image. Both inflate overloads hand off to bind, which finds these three children in that order.
 * It builds the binding only when all three exist; otherwise it throws a NullPointerException with
 * the first missing id's resource name.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentHeroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pollFragmentImage;

  @NonNull
  public final ProgressBar pollFragmentImageProgress;

  @NonNull
  public final ImageView pollFragmentPlayIcon;

  private BridgePollFragmentHeroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pollFragmentImage, @NonNull ProgressBar pollFragmentImageProgress,
      @NonNull ImageView pollFragmentPlayIcon) {
    this.rootView = rootView;
    this.pollFragmentImage = pollFragmentImage;
    this.pollFragmentImageProgress = pollFragmentImageProgress;
    this.pollFragmentPlayIcon = pollFragmentPlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the ConstraintLayout as the returned view rather than the parent; the explicit
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentHeroItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if only pollFragmentPlayIcon is absent, the image and progress lookups succeed and
    // id is R.id.pollFragmentPlayIcon when the block is left.
    missingId: {
      id = R.id.pollFragmentImage;
      ImageView pollFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentImage == null) {
        break missingId;
      }

      id = R.id.pollFragmentImageProgress;
      ProgressBar pollFragmentImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentImageProgress == null) {
        break missingId;
      }

      id = R.id.pollFragmentPlayIcon;
      ImageView pollFragmentPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentPlayIcon == null) {
        break missingId;
      }

      // This is reached only after all three lookups pass; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new BridgePollFragmentHeroItemBinding((ConstraintLayout) rootView, pollFragmentImage,
          pollFragmentImageProgress, pollFragmentPlayIcon);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
