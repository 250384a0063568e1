/*
 * Binds the views of the poll success layout: a content container, a message text, a link text and
 * a sponsor image under a ConstraintLayout root. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up all four children by id in a fixed order and builds the
 * binding only if every one exists. Otherwise it throws a NullPointerException that names the
 * first id not found.
 */
package com.cysanix.bridge.ui.databinding;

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

import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentSuccessItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so callers can add or swap child views inside this block, unlike the
   * plain text and image fields.
   */
  @NonNull
  public final FrameLayout pollFragmentSuccessContentBlock;

  @NonNull
  public final TextView pollFragmentSuccessLink;

  @NonNull
  public final TextView pollFragmentSuccessMessage;

  @NonNull
  public final ImageView pollFragmentSuccessSponsor;

  private BridgePollFragmentSuccessItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pollFragmentSuccessContentBlock,
      @NonNull TextView pollFragmentSuccessLink, @NonNull TextView pollFragmentSuccessMessage,
      @NonNull ImageView pollFragmentSuccessSponsor) {
    this.rootView = rootView;
    this.pollFragmentSuccessContentBlock = pollFragmentSuccessContentBlock;
    this.pollFragmentSuccessLink = pollFragmentSuccessLink;
    this.pollFragmentSuccessMessage = pollFragmentSuccessMessage;
    this.pollFragmentSuccessSponsor = pollFragmentSuccessSponsor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentSuccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is left detached with no parent-derived layout params, so the caller must supply
    // params when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentSuccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater build fitting layout params while
    // still returning the layout's root for bind.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_success_item, parent, false);
    // If this flag is true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentSuccessItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is content block, link, message, sponsor; id is set before each search, so
    // after a break it holds the first missing one.
    missingId: {
      id = R.id.pollFragmentSuccessContentBlock;
      FrameLayout pollFragmentSuccessContentBlock = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentSuccessContentBlock == null) {
        break missingId;
      }

      id = R.id.pollFragmentSuccessLink;
      TextView pollFragmentSuccessLink = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentSuccessLink == null) {
        break missingId;
      }

      id = R.id.pollFragmentSuccessMessage;
      TextView pollFragmentSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentSuccessMessage == null) {
        break missingId;
      }

      id = R.id.pollFragmentSuccessSponsor;
      ImageView pollFragmentSuccessSponsor = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentSuccessSponsor == null) {
        break missingId;
      }

      // All four children have been found, but the cast still fails with ClassCastException if the
      // root bind was given is not a ConstraintLayout.
      return new BridgePollFragmentSuccessItemBinding((ConstraintLayout) rootView,
          pollFragmentSuccessContentBlock, pollFragmentSuccessLink, pollFragmentSuccessMessage,
          pollFragmentSuccessSponsor);
    }
    // Only a break from the labeled block reaches this point. The numeric id is turned into its
    // resource name so the exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
