/*
 * Holds typed references to the countdown layout's views: a title, a guideline, and four text
 * switchers for the day, hour, minute and second values. inflate adds the layout into a given
 * parent and then calls bind on that same parent, so the parent becomes the root. bind looks up
 * each child by ID in a fixed order and either builds the binding or throws. The fields are final
 * and only the private constructor sets them, so every instance comes from a bind call in which
 * all six views were found.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ViewCountdownBinding implements ViewBinding {
  /**
   * The view that bind was called on. After inflate this is the parent that was passed in, not a
   * newly inflated child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countdownTitle;

  @NonNull
  public final Guideline guide50;

  @NonNull
  public final TextSwitcher overviewCountdownDay;

  @NonNull
  public final TextSwitcher overviewCountdownHrs;

  @NonNull
  public final TextSwitcher overviewCountdownMin;

  @NonNull
  public final TextSwitcher overviewCountdownSec;

  private ViewCountdownBinding(@NonNull View rootView, @NonNull TextView countdownTitle,
      @NonNull Guideline guide50, @NonNull TextSwitcher overviewCountdownDay,
      @NonNull TextSwitcher overviewCountdownHrs, @NonNull TextSwitcher overviewCountdownMin,
      @NonNull TextSwitcher overviewCountdownSec) {
    this.rootView = rootView;
    this.countdownTitle = countdownTitle;
    this.guide50 = guide50;
    this.overviewCountdownDay = overviewCountdownDay;
    this.overviewCountdownHrs = overviewCountdownHrs;
    this.overviewCountdownMin = overviewCountdownMin;
    this.overviewCountdownSec = overviewCountdownSec;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails at once with a NullPointerException whose message is "parent". The View
   * returned by inflater.inflate is discarded because, with a non-null parent, LayoutInflater
   * attaches the content to that parent, and the lookups then run against the parent.
   */
  @NonNull
  public static ViewCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_countdown, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCountdownBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so the code after the block can name whichever view
    // was missing.
    int id;
    // Any missing view breaks out of this labeled block, which skips the constructor. Lookup order
    // decides which ID is reported: if both guide50 and overviewCountdownSec are absent, the error
    // names only guide50.
    missingId: {
      id = R.id.countdownTitle;
      TextView countdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitle == null) {
        break missingId;
      }

      id = R.id.guide50;
      Guideline guide50 = ViewBindings.findChildViewById(rootView, id);
      if (guide50 == null) {
        break missingId;
      }

      id = R.id.overviewCountdownDay;
      TextSwitcher overviewCountdownDay = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountdownDay == null) {
        break missingId;
      }

      id = R.id.overviewCountdownHrs;
      TextSwitcher overviewCountdownHrs = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountdownHrs == null) {
        break missingId;
      }

      id = R.id.overviewCountdownMin;
      TextSwitcher overviewCountdownMin = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountdownMin == null) {
        break missingId;
      }

      id = R.id.overviewCountdownSec;
      TextSwitcher overviewCountdownSec = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountdownSec == null) {
        break missingId;
      }

      return new ViewCountdownBinding(rootView, countdownTitle, guide50, overviewCountdownDay,
          overviewCountdownHrs, overviewCountdownMin, overviewCountdownSec);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
