/*
 * Binds a poll-block layout whose root is a MaterialCardView to seven child views: a
 * MaterialButton, three ImageViews, a ProgressBar and two TextViews. Both inflate overloads go
 * through bind, which resolves the children by id in field order. The private constructor is
 * called only when every child is found; otherwise the first absent id is turned into its resource
 * name and thrown in a NullPointerException.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cysanix.bridge.ui.R;

public final class BridgePollBlockBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton pollBlockButton;

  @NonNull
  public final ImageView pollBlockImage;

  @NonNull
  public final ProgressBar pollBlockImageProgress;

  @NonNull
  public final TextView pollBlockInfo;

  @NonNull
  public final ImageView pollBlockPlayIcon;

  @NonNull
  public final ImageView pollBlockSponsorImage;

  @NonNull
  public final TextView pollBlockTitle;

  /**
   * bind is the only caller of this constructor, so none of the seven fields is ever stored as
   * null.
   */
  private BridgePollBlockBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton pollBlockButton, @NonNull ImageView pollBlockImage,
      @NonNull ProgressBar pollBlockImageProgress, @NonNull TextView pollBlockInfo,
      @NonNull ImageView pollBlockPlayIcon, @NonNull ImageView pollBlockSponsorImage,
      @NonNull TextView pollBlockTitle) {
    this.rootView = rootView;
    this.pollBlockButton = pollBlockButton;
    this.pollBlockImage = pollBlockImage;
    this.pollBlockImageProgress = pollBlockImageProgress;
    this.pollBlockInfo = pollBlockInfo;
    this.pollBlockPlayIcon = pollBlockPlayIcon;
    this.pollBlockSponsorImage = pollBlockSponsorImage;
    this.pollBlockTitle = pollBlockTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card as the returned view instead of the parent; it is attached by the
    // addView below, which fails unless parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_poll_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if pollBlockImageProgress is missing, id holds R.id.pollBlockImageProgress when the
    // block is left, and pollBlockInfo, pollBlockPlayIcon, pollBlockSponsorImage and
    // pollBlockTitle are not searched.
    missingId: {
      id = R.id.pollBlockButton;
      MaterialButton pollBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockButton == null) {
        break missingId;
      }

      id = R.id.pollBlockImage;
      ImageView pollBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockImage == null) {
        break missingId;
      }

      id = R.id.pollBlockImageProgress;
      ProgressBar pollBlockImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockImageProgress == null) {
        break missingId;
      }

      id = R.id.pollBlockInfo;
      TextView pollBlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockInfo == null) {
        break missingId;
      }

      id = R.id.pollBlockPlayIcon;
      ImageView pollBlockPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockPlayIcon == null) {
        break missingId;
      }

      id = R.id.pollBlockSponsorImage;
      ImageView pollBlockSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockSponsorImage == null) {
        break missingId;
      }

      id = R.id.pollBlockTitle;
      TextView pollBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollBlockTitle == null) {
        break missingId;
      }

      // This is reached only after all seven lookups pass; the cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new BridgePollBlockBinding((MaterialCardView) rootView, pollBlockButton, pollBlockImage, pollBlockImageProgress, pollBlockInfo, pollBlockPlayIcon, pollBlockSponsorImage, pollBlockTitle);
    }
    // The resource name makes the exception message name the missing view instead of a raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
