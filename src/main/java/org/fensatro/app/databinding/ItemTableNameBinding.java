/*
 * Binds the table name item, a layout consisting of one TextView root, and exposes it through
 * getRoot without any child lookups. inflate creates the TextView and may attach it to a parent
 * before bind casts and wraps it.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

/**
 * ViewBinding class for the table name item
 */

public final class ItemTableNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTableNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_table_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a TextView.
    return new ItemTableNameBinding((TextView) rootView);
  }
}
