/*
 * Binds the team layout, a CoordinatorLayout root holding an included team header, its content
 * LinearLayout, a GenericStateView, a TabLayout and a ViewPager2. bind finds the header view first
 * and wraps it with ItemTeamHeaderBinding.bind, so teamHeaderView is a nested binding rather than
 * a view. The remaining children are then looked up in order. The root is reused as the
 * coordinatorLayout field, and the first missing child makes bind throw.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;
import org.fensatro.app.databinding.ItemTeamHeaderBinding;

public final class FragmentTeamBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a binding, not a view. Its root is the child found under R.id.teamHeaderView, and the
   * header's own views are reached through it.
   */
  @NonNull
  public final ItemTeamHeaderBinding teamHeaderView;

  @NonNull
  public final LinearLayout teamHeaderContent;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTeamBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ItemTeamHeaderBinding teamHeaderView, @NonNull LinearLayout teamHeaderContent, @NonNull GenericStateView genericStateView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.teamHeaderView = teamHeaderView;
    this.teamHeaderContent = teamHeaderContent;
    this.genericStateView = genericStateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.teamHeaderView;
      // Looked up as a plain View because ItemTeamHeaderBinding.bind takes a View.
      View teamHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (teamHeaderView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header binding is built even when a later child
      // turns out to be missing and bind throws.
      ItemTeamHeaderBinding binding_teamHeaderView = ItemTeamHeaderBinding.bind(teamHeaderView);

      id = R.id.teamHeaderContent;
      LinearLayout teamHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (teamHeaderContent == null) {
        break missingId;
      }

      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast rather than looked up, since the coordinator layout is the root. The inflated root
      // must therefore be a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new FragmentTeamBinding((CoordinatorLayout) rootView, coordinatorLayout, binding_teamHeaderView, teamHeaderContent, genericStateView, tabLayout, viewPager);
    }
    // Reached only through a break, with id naming the first of the five children that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
