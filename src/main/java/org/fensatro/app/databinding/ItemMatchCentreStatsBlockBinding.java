/*
 * Inflates the item_match_centre_stats_block layout, whose root is itself a StatPercentageView,
 * and wraps it. No child lookups are made, so bind only checks the root view for null and casts
 * it.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;
import org.fensatro.app.common.views.StatPercentageView;

public final class ItemMatchCentreStatsBlockBinding implements ViewBinding {
  @NonNull
  private final StatPercentageView rootView;

  /**
   * Refers to the same view as the root, because bind passes one cast object for both.
   */
  @NonNull
  public final StatPercentageView teamStat;

  private ItemMatchCentreStatsBlockBinding(@NonNull StatPercentageView rootView,
      @NonNull StatPercentageView teamStat) {
    this.rootView = rootView;
    this.teamStat = teamStat;
  }

  @Override
  @NonNull
  public StatPercentageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCentreStatsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCentreStatsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_centre_stats_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCentreStatsBlockBinding bind(@NonNull View rootView) {
    // A null view is rejected here with a NullPointerException labelled rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a StatPercentageView.
    StatPercentageView teamStat = (StatPercentageView) rootView;

    return new ItemMatchCentreStatsBlockBinding((StatPercentageView) rootView, teamStat);
  }
}
