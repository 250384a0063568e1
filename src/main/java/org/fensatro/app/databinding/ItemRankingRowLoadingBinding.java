/*
 * Binds the ranking loading row, a layout made of a single ImageView, with no child lookups.
 * inflate builds the view and may add it to a parent before bind casts it to ImageView and wraps
 * it.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

/**
 * ViewBinding class for Ranking loading row
 */

public final class ItemRankingRowLoadingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemRankingRowLoadingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingRowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the image is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingRowLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation; addView below
    // attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ranking_row_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingRowLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView raises ClassCastException.
    return new ItemRankingRowLoadingBinding((ImageView) rootView);
  }
}
