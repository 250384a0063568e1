/*
 * Inflates the item_match_centre_stats_header layout and binds its ConstraintLayout root to four
 * plain View lines and one title TextView. Either inflate overload produces the view and passes it
 * to bind. bind checks the five ids in field order and builds the object only when all are found;
 * otherwise it throws naming the first missing id. The line fields are typed as View, so only View
 * methods are reachable on them without a cast.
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

public final class ItemMatchCentreStatsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds whatever view carries this id. bind accepts any View subtype for the four line fields.
   */
  @NonNull
  public final View leftHorizontalLine;

  @NonNull
  public final View leftVerticalLine;

  @NonNull
  public final View rightHorizontalLine;

  @NonNull
  public final View rightVerticalLine;

  @NonNull
  public final TextView statsTitle;

  private ItemMatchCentreStatsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftHorizontalLine, @NonNull View leftVerticalLine,
      @NonNull View rightHorizontalLine, @NonNull View rightVerticalLine,
      @NonNull TextView statsTitle) {
    this.rootView = rootView;
    this.leftHorizontalLine = leftHorizontalLine;
    this.leftVerticalLine = leftVerticalLine;
    this.rightHorizontalLine = rightHorizontalLine;
    this.rightVerticalLine = rightVerticalLine;
    this.statsTitle = statsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCentreStatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCentreStatsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets this method return the root itself. A given parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_match_centre_stats_header, parent, false);
    // Attaching needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCentreStatsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run left before right, horizontal before vertical, then the title. For example, if
    // only rightVerticalLine is missing, the first three lookups succeed, the message names
    // rightVerticalLine, and statsTitle is never looked up.
    missingId: {
      id = R.id.leftHorizontalLine;
      View leftHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (leftHorizontalLine == null) {
        break missingId;
      }

      id = R.id.leftVerticalLine;
      View leftVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (leftVerticalLine == null) {
        break missingId;
      }

      id = R.id.rightHorizontalLine;
      View rightHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (rightHorizontalLine == null) {
        break missingId;
      }

      id = R.id.rightVerticalLine;
      View rightVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (rightVerticalLine == null) {
        break missingId;
      }

      id = R.id.statsTitle;
      TextView statsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // all the children were found.
      return new ItemMatchCentreStatsHeaderBinding((ConstraintLayout) rootView, leftHorizontalLine,
          leftVerticalLine, rightHorizontalLine, rightVerticalLine, statsTitle);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
