/*
 * Binds the play layout, a NestedScrollView root with four ImageViews. bind looks them up in the
 * order competitions, polls, predictor, fantasy and stops at the first one absent, throwing a
 * NullPointerException whose message names it. Otherwise it returns a binding whose public fields
 * hold the four images. The inflate overloads only create the tree and delegate to bind.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView competitionsImageView;

  @NonNull
  public final ImageView pollsImageView;

  @NonNull
  public final ImageView predictorImageView;

  @NonNull
  public final ImageView fantasyImageView;

  /**
   * Private. bind is the only caller and has already checked all four images against null.
   */
  private FragmentPlayBinding(@NonNull NestedScrollView rootView, @NonNull ImageView competitionsImageView, @NonNull ImageView pollsImageView, @NonNull ImageView predictorImageView, @NonNull ImageView fantasyImageView) {
    this.rootView = rootView;
    this.competitionsImageView = competitionsImageView;
    this.pollsImageView = pollsImageView;
    this.predictorImageView = predictorImageView;
    this.fantasyImageView = fantasyImageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent's layout parameters are applied. addView below
    // attaches once, when asked.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    int id;
    // Example: if every image is present except fantasyImageView, three lookups succeed, id ends
    // as R.id.fantasyImageView, and the break skips the return.
    missingId: {
      id = R.id.competitionsImageView;
      ImageView competitionsImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionsImageView == null) {
        break missingId;
      }

      id = R.id.pollsImageView;
      ImageView pollsImageView = ViewBindings.findChildViewById(rootView, id);
      if (pollsImageView == null) {
        break missingId;
      }

      id = R.id.predictorImageView;
      ImageView predictorImageView = ViewBindings.findChildViewById(rootView, id);
      if (predictorImageView == null) {
        break missingId;
      }

      id = R.id.fantasyImageView;
      ImageView fantasyImageView = ViewBindings.findChildViewById(rootView, id);
      if (fantasyImageView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView.
      return new FragmentPlayBinding((NestedScrollView) rootView, competitionsImageView, pollsImageView, predictorImageView, fantasyImageView);
    }
    // Runs only after a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
