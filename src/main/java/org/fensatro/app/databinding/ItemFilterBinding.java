/*
 * Wraps a layout whose root is a lone TextView with no children to bind. inflate creates it, and
 * bind checks it for null and casts it, so callers set the text through getRoot.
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

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFilterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself. It is added to parent afterwards only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ItemFilterBinding((TextView) rootView);
  }
}
