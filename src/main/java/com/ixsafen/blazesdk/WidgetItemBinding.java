package com.ixsafen.blazesdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.features.widgets.WidgetItemCustomView;

/**
 * Holds the root layout and its single widget item view.
 */
public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WidgetItemCustomView widgetItem;

  public WidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetItemCustomView widgetItem) {
    this.rootView = rootView;
    this.widgetItem = widgetItem;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
