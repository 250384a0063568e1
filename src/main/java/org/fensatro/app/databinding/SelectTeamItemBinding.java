/*
 * Binds the select_team_item layout, a ConstraintLayout with a shapeable background image, a
 * foreground view, an icon and a text label. It can be inflated on its own through the inflate
 * overloads, or wrapped around an existing view by bind. SelectTeamFragmentBinding uses bind for
 * the item it includes.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import org.fensatro.app.R;

public final class SelectTeamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView selectTeamBackground;

  @NonNull
  public final View selectTeamForeground;

  @NonNull
  public final ImageView selectTeamIcon;

  @NonNull
  public final TextView selectTeamText;

  private SelectTeamItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView selectTeamBackground, @NonNull View selectTeamForeground,
      @NonNull ImageView selectTeamIcon, @NonNull TextView selectTeamText) {
    this.rootView = rootView;
    this.selectTeamBackground = selectTeamBackground;
    this.selectTeamForeground = selectTeamForeground;
    this.selectTeamIcon = selectTeamIcon;
    this.selectTeamText = selectTeamText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_team_item, parent, false);
    // parent must be non-null here when attachToParent is true. The root is added after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTeamItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in alphabetical field order, each writing its ID into id first, so a
    // break leaves the first missing ID there for the message below.
    missingId: {
      id = R.id.selectTeamBackground;
      ShapeableImageView selectTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamBackground == null) {
        break missingId;
      }

      id = R.id.selectTeamForeground;
      View selectTeamForeground = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamForeground == null) {
        break missingId;
      }

      id = R.id.selectTeamIcon;
      ImageView selectTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamIcon == null) {
        break missingId;
      }

      id = R.id.selectTeamText;
      TextView selectTeamText = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. When this bind is called on a
      // view that is not a ConstraintLayout, it fails with ClassCastException rather than the
      // missing-view message.
      return new SelectTeamItemBinding((ConstraintLayout) rootView, selectTeamBackground,
          selectTeamForeground, selectTeamIcon, selectTeamText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
