/*
 * Binds the item_match_center_overview_info layout: a ConstraintLayout root with two TextViews,
 * overviewItemLabel and overviewItemText, and a plain View, lastItemBottomBorder. bind requires
 * all three and throws naming the first missing id. Both inflate overloads end in bind.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ItemMatchCenterOverviewInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View-level calls such as visibility changes apply to it without a
   * cast.
   */
  @NonNull
  public final View lastItemBottomBorder;

  @NonNull
  public final TextView overviewItemLabel;

  @NonNull
  public final TextView overviewItemText;

  private ItemMatchCenterOverviewInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lastItemBottomBorder, @NonNull TextView overviewItemLabel,
      @NonNull TextView overviewItemText) {
    this.rootView = rootView;
    this.lastItemBottomBorder = lastItemBottomBorder;
    this.overviewItemLabel = overviewItemLabel;
    this.overviewItemText = overviewItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCenterOverviewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCenterOverviewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself comes back for bind; a true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_match_center_overview_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCenterOverviewInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow name order, so if both overviewItemLabel and overviewItemText are missing,
    // only overviewItemLabel is reported.
    missingId: {
      id = R.id.lastItemBottomBorder;
      View lastItemBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (lastItemBottomBorder == null) {
        break missingId;
      }

      id = R.id.overviewItemLabel;
      TextView overviewItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (overviewItemLabel == null) {
        break missingId;
      }

      id = R.id.overviewItemText;
      TextView overviewItemText = ViewBindings.findChildViewById(rootView, id);
      if (overviewItemText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children were found, so a wrong
      // root type surfaces as ClassCastException.
      return new ItemMatchCenterOverviewInfoBinding((ConstraintLayout) rootView,
          lastItemBottomBorder, overviewItemLabel, overviewItemText);
    }
    // id still holds the child that failed, and getResourceName renders it as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
