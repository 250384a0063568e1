/*
 * Binds the round picker layout, whose only view is a Button used as the root, so callers reach
 * the button through getRoot. inflate creates it, optionally attaches it, and passes it to bind
 * for the cast.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

/**
 * ViewBinding class for the Round picker button
 */

public final class ItemRoundPickerBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ItemRoundPickerBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment under attachToParent's control; passing
    // true for it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_round_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails with ClassCastException.
    return new ItemRoundPickerBinding((Button) rootView);
  }
}
