/*
 * Binds the compact_match_card layout, which is inflated straight into a caller-supplied parent
 * instead of having a root of its own. inflate adds the card's views to the parent and then binds
 * the parent itself, so getRoot returns that parent. bind looks up the seven views beneath the
 * parent in field order and throws with the first missing view's resource name.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class CompactMatchCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View leftTeamColor;

  @NonNull
  public final View rightTeamColor;

  @NonNull
  public final ImageView leftTeamIcon;

  @NonNull
  public final ImageView rightTeamIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timeText;

  private CompactMatchCardBinding(@NonNull View rootView, @NonNull View leftTeamColor, @NonNull View rightTeamColor, @NonNull ImageView leftTeamIcon, @NonNull ImageView rightTeamIcon, @NonNull TextView dateText, @NonNull TextView scoreText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.leftTeamColor = leftTeamColor;
    this.rightTeamColor = rightTeamColor;
    this.leftTeamIcon = leftTeamIcon;
    this.rightTeamIcon = rightTeamIcon;
    this.dateText = dateText;
    this.scoreText = scoreText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactMatchCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes this inflate overload attach the layout's views to the parent.
    inflater.inflate(R.layout.compact_match_card, parent);
    // The parent is bound, not the inflate result, because the card's views now sit directly under
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static CompactMatchCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block so the code after it
    // reports that id. For example, if dateText and timeText are both absent, only dateText is
    // named, because it is checked first.
    missingId: {
      id = R.id.leftTeamColor;
      View leftTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamColor == null) {
        break missingId;
      }

      id = R.id.rightTeamColor;
      View rightTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamColor == null) {
        break missingId;
      }

      id = R.id.leftTeamIcon;
      ImageView leftTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamIcon == null) {
        break missingId;
      }

      id = R.id.rightTeamIcon;
      ImageView rightTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamIcon == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new CompactMatchCardBinding(rootView, leftTeamColor, rightTeamColor, leftTeamIcon, rightTeamIcon, dateText, scoreText, timeText);
    }
    // Reached only by a break; id still holds the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
