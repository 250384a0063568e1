/*
 * Binds the light ranking row header layout, whose root is a RankingRowView and which exposes no
 * child views. The inflate overloads create the view and pass it to bind, which casts it and wraps
 * it; getRoot returns that same view.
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
 * ViewBinding class for Ranking row headers
 */

public final class ItemRankingRowHeaderLightBinding implements ViewBinding {
  @NonNull
  private final RankingRowView rootView;

  private ItemRankingRowHeaderLightBinding(@NonNull RankingRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RankingRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingRowHeaderLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingRowHeaderLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets a given parent only supply layout params; attaching is left to
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_ranking_row_header_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingRowHeaderLightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type fails here with ClassCastException.
    return new ItemRankingRowHeaderLightBinding((RankingRowView) rootView);
  }
}
