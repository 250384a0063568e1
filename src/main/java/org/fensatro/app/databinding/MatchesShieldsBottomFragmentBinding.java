/*
 * Binds a layout rooted at a ConstraintLayout holding a state view and a list. The inflate
 * overloads create that root, optionally add it to parent, and hand it to bind. bind makes two
 * lookups in order and either returns a binding with both fields set or throws naming the missing
 * id.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;

public final class MatchesShieldsBottomFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final RecyclerView recyclerView;

  private MatchesShieldsBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericStateView genericStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.genericStateView = genericStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchesShieldsBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchesShieldsBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.matches_shields_bottom_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchesShieldsBottomFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, the message names genericStateView whenever it is absent, whether or
    // not recyclerView is present.
    missingId: {
      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MatchesShieldsBottomFragmentBinding((ConstraintLayout) rootView, genericStateView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
