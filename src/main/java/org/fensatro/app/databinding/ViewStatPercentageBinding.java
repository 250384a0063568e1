/*
 * Binds the percentage-stat layout: a title, a guideline, and a left and a right side, each made
 * of a plain background view and a value text view. inflate places the layout into the parent and
 * then binds that parent as root. bind checks six IDs in this order: left background, left value,
 * right background, right value, guideline, title. It stops at the first one that is missing and
 * throws with its resource name.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ViewStatPercentageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so any kind of view under this ID satisfies the lookup. By contrast,
   * the TextView and Guideline fields fail with a ClassCastException at assignment in bind if
   * their ID belongs to a view of another type.
   */
  @NonNull
  public final View leftBackground;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final View rightBackground;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final Guideline statGuideline;

  @NonNull
  public final TextView statTitle;

  private ViewStatPercentageBinding(@NonNull View rootView, @NonNull View leftBackground,
      @NonNull TextView leftValue, @NonNull View rightBackground, @NonNull TextView rightValue,
      @NonNull Guideline statGuideline, @NonNull TextView statTitle) {
    this.rootView = rootView;
    this.leftBackground = leftBackground;
    this.leftValue = leftValue;
    this.rightBackground = rightBackground;
    this.rightValue = rightValue;
    this.statGuideline = statGuideline;
    this.statTitle = statTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws a NullPointerException with the message "parent" before anything is
   * inflated. The inflated content becomes children of the parent, and bind then runs against the
   * parent.
   */
  @NonNull
  public static ViewStatPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_stat_percentage, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStatPercentageBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error after the block can report it.
    int id;
    // Each null result breaks out of the labeled block. For example, when leftValue and statTitle
    // are both absent, the message names leftValue because it is checked second.
    missingId: {
      id = R.id.leftBackground;
      View leftBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftBackground == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.rightBackground;
      View rightBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBackground == null) {
        break missingId;
      }

      id = R.id.rightValue;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.statGuideline;
      Guideline statGuideline = ViewBindings.findChildViewById(rootView, id);
      if (statGuideline == null) {
        break missingId;
      }

      id = R.id.statTitle;
      TextView statTitle = ViewBindings.findChildViewById(rootView, id);
      if (statTitle == null) {
        break missingId;
      }

      return new ViewStatPercentageBinding(rootView, leftBackground, leftValue, rightBackground,
          rightValue, statGuideline, statTitle);
    }
    // Only reached through a break; turns the failing numeric ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
