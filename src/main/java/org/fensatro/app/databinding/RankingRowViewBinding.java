/*
 * Binds the ten views of the ranking_row_view layout: nine text fields and one team icon. The
 * layout is inflated directly into the given parent, and bind then searches that parent. As a
 * result, the binding's root is the caller's ViewGroup and the row's views sit among its children.
 * bind succeeds only when every one of the ten IDs resolves to a view of the declared type.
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

public final class RankingRowViewBinding implements ViewBinding {
  /**
   * The view the row's children were looked up from. After inflate this is the parent the caller
   * passed in, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView drawsText;

  @NonNull
  public final TextView losesText;

  @NonNull
  public final TextView playedText;

  @NonNull
  public final TextView pointsDiffText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView positionText;

  /**
   * Typed as a plain ImageView, unlike MyTeamHomeBinding.teamIcon, which is a CircleImageView, so
   * only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView teamIcon;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamText;

  @NonNull
  public final TextView winsText;

  private RankingRowViewBinding(@NonNull View rootView, @NonNull TextView drawsText,
      @NonNull TextView losesText, @NonNull TextView playedText, @NonNull TextView pointsDiffText,
      @NonNull TextView pointsText, @NonNull TextView positionText, @NonNull ImageView teamIcon,
      @NonNull TextView teamName, @NonNull TextView teamText, @NonNull TextView winsText) {
    this.rootView = rootView;
    this.drawsText = drawsText;
    this.losesText = losesText;
    this.playedText = playedText;
    this.pointsDiffText = pointsDiffText;
    this.pointsText = pointsText;
    this.positionText = positionText;
    this.teamIcon = teamIcon;
    this.teamName = teamName;
    this.teamText = teamText;
    this.winsText = winsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The row's views are always added straight into parent, so there is no overload without a
    // parent. A null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on the same parent adds
    // the row's views to it twice.
    inflater.inflate(R.layout.ranking_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RankingRowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is stored before each lookup so the break leaves the missing one in id. For example,
    // if both pointsText and winsText are absent, the break happens at pointsText, because the
    // checks follow alphabetical field order. Only that name reaches the message.
    missingId: {
      id = R.id.drawsText;
      TextView drawsText = ViewBindings.findChildViewById(rootView, id);
      if (drawsText == null) {
        break missingId;
      }

      id = R.id.losesText;
      TextView losesText = ViewBindings.findChildViewById(rootView, id);
      if (losesText == null) {
        break missingId;
      }

      id = R.id.playedText;
      TextView playedText = ViewBindings.findChildViewById(rootView, id);
      if (playedText == null) {
        break missingId;
      }

      id = R.id.pointsDiffText;
      TextView pointsDiffText = ViewBindings.findChildViewById(rootView, id);
      if (pointsDiffText == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.teamIcon;
      ImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamIcon == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamText;
      TextView teamText = ViewBindings.findChildViewById(rootView, id);
      if (teamText == null) {
        break missingId;
      }

      id = R.id.winsText;
      TextView winsText = ViewBindings.findChildViewById(rootView, id);
      if (winsText == null) {
        break missingId;
      }

      return new RankingRowViewBinding(rootView, drawsText, losesText, playedText, pointsDiffText,
          pointsText, positionText, teamIcon, teamName, teamText, winsText);
    }
    // The numeric ID is turned into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
