/*
 * Binds a screen layout rooted at a ConstraintLayout with a button, a state view, a list and a
 * swipe-to-refresh container. A binding is built either by inflate followed by bind, or by bind
 * alone on an existing root. bind resolves the four children in order and either returns a binding
 * with all fields set or throws naming the first missing id.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;

public final class MatchesTableFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot returns that type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a MaterialButton; a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonViewShields;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MatchesTableFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonViewShields, @NonNull GenericStateView genericStateView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.buttonViewShields = buttonViewShields;
    this.genericStateView = genericStateView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchesTableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchesTableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout's own root comes back and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.matches_table_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchesTableFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception names the first absent view, e.g.
    // org.fensatro.app:id/swipeRefresh when only that one is missing.
    int id;
    // Each null lookup breaks out of this labelled block to the error path; lookups run
    // buttonViewShields, genericStateView, recyclerView, then swipeRefresh.
    missingId: {
      id = R.id.buttonViewShields;
      MaterialButton buttonViewShields = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewShields == null) {
        break missingId;
      }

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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MatchesTableFragmentBinding((ConstraintLayout) rootView, buttonViewShields,
          genericStateView, recyclerView, swipeRefresh);
    }
    // Resolves the id left in id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
