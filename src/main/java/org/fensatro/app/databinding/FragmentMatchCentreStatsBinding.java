/*
 * Wraps a layout whose root is a RecyclerView and looks up no child views. bind only checks the
 * root for null and casts it, and the inflate overloads create the view and hand it to bind.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

public final class FragmentMatchCentreStatsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentMatchCentreStatsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchCentreStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchCentreStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_centre_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchCentreStatsBinding bind(@NonNull View rootView) {
    // With no ID lookups, this check is the only guard. A null root is reported as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a RecyclerView, this cast throws ClassCastException.
    return new FragmentMatchCentreStatsBinding((RecyclerView) rootView);
  }
}
