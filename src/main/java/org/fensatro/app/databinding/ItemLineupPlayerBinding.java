/*
 * Binds the item_lineup_player layout, whose root is a MaterialCardView holding a guideline, an
 * avatar image, name and position text views, and a plain View exposed as teamColorView. bind
 * finds each child under the card and constructs the binding only when all five exist; both
 * inflate overloads end in bind.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.fensatro.app.R;

public final class ItemLineupPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline lineupGuideline;

  @NonNull
  public final ImageView lineupPlayerAvatar;

  @NonNull
  public final TextView lineupPlayerName;

  @NonNull
  public final TextView lineupPlayerPosition;

  /**
   * Typed as plain View, so only View-level calls such as background or visibility changes are
   * available through it without a cast.
   */
  @NonNull
  public final View teamColorView;

  private ItemLineupPlayerBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline lineupGuideline, @NonNull ImageView lineupPlayerAvatar,
      @NonNull TextView lineupPlayerName, @NonNull TextView lineupPlayerPosition,
      @NonNull View teamColorView) {
    this.rootView = rootView;
    this.lineupGuideline = lineupGuideline;
    this.lineupPlayerAvatar = lineupPlayerAvatar;
    this.lineupPlayerName = lineupPlayerName;
    this.lineupPlayerPosition = lineupPlayerPosition;
    this.teamColorView = teamColorView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineupPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; adding to it happens
    // separately so bind receives the card itself rather than the parent.
    View root = inflater.inflate(R.layout.item_lineup_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupPlayerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow a fixed order, so only the first missing child is reported; if
    // lineupPlayerName and teamColorView are both absent, lineupPlayerName is named because it is
    // checked earlier.
    missingId: {
      id = R.id.lineupGuideline;
      Guideline lineupGuideline = ViewBindings.findChildViewById(rootView, id);
      if (lineupGuideline == null) {
        break missingId;
      }

      id = R.id.lineupPlayerAvatar;
      ImageView lineupPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lineupPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.lineupPlayerName;
      TextView lineupPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (lineupPlayerName == null) {
        break missingId;
      }

      id = R.id.lineupPlayerPosition;
      TextView lineupPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (lineupPlayerPosition == null) {
        break missingId;
      }

      id = R.id.teamColorView;
      View teamColorView = ViewBindings.findChildViewById(rootView, id);
      if (teamColorView == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs after all five lookups, so a missing child is reported
      // before a wrong root type would be.
      return new ItemLineupPlayerBinding((MaterialCardView) rootView, lineupGuideline,
          lineupPlayerAvatar, lineupPlayerName, lineupPlayerPosition, teamColorView);
    }
    // id holds the child that failed, and getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
