/*
 * Binds a screen layout whose root is a NestedCoordinatorLayout holding a state view, a match card
 * and a tab container. The two inflate methods create the root detached, optionally add it to
 * parent, and pass it to bind. bind looks up the three children in order and throws on the first
 * one it cannot find, so a returned binding has every field set.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.NestedCoordinatorLayout;
import org.fensatro.app.common.views.GenericStateView;
import org.fensatro.app.common.views.MatchCard;
import org.fensatro.app.common.views.TabContainerView;

public final class MatchCentreFragmentBinding implements ViewBinding {
  /**
   * Kept as NestedCoordinatorLayout so getRoot returns the custom type without a cast at call
   * sites.
   */
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final MatchCard matchCard;

  @NonNull
  public final TabContainerView tabContainer;

  private MatchCentreFragmentBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull GenericStateView genericStateView, @NonNull MatchCard matchCard,
      @NonNull TabContainerView tabContainer) {
    this.rootView = rootView;
    this.genericStateView = genericStateView;
    this.matchCard = matchCard;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCentreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCentreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from parent but leaves attaching to the next
    // step, so the layout's own root is returned.
    View root = inflater.inflate(R.layout.match_centre_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCentreFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run genericStateView, matchCard, then tabContainer; a layout lacking both matchCard
    // and tabContainer reports only matchCard.
    missingId: {
      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.matchCard;
      MatchCard matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      TabContainerView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedCoordinatorLayout, even when all
      // three children were found.
      return new MatchCentreFragmentBinding((NestedCoordinatorLayout) rootView, genericStateView,
          matchCard, tabContainer);
    }
    // Turns the id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
