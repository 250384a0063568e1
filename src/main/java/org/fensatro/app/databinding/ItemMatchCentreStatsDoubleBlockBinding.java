/*
 * Inflates the item_match_centre_stats_double_block layout, a LinearLayout root holding two
 * StatPercentageView children, and exposes them as fields. inflate hands the new view to bind.
 * bind finds leftTeamStat and then rightTeamStat by id, and throws naming the first one missing.
 * The root is exposed twice, through getRoot and as statsDoubleBlockViewHolder.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.StatPercentageView;

public final class ItemMatchCentreStatsDoubleBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatPercentageView leftTeamStat;

  @NonNull
  public final StatPercentageView rightTeamStat;

  /**
   * This is the same LinearLayout as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout statsDoubleBlockViewHolder;

  private ItemMatchCentreStatsDoubleBlockBinding(@NonNull LinearLayout rootView,
      @NonNull StatPercentageView leftTeamStat, @NonNull StatPercentageView rightTeamStat,
      @NonNull LinearLayout statsDoubleBlockViewHolder) {
    this.rootView = rootView;
    this.leftTeamStat = leftTeamStat;
    this.rightTeamStat = rightTeamStat;
    this.statsDoubleBlockViewHolder = statsDoubleBlockViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCentreStatsDoubleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCentreStatsDoubleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_centre_stats_double_block, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCentreStatsDoubleBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup. A missing rightTeamStat therefore leaves id at
    // R.id.rightTeamStat, and the message below names it.
    missingId: {
      id = R.id.leftTeamStat;
      StatPercentageView leftTeamStat = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamStat == null) {
        break missingId;
      }

      id = R.id.rightTeamStat;
      StatPercentageView rightTeamStat = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamStat == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself fills this field. A root that is not a
      // LinearLayout fails with ClassCastException.
      LinearLayout statsDoubleBlockViewHolder = (LinearLayout) rootView;

      return new ItemMatchCentreStatsDoubleBlockBinding((LinearLayout) rootView, leftTeamStat,
          rightTeamStat, statsDoubleBlockViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
