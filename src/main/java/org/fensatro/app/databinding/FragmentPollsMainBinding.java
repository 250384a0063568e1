/*
 * Binds the polls main layout, a SwipeRefreshLayout root holding a RecyclerView and a
 * GenericStateView. bind resolves those two children by ID, then uses the root itself as the
 * swipeRefreshLayout field, so rootView and swipeRefreshLayout hold the same object. Any missing
 * child makes bind throw instead of returning.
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

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;

public final class FragmentPollsMainBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Not looked up by ID: this is the root view cast to SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GenericStateView genericStateView;

  private FragmentPollsMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull GenericStateView genericStateView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.genericStateView = genericStateView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters. The attach happens in
    // addView.
    View root = inflater.inflate(R.layout.fragment_polls_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollsMainBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is checked before genericStateView. The first null exits the block with id set
    // to that view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException rather than with a missing-view
      // exception.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPollsMainBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout, recyclerView, genericStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
