/*
 * Binds the item_home_fixtures layout to typed view references. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up eight required children under a
 * ConstraintLayout root and hands them to the private constructor, and callers may also call bind
 * on a root they inflated themselves. Either every public field is filled or bind throws before
 * any binding exists.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;
import org.fensatro.app.common.views.MatchActionsView;
import org.fensatro.app.common.views.MatchCard;

public final class ItemHomeFixturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final ImageView loadingImageView;

  @NonNull
  public final MatchActionsView matchActionsView;

  /**
   * A Barrier draws nothing itself; it is exposed so code can read or change it like the other
   * children.
   */
  @NonNull
  public final Barrier matchBottomBarrier;

  @NonNull
  public final MatchCard matchCard;

  @NonNull
  public final View matchSpace;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind after every lookup succeeded, so none of the final fields can end up
   * null.
   */
  private ItemHomeFixturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericStateView genericStateView, @NonNull Button headerButton,
      @NonNull ImageView loadingImageView, @NonNull MatchActionsView matchActionsView,
      @NonNull Barrier matchBottomBarrier, @NonNull MatchCard matchCard, @NonNull View matchSpace,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.genericStateView = genericStateView;
    this.headerButton = headerButton;
    this.loadingImageView = loadingImageView;
    this.matchActionsView = matchActionsView;
    this.matchBottomBarrier = matchBottomBarrier;
    this.matchCard = matchCard;
    this.matchSpace = matchSpace;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFixturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to resolve against, so
    // callers that need those values should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFixturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root rather than parent, which bind
    // needs, while parent still supplies layout params. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_home_fixtures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFixturesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several children are missing only the first one
    // checked is reported; with both headerButton and matchCard absent, the message names
    // headerButton.
    missingId: {
      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.headerButton;
      Button headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      ImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.matchActionsView;
      MatchActionsView matchActionsView = ViewBindings.findChildViewById(rootView, id);
      if (matchActionsView == null) {
        break missingId;
      }

      id = R.id.matchBottomBarrier;
      Barrier matchBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (matchBottomBarrier == null) {
        break missingId;
      }

      id = R.id.matchCard;
      MatchCard matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.matchSpace;
      View matchSpace = ViewBindings.findChildViewById(rootView, id);
      if (matchSpace == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type shows up as
      // ClassCastException only once every child was found.
      return new ItemHomeFixturesBinding((ConstraintLayout) rootView, genericStateView,
          headerButton, loadingImageView, matchActionsView, matchBottomBarrier, matchCard,
          matchSpace, recyclerView);
    }
    // id still holds the value set just before the break, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
