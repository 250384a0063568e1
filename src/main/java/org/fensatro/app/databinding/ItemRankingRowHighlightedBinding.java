/*
 * Wraps the highlighted ranking row layout, a lone RankingRowView root with no bound children, in
 * a typed binding. inflate creates the view, optionally adds it to a parent, and hands it to bind,
 * which does the cast.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;
import org.fensatro.app.features.main.ranking.RankingRowView;

/**
 * ViewBinding class for Ranking row highlighted
 */

public final class ItemRankingRowHighlightedBinding implements ViewBinding {
  @NonNull
  private final RankingRowView rootView;

  private ItemRankingRowHighlightedBinding(@NonNull RankingRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RankingRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingRowHighlightedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingRowHighlightedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the code adds the view
    // itself, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_ranking_row_highlighted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingRowHighlightedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RankingRowView.
    return new ItemRankingRowHighlightedBinding((RankingRowView) rootView);
  }
}
