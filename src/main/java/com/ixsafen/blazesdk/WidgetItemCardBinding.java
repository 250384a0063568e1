/*
 * Gives typed access to the widget_item_card layout: inflate creates the views and passes the root
 * to bind, which locates the single required child and wraps it with the root, or throws
 * NullPointerException naming the missing id.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.features.widgets.WidgetItemCustomView;

public final class WidgetItemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WidgetItemCustomView widgetItem;

  /** The same view, under the id's name the holders read. */
  @NonNull
  public final WidgetItemCustomView blazeWidgetCustomViewRow;

  /**
   * widgetItem and blazeWidgetCustomViewRow are two names for the one child view passed in.
   */
  public WidgetItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetItemCustomView widgetItem) {
    this.rootView = rootView;
    this.widgetItem = widgetItem;
    this.blazeWidgetCustomViewRow = widgetItem;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, with attaching done separately; when
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.widget_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemCardBinding bind(@NonNull View rootView) {
    int id = R.id.blaze_widget_custom_view_row;
    WidgetItemCustomView child = ViewBindings.findChildViewById(rootView, id);
    if (child == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast, so a non-ConstraintLayout root throws ClassCastException.
    return new WidgetItemCardBinding((ConstraintLayout) rootView, child);
  }
}
