/*
 * Inflates the item_ranking_row layout, whose root is a RankingRowView, and wraps it with no child
 * references; bind checks the view for null and casts it.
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

public final class ItemRankingRowBinding implements ViewBinding {
  /**
   * This is the only view the object holds. getRoot returns it already typed as RankingRowView.
   */
  @NonNull
  private final RankingRowView rootView;

  private ItemRankingRowBinding(@NonNull RankingRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RankingRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ranking_row, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    return new ItemRankingRowBinding((RankingRowView) rootView);
  }
}
