/*
 * Binds the two text views of the poll title layout, an info text and a title, under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which resolves both
 * views by id or throws naming the first id not found.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pollFragmentInfo;

  @NonNull
  public final TextView pollFragmentTitle;

  private BridgePollFragmentTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pollFragmentInfo, @NonNull TextView pollFragmentTitle) {
    this.rootView = rootView;
    this.pollFragmentInfo = pollFragmentInfo;
    this.pollFragmentTitle = pollFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for adding
    // it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment waits until the check below, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentTitleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The info text is checked before the title, so if both are absent the error names the info
      // text's id.
      id = R.id.pollFragmentInfo;
      TextView pollFragmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentInfo == null) {
        break missingId;
      }

      id = R.id.pollFragmentTitle;
      TextView pollFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another type, even though
      // both text views were found.
      return new BridgePollFragmentTitleItemBinding((ConstraintLayout) rootView, pollFragmentInfo,
          pollFragmentTitle);
    }
    // Converts the id left by the break into its resource name, which appears in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
