/*
 * Gives typed access to the views of the vertical poll item layout, whose root is itself a
 * MaterialCardView. The inflate overloads create the layout and pass the root to bind. bind takes
 * the card directly from that root, then finds the icon, icon background, image, label, progress
 * bar and vote count by id. Any missing child stops binding with an exception naming its id. The
 * references never change after construction, and the card field and the root refer to the same
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentVerticalPollItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because the root of this layout is the card, unlike the horizontal
   * item, where the card sits inside a FrameLayout.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final MaterialCardView pollFragmentVerticalItemCard;

  @NonNull
  public final ImageView pollFragmentVerticalItemIcon;

  @NonNull
  public final View pollFragmentVerticalItemIconBackground;

  @NonNull
  public final ShapeableImageView pollFragmentVerticalItemImage;

  @NonNull
  public final TextView pollFragmentVerticalItemLabel;

  @NonNull
  public final ProgressBar pollFragmentVerticalItemProgress;

  @NonNull
  public final TextView pollFragmentVerticalVoteCount;

  private BridgePollFragmentVerticalPollItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView pollFragmentVerticalItemCard,
      @NonNull ImageView pollFragmentVerticalItemIcon,
      @NonNull View pollFragmentVerticalItemIconBackground,
      @NonNull ShapeableImageView pollFragmentVerticalItemImage,
      @NonNull TextView pollFragmentVerticalItemLabel,
      @NonNull ProgressBar pollFragmentVerticalItemProgress,
      @NonNull TextView pollFragmentVerticalVoteCount) {
    this.rootView = rootView;
    this.pollFragmentVerticalItemCard = pollFragmentVerticalItemCard;
    this.pollFragmentVerticalItemIcon = pollFragmentVerticalItemIcon;
    this.pollFragmentVerticalItemIconBackground = pollFragmentVerticalItemIconBackground;
    this.pollFragmentVerticalItemImage = pollFragmentVerticalItemImage;
    this.pollFragmentVerticalItemLabel = pollFragmentVerticalItemLabel;
    this.pollFragmentVerticalItemProgress = pollFragmentVerticalItemProgress;
    this.pollFragmentVerticalVoteCount = pollFragmentVerticalVoteCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the same card that pollFragmentVerticalItemCard holds, so changes made through
    // either one affect the same view.
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentVerticalPollItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentVerticalPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment, if requested, happens below, so
    // bind always gets the card and not the parent.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_vertical_poll_item, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentVerticalPollItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The card needs no id check, so the first id that can be reported is the icon's.
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException here, before any child is
      // looked up.
      MaterialCardView pollFragmentVerticalItemCard = (MaterialCardView) rootView;

      // From here on, id is set before each search; after a break it holds the first missing view,
      // in the order icon, icon background, image, label, progress, vote count.
      id = R.id.pollFragmentVerticalItemIcon;
      ImageView pollFragmentVerticalItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentVerticalItemIcon == null) {
        break missingId;
      }

      id = R.id.pollFragmentVerticalItemIconBackground;
      View pollFragmentVerticalItemIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentVerticalItemIconBackground == null) {
        break missingId;
      }

      id = R.id.pollFragmentVerticalItemImage;
      ShapeableImageView pollFragmentVerticalItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentVerticalItemImage == null) {
        break missingId;
      }

      id = R.id.pollFragmentVerticalItemLabel;
      TextView pollFragmentVerticalItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentVerticalItemLabel == null) {
        break missingId;
      }

      id = R.id.pollFragmentVerticalItemProgress;
      ProgressBar pollFragmentVerticalItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentVerticalItemProgress == null) {
        break missingId;
      }

      id = R.id.pollFragmentVerticalVoteCount;
      TextView pollFragmentVerticalVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentVerticalVoteCount == null) {
        break missingId;
      }

      // The root is cast a second time and passed alongside the already cast card, so both fields
      // end up holding the same reference.
      return new BridgePollFragmentVerticalPollItemBinding((MaterialCardView) rootView,
          pollFragmentVerticalItemCard, pollFragmentVerticalItemIcon,
          pollFragmentVerticalItemIconBackground, pollFragmentVerticalItemImage,
          pollFragmentVerticalItemLabel, pollFragmentVerticalItemProgress,
          pollFragmentVerticalVoteCount);
    }
    // Reached only after a break. The id is turned into its package:type/entry name so the thrown
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
