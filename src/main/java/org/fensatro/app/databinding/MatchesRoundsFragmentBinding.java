/*
 * Binds a screen layout holding an app bar, a round picker, a swipe-to-refresh container, a match
 * list, a state view and a PCBView. The root must be a NestedCoordinatorLayout; both inflate
 * overloads build it detached, optionally add it to parent, and defer to bind. bind checks six
 * children in a fixed order and reports the first absent one by resource name, so the binding is
 * never built with a null field.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.fensatro.app.R;
import org.fensatro.app.common.NestedCoordinatorLayout;
import org.fensatro.app.common.views.GenericStateView;
import org.fensatro.app.common.views.RoundPickerView;
import org.fensatro.app.features.bridge.PCBView;

public final class MatchesRoundsFragmentBinding implements ViewBinding {
  /**
   * Typed as NestedCoordinatorLayout, matching the cast made in bind.
   */
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final RecyclerView matchRecyclerView;

  /**
   * Found under the id pcb; bind treats it as required like every other field.
   */
  @NonNull
  public final PCBView pcb;

  @NonNull
  public final RoundPickerView roundPickerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MatchesRoundsFragmentBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull GenericStateView genericStateView,
      @NonNull RecyclerView matchRecyclerView, @NonNull PCBView pcb,
      @NonNull RoundPickerView roundPickerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.genericStateView = genericStateView;
    this.matchRecyclerView = matchRecyclerView;
    this.pcb = pcb;
    this.roundPickerView = roundPickerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchesRoundsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchesRoundsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout's root, not parent; the flag
    // is handled below.
    View root = inflater.inflate(R.layout.matches_rounds_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchesRoundsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order is appBarLayout, genericStateView, matchRecyclerView, pcb, roundPickerView,
    // swipeRefresh; a layout lacking both pcb and swipeRefresh reports pcb.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.matchRecyclerView;
      RecyclerView matchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (matchRecyclerView == null) {
        break missingId;
      }

      id = R.id.pcb;
      PCBView pcb = ViewBindings.findChildViewById(rootView, id);
      if (pcb == null) {
        break missingId;
      }

      id = R.id.roundPickerView;
      RoundPickerView roundPickerView = ViewBindings.findChildViewById(rootView, id);
      if (roundPickerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Each lookup searches the views under rootView, so a view nested inside another container
      // is still found.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedCoordinatorLayout, even when all six
      // children were found.
      return new MatchesRoundsFragmentBinding((NestedCoordinatorLayout) rootView, appBarLayout,
          genericStateView, matchRecyclerView, pcb, roundPickerView, swipeRefresh);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
