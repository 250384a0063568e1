/*
 * Binds the tables divider line layout, whose single ImageView is both the root and the public
 * dividerLine field. inflate creates it and may add it to a parent, then bind casts the root and
 * stores it twice.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

/**
 * ViewBinding class for the tables divider line
 */

public final class ItemTablesDividerLineBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ImageView dividerLine;

  private ItemTablesDividerLineBinding(@NonNull ImageView rootView,
      @NonNull ImageView dividerLine) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablesDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablesDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.item_tables_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablesDividerLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root itself is the divider, so both constructor arguments are
    // the same view.
    ImageView dividerLine = (ImageView) rootView;

    return new ItemTablesDividerLineBinding((ImageView) rootView, dividerLine);
  }
}
