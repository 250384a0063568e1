/*
 * Inflates the item_overview_timeline layout and binds its ConstraintLayout root to sixteen child
 * views. These are a guideline, two central lines, a time indicator, and matching left and right
 * sets of event name, player name, group, background, border and indicator. inflate produces the
 * view and hands it to bind. bind looks up every id in a fixed order, left side before right, and
 * stops at the first missing one to throw an exception naming it. Only a full set of views reaches
 * the private constructor, so each field is non-null once the object is built.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ItemOverviewTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.guideline. It is the first id bind checks, so a layout missing every child is
   * reported under this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View horizontalCentralLine;

  @NonNull
  public final TextView leftEventName;

  @NonNull
  public final TextView leftEventPlayerName;

  /**
   * A ConstraintLayout Group, found by id like the other children. Because the field is typed as
   * Group, a view of another class under R.id.leftGroup makes bind throw ClassCastException.
   */
  @NonNull
  public final Group leftGroup;

  @NonNull
  public final View leftTeamBackground;

  @NonNull
  public final View leftTeamBorder;

  @NonNull
  public final View leftTeamIndicator;

  @NonNull
  public final TextView rightEventName;

  @NonNull
  public final TextView rightEventPlayerName;

  /**
   * The right-side match for leftGroup, also typed as Group and checked the same way.
   */
  @NonNull
  public final Group rightGroup;

  @NonNull
  public final View rightTeamBackground;

  @NonNull
  public final View rightTeamBorder;

  @NonNull
  public final View rightTeamIndicator;

  @NonNull
  public final TextView timeIndicator;

  @NonNull
  public final View verticalCentralLine;

  /**
   * Private, so instances come only from bind. The parameter order must match the arguments bind
   * passes; adding or removing a view means changing both together.
   */
  private ItemOverviewTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull View horizontalCentralLine,
      @NonNull TextView leftEventName, @NonNull TextView leftEventPlayerName,
      @NonNull Group leftGroup, @NonNull View leftTeamBackground, @NonNull View leftTeamBorder,
      @NonNull View leftTeamIndicator, @NonNull TextView rightEventName,
      @NonNull TextView rightEventPlayerName, @NonNull Group rightGroup,
      @NonNull View rightTeamBackground, @NonNull View rightTeamBorder,
      @NonNull View rightTeamIndicator, @NonNull TextView timeIndicator,
      @NonNull View verticalCentralLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.horizontalCentralLine = horizontalCentralLine;
    this.leftEventName = leftEventName;
    this.leftEventPlayerName = leftEventPlayerName;
    this.leftGroup = leftGroup;
    this.leftTeamBackground = leftTeamBackground;
    this.leftTeamBorder = leftTeamBorder;
    this.leftTeamIndicator = leftTeamIndicator;
    this.rightEventName = rightEventName;
    this.rightEventPlayerName = rightEventPlayerName;
    this.rightGroup = rightGroup;
    this.rightTeamBackground = rightTeamBackground;
    this.rightTeamBorder = rightTeamBorder;
    this.rightTeamIndicator = rightTeamIndicator;
    this.timeIndicator = timeIndicator;
    this.verticalCentralLine = verticalCentralLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself. A non-null parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.item_overview_timeline, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The sixteen lookups run in field order. For example, if rightEventName and timeIndicator are
    // both missing, the eight earlier lookups succeed, id stops at R.id.rightEventName, and
    // timeIndicator is never searched for.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.horizontalCentralLine;
      View horizontalCentralLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCentralLine == null) {
        break missingId;
      }

      id = R.id.leftEventName;
      TextView leftEventName = ViewBindings.findChildViewById(rootView, id);
      if (leftEventName == null) {
        break missingId;
      }

      id = R.id.leftEventPlayerName;
      TextView leftEventPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (leftEventPlayerName == null) {
        break missingId;
      }

      // The Group is looked up like any other view. Its type is checked only by the assignment to
      // a Group variable.
      id = R.id.leftGroup;
      Group leftGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftGroup == null) {
        break missingId;
      }

      id = R.id.leftTeamBackground;
      View leftTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBackground == null) {
        break missingId;
      }

      id = R.id.leftTeamBorder;
      View leftTeamBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBorder == null) {
        break missingId;
      }

      id = R.id.leftTeamIndicator;
      View leftTeamIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamIndicator == null) {
        break missingId;
      }

      id = R.id.rightEventName;
      TextView rightEventName = ViewBindings.findChildViewById(rootView, id);
      if (rightEventName == null) {
        break missingId;
      }

      id = R.id.rightEventPlayerName;
      TextView rightEventPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (rightEventPlayerName == null) {
        break missingId;
      }

      id = R.id.rightGroup;
      Group rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      id = R.id.rightTeamBackground;
      View rightTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBackground == null) {
        break missingId;
      }

      id = R.id.rightTeamBorder;
      View rightTeamBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBorder == null) {
        break missingId;
      }

      id = R.id.rightTeamIndicator;
      View rightTeamIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamIndicator == null) {
        break missingId;
      }

      id = R.id.timeIndicator;
      TextView timeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call means all sixteen ids were found.
      id = R.id.verticalCentralLine;
      View verticalCentralLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalCentralLine == null) {
        break missingId;
      }

      // The root cast is the final check. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all the lookups have passed.
      return new ItemOverviewTimelineBinding((ConstraintLayout) rootView, guideline,
          horizontalCentralLine, leftEventName, leftEventPlayerName, leftGroup, leftTeamBackground,
          leftTeamBorder, leftTeamIndicator, rightEventName, rightEventPlayerName, rightGroup,
          rightTeamBackground, rightTeamBorder, rightTeamIndicator, timeIndicator,
          verticalCentralLine);
    }
    // Turns the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
