/*
 * Binds the more-screen layout, a NestedScrollView root holding six TextView entries and a
 * PCBView. inflate creates the tree, and bind resolves the seven children in a fixed order and
 * stores them in final public fields. A caller gets either a binding in which every field is
 * non-null or an exception. Nothing is cached, so each call to bind does fresh lookups and returns
 * a new instance.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.features.bridge.PCBView;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView moreNewsButton;

  @NonNull
  public final TextView moreMyTeamButton;

  @NonNull
  public final TextView moreBroadcastersButton;

  @NonNull
  public final TextView urcTvButton;

  @NonNull
  public final TextView moreMyAccountButton;

  @NonNull
  public final TextView moreSettingsButton;

  @NonNull
  public final PCBView pcb;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentMoreBinding(@NonNull NestedScrollView rootView, @NonNull TextView moreNewsButton, @NonNull TextView moreMyTeamButton, @NonNull TextView moreBroadcastersButton, @NonNull TextView urcTvButton, @NonNull TextView moreMyAccountButton, @NonNull TextView moreSettingsButton, @NonNull PCBView pcb) {
    this.rootView = rootView;
    this.moreNewsButton = moreNewsButton;
    this.moreMyTeamButton = moreMyTeamButton;
    this.moreBroadcastersButton = moreBroadcastersButton;
    this.urcTvButton = urcTvButton;
    this.moreMyAccountButton = moreMyAccountButton;
    this.moreSettingsButton = moreSettingsButton;
    this.pcb = pcb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id
    // naming that view. For example, if urcTvButton is absent, the three earlier buttons are found
    // and id is R.id.urcTvButton. The two later buttons and pcb are then never searched.
    missingId: {
      id = R.id.moreNewsButton;
      TextView moreNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsButton == null) {
        break missingId;
      }

      id = R.id.moreMyTeamButton;
      TextView moreMyTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (moreMyTeamButton == null) {
        break missingId;
      }

      id = R.id.moreBroadcastersButton;
      TextView moreBroadcastersButton = ViewBindings.findChildViewById(rootView, id);
      if (moreBroadcastersButton == null) {
        break missingId;
      }

      id = R.id.urcTvButton;
      TextView urcTvButton = ViewBindings.findChildViewById(rootView, id);
      if (urcTvButton == null) {
        break missingId;
      }

      id = R.id.moreMyAccountButton;
      TextView moreMyAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (moreMyAccountButton == null) {
        break missingId;
      }

      id = R.id.moreSettingsButton;
      TextView moreSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingsButton == null) {
        break missingId;
      }

      // pcb is checked last, so a layout missing both a button and pcb reports the button.
      id = R.id.pcb;
      PCBView pcb = ViewBindings.findChildViewById(rootView, id);
      if (pcb == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new FragmentMoreBinding((NestedScrollView) rootView, moreNewsButton, moreMyTeamButton, moreBroadcastersButton, urcTvButton, moreMyAccountButton, moreSettingsButton, pcb);
    }
    // Reached only through a break. The exception message ends with the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
