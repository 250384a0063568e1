/*
 * Binds the lineup pitch player layout's two text views, one for the player's name and one for the
 * position. inflate places the layout inside the parent and binds the parent itself as root. bind
 * looks up the name first and then the position, and throws if either is missing.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class ViewLineupPitchPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lineupPitchPlayerName;

  @NonNull
  public final TextView lineupPitchPlayerPosition;

  private ViewLineupPitchPlayerBinding(@NonNull View rootView,
      @NonNull TextView lineupPitchPlayerName, @NonNull TextView lineupPitchPlayerPosition) {
    this.rootView = rootView;
    this.lineupPitchPlayerName = lineupPitchPlayerName;
    this.lineupPitchPlayerPosition = lineupPitchPlayerPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required, and a null parent throws a NullPointerException with the message
   * "parent". The return value of inflater.inflate is ignored because the root used for binding is
   * the parent itself.
   */
  @NonNull
  public static ViewLineupPitchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_lineup_pitch_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLineupPitchPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The first ID that cannot be found breaks out of this block, and id still holds it. If both
    // views are absent, only lineupPitchPlayerName is reported.
    missingId: {
      id = R.id.lineupPitchPlayerName;
      TextView lineupPitchPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (lineupPitchPlayerName == null) {
        break missingId;
      }

      id = R.id.lineupPitchPlayerPosition;
      TextView lineupPitchPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (lineupPitchPlayerPosition == null) {
        break missingId;
      }

      return new ViewLineupPitchPlayerBinding(rootView, lineupPitchPlayerName,
          lineupPitchPlayerPosition);
    }
    // Builds the error from the resource name of the ID that failed, and throws instead of
    // returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
