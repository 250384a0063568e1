/*
 * Holds the single image view of the poll sponsor layout under a ConstraintLayout root. inflate
 * creates the layout and hands its root to bind, which looks the image up by id and throws, naming
 * the id, if it is absent.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentSponsorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pollFragmentSponsorImage;

  private BridgePollFragmentSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pollFragmentSponsorImage) {
    this.rootView = rootView;
    this.pollFragmentSponsorImage = pollFragmentSponsorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; any attachment happens in the next step,
    // so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentSponsorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is just one lookup, so a break here can only mean the sponsor image is missing, and id
    // still holds its value.
    missingId: {
      id = R.id.pollFragmentSponsorImage;
      ImageView pollFragmentSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentSponsorImage == null) {
        break missingId;
      }

      // This throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new BridgePollFragmentSponsorBinding((ConstraintLayout) rootView,
          pollFragmentSponsorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
