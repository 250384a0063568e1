/*
 * Gives typed access to the views of the horizontal poll item layout, so callers avoid repeated
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind also works on a
 * view inflated elsewhere: it finds each required child by id and builds the instance through the
 * private constructor. The references never change after construction. If any child is absent,
 * binding stops with an exception that names the missing id.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class BridgePollFragmentHorizontalPollItemBinding implements ViewBinding {
  /**
   * The layout's own root, typed as FrameLayout; the card and every other bound view sit beneath
   * it rather than being the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView pollFragmentHorizontalItemCard;

  @NonNull
  public final ImageView pollFragmentHorizontalItemIcon;

  @NonNull
  public final View pollFragmentHorizontalItemIconBackground;

  @NonNull
  public final ShapeableImageView pollFragmentHorizontalItemImage;

  @NonNull
  public final TextView pollFragmentHorizontalItemLabel;

  @NonNull
  public final ProgressBar pollFragmentHorizontalItemProgress;

  @NonNull
  public final TextView pollFragmentHorizontalVoteCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BridgePollFragmentHorizontalPollItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView pollFragmentHorizontalItemCard,
      @NonNull ImageView pollFragmentHorizontalItemIcon,
      @NonNull View pollFragmentHorizontalItemIconBackground,
      @NonNull ShapeableImageView pollFragmentHorizontalItemImage,
      @NonNull TextView pollFragmentHorizontalItemLabel,
      @NonNull ProgressBar pollFragmentHorizontalItemProgress,
      @NonNull TextView pollFragmentHorizontalVoteCount) {
    this.rootView = rootView;
    this.pollFragmentHorizontalItemCard = pollFragmentHorizontalItemCard;
    this.pollFragmentHorizontalItemIcon = pollFragmentHorizontalItemIcon;
    this.pollFragmentHorizontalItemIconBackground = pollFragmentHorizontalItemIconBackground;
    this.pollFragmentHorizontalItemImage = pollFragmentHorizontalItemImage;
    this.pollFragmentHorizontalItemLabel = pollFragmentHorizontalItemLabel;
    this.pollFragmentHorizontalItemProgress = pollFragmentHorizontalItemProgress;
    this.pollFragmentHorizontalVoteCount = pollFragmentHorizontalVoteCount;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentHorizontalPollItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached; the
    // caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentHorizontalPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attachment is
    // left false and done below; that way the returned view is always the layout's root, never the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_horizontal_poll_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentHorizontalPollItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found, in this order: card, icon, icon background, image, label, progress, vote count; if
    // the icon and the label are both absent, only the icon is reported.
    missingId: {
      id = R.id.pollFragmentHorizontalItemCard;
      MaterialCardView pollFragmentHorizontalItemCard = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalItemCard == null) {
        break missingId;
      }

      id = R.id.pollFragmentHorizontalItemIcon;
      ImageView pollFragmentHorizontalItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalItemIcon == null) {
        break missingId;
      }

      id = R.id.pollFragmentHorizontalItemIconBackground;
      View pollFragmentHorizontalItemIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalItemIconBackground == null) {
        break missingId;
      }

      id = R.id.pollFragmentHorizontalItemImage;
      ShapeableImageView pollFragmentHorizontalItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalItemImage == null) {
        break missingId;
      }

      id = R.id.pollFragmentHorizontalItemLabel;
      TextView pollFragmentHorizontalItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalItemLabel == null) {
        break missingId;
      }

      id = R.id.pollFragmentHorizontalItemProgress;
      ProgressBar pollFragmentHorizontalItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalItemProgress == null) {
        break missingId;
      }

      id = R.id.pollFragmentHorizontalVoteCount;
      TextView pollFragmentHorizontalVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentHorizontalVoteCount == null) {
        break missingId;
      }

      // Every child has been found at this point, but this cast still throws ClassCastException if
      // the view passed to bind is not a FrameLayout.
      return new BridgePollFragmentHorizontalPollItemBinding((FrameLayout) rootView,
          pollFragmentHorizontalItemCard, pollFragmentHorizontalItemIcon,
          pollFragmentHorizontalItemIconBackground, pollFragmentHorizontalItemImage,
          pollFragmentHorizontalItemLabel, pollFragmentHorizontalItemProgress,
          pollFragmentHorizontalVoteCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
