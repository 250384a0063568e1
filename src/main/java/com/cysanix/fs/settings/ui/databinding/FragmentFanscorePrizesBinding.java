/*
 * Binds the prizes layout to typed fields. inflate builds the layout and passes its root to bind.
 * bind looks up the one required child, a LinearLayout container, and then either wraps root and
 * child in a binding or throws. Callers fill the container and hand getRoot to the host.
 */
package com.cysanix.fs.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.settings.ui.R;

@SuppressWarnings({"unused", "deprecation"})
public final class FragmentFanscorePrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fanscorePrizesContainer;

  private FragmentFanscorePrizesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fanscorePrizesContainer) {
    this.rootView = rootView;
    this.fanscorePrizesContainer = fanscorePrizesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanscorePrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanscorePrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout parameters. Whether the view is attached then depends only on attachToParent, handled
    // just below.
    View root = inflater.inflate(R.layout.fragment_fanscore_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanscorePrizesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the shared error path below, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.fanscore_prizes_container;
      LinearLayout fanscorePrizesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanscorePrizesContainer == null) {
        break missingId;
      }

      // Casting the root means bind throws ClassCastException if it is handed a view that is not a
      // ConstraintLayout.
      return new FragmentFanscorePrizesBinding((ConstraintLayout) rootView,
          fanscorePrizesContainer);
    }
    // Turns the numeric id into its resource name, so the message names fanscore_prizes_container
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
