/*
 * Binds a screen layout with a title, a list, a link text and a next button, exposing each as a
 * typed field. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root to bind. Both paths end in bind, which checks all four children in a fixed order
 * and stops at the first absent one, so a binding is only returned with every field set.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class MarketingPreferencesFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot needs no cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView termsTextLink;

  @NonNull
  public final TextView title;

  private MarketingPreferencesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView termsTextLink, @NonNull TextView title) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.termsTextLink = termsTextLink;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.marketing_preferences_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingPreferencesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run nextButton, recyclerView, termsTextLink, then title; if both nextButton and
    // title were absent, only nextButton is reported because the block exits on the first failure.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.termsTextLink;
      TextView termsTextLink = ViewBindings.findChildViewById(rootView, id);
      if (termsTextLink == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MarketingPreferencesFragmentBinding((ConstraintLayout) rootView, nextButton,
          recyclerView, termsTextLink, title);
    }
    // Turns the integer id into its resource name so the message shows a readable id rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
