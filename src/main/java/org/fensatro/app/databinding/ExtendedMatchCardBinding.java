/*
 * Binds the extended_match_card layout, which is inflated into a caller-supplied parent whose
 * children it becomes. inflate adds the card's views to that parent and binds the parent, so
 * getRoot returns the parent rather than a view of this layout. bind fetches twelve views: colour
 * strip, icon, name and score for each side, then a notifications button, a sponsor container,
 * time and venue. It builds the binding only when all twelve are found, and otherwise throws
 * naming the first one missing.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ExtendedMatchCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View leftTeamColor;

  @NonNull
  public final ImageView leftTeamIcon;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final TextView leftTeamScore;

  @NonNull
  public final Button notificationsButton;

  @NonNull
  public final View rightTeamColor;

  @NonNull
  public final ImageView rightTeamIcon;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final TextView rightTeamScore;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView venue;

  private ExtendedMatchCardBinding(@NonNull View rootView, @NonNull View leftTeamColor, @NonNull ImageView leftTeamIcon, @NonNull TextView leftTeamName, @NonNull TextView leftTeamScore, @NonNull Button notificationsButton, @NonNull View rightTeamColor, @NonNull ImageView rightTeamIcon, @NonNull TextView rightTeamName, @NonNull TextView rightTeamScore, @NonNull LinearLayout sponsorLayout, @NonNull TextView time, @NonNull TextView venue) {
    this.rootView = rootView;
    this.leftTeamColor = leftTeamColor;
    this.leftTeamIcon = leftTeamIcon;
    this.leftTeamName = leftTeamName;
    this.leftTeamScore = leftTeamScore;
    this.notificationsButton = notificationsButton;
    this.rightTeamColor = rightTeamColor;
    this.rightTeamIcon = rightTeamIcon;
    this.rightTeamName = rightTeamName;
    this.rightTeamScore = rightTeamScore;
    this.sponsorLayout = sponsorLayout;
    this.time = time;
    this.venue = venue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedMatchCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the card's views to the parent.
    inflater.inflate(R.layout.extended_match_card, parent);
    // Binding the parent works because the views just inflated are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static ExtendedMatchCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id before searching. The first null result breaks
    // to the error path, so, for example, missing rightTeamName and venue together report only
    // rightTeamName.
    missingId: {
      id = R.id.leftTeamColor;
      View leftTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamColor == null) {
        break missingId;
      }

      id = R.id.leftTeamIcon;
      ImageView leftTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamIcon == null) {
        break missingId;
      }

      id = R.id.leftTeamName;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.leftTeamScore;
      TextView leftTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamScore == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      // The lookup's result type is inferred from the variable, so a view with this id that is not
      // a Button fails with ClassCastException rather than returning null.
      Button notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.rightTeamColor;
      View rightTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamColor == null) {
        break missingId;
      }

      id = R.id.rightTeamIcon;
      ImageView rightTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamIcon == null) {
        break missingId;
      }

      id = R.id.rightTeamName;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      id = R.id.rightTeamScore;
      TextView rightTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamScore == null) {
        break missingId;
      }

      id = R.id.sponsorLayout;
      // sponsorLayout must be a LinearLayout for the same reason; a different container type under
      // this id throws on assignment.
      LinearLayout sponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each null lookup broke out before
      // reaching here.
      return new ExtendedMatchCardBinding(rootView, leftTeamColor, leftTeamIcon, leftTeamName, leftTeamScore, notificationsButton, rightTeamColor, rightTeamIcon, rightTeamName, rightTeamScore, sponsorLayout, time, venue);
    }
    // Turns the failing id into its package:type/name form so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
