/*
 * Inflates the item_match_centre_commentary layout and keeps typed references to its
 * ConstraintLayout root and four child views, so callers read fields instead of searching the view
 * tree. Both inflate overloads end in bind. bind looks up each child by id in a fixed order. It
 * then either builds the object through the private constructor or throws an exception naming the
 * first id it could not find. The references are final and do not change once the object is built.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ItemMatchCentreCommentaryBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the given view to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentaryDescription;

  @NonNull
  public final Guideline commentaryGuideLine;

  @NonNull
  public final TextView commentaryTimeIndicator;

  @NonNull
  public final View lastItemBottomBorder;

  private ItemMatchCentreCommentaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentaryDescription, @NonNull Guideline commentaryGuideLine,
      @NonNull TextView commentaryTimeIndicator, @NonNull View lastItemBottomBorder) {
    this.rootView = rootView;
    this.commentaryDescription = commentaryDescription;
    this.commentaryGuideLine = commentaryGuideLine;
    this.commentaryTimeIndicator = commentaryTimeIndicator;
    this.lastItemBottomBorder = lastItemBottomBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes get no container to build
   * layout params from, and the view is not attached anywhere.
   */
  @NonNull
  public static ItemMatchCentreCommentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCentreCommentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. Attaching is done by
    // hand below, and a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_match_centre_commentary, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCentreCommentaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before the lookup, so after a break id holds the first missing view. For
    // example, if commentaryGuideLine is absent, the description lookup passes and the exception
    // names commentaryGuideLine. Later ids are never checked.
    missingId: {
      id = R.id.commentaryDescription;
      TextView commentaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (commentaryDescription == null) {
        break missingId;
      }

      id = R.id.commentaryGuideLine;
      Guideline commentaryGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (commentaryGuideLine == null) {
        break missingId;
      }

      id = R.id.commentaryTimeIndicator;
      TextView commentaryTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commentaryTimeIndicator == null) {
        break missingId;
      }

      id = R.id.lastItemBottomBorder;
      View lastItemBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (lastItemBottomBorder == null) {
        break missingId;
      }

      return new ItemMatchCentreCommentaryBinding((ConstraintLayout) rootView, commentaryDescription,
          commentaryGuideLine, commentaryTimeIndicator, lastItemBottomBorder);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
