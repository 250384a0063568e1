/*
 * Wraps a layout whose only bound view is its FrameLayout root. inflate creates the root and bind
 * checks and casts it, so the binding exposes only getRoot for callers to add content.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

public final class ItemContentBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemContentBlockBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout itself because attachToRoot is false. With attachToParent true, it
    // is added to parent afterwards, which must then not be null.
    View root = inflater.inflate(R.layout.item_content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemContentBlockBinding((FrameLayout) rootView);
  }
}
