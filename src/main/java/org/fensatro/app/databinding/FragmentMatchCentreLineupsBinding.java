/*
 * Binds the fragment_match_centre_lineups layout: a NestedCoordinatorLayout root holding a PCBView
 * and a TabContainerView. Inflation produces the root detached, and bind looks up pcb and then
 * tabContainer beneath it. The binding is built only if both are found; otherwise bind throws with
 * the resource name of the first one missing.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.NestedCoordinatorLayout;
import org.fensatro.app.common.views.TabContainerView;
import org.fensatro.app.features.bridge.PCBView;

public final class FragmentMatchCentreLineupsBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final PCBView pcb;

  @NonNull
  public final TabContainerView tabContainer;

  private FragmentMatchCentreLineupsBinding(@NonNull NestedCoordinatorLayout rootView, @NonNull PCBView pcb, @NonNull TabContainerView tabContainer) {
    this.rootView = rootView;
    this.pcb = pcb;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchCentreLineupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchCentreLineupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_match_centre_lineups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchCentreLineupsBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup so that a break from this block reports the view that was
    // absent; if both are missing, pcb is named because it is checked first.
    missingId: {
      id = R.id.pcb;
      PCBView pcb = ViewBindings.findChildViewById(rootView, id);
      if (pcb == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      TabContainerView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedCoordinatorLayout; another type throws
      // ClassCastException.
      return new FragmentMatchCentreLineupsBinding((NestedCoordinatorLayout) rootView, pcb, tabContainer);
    }
    // Resolves the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
