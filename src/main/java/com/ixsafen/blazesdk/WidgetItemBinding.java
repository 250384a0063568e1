/*
 * Gives typed access to the widget_item layout: inflate builds the view tree and hands it to bind,
 * which finds the one required child and wraps it together with the root, throwing
 * NullPointerException naming the id if that child is absent.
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

public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WidgetItemCustomView widgetItem;

  /** The same view, under the id's name the holders read. */
  @NonNull
  public final WidgetItemCustomView blazeWidgetCustomViewGrid;

  /**
   * Both widgetItem and blazeWidgetCustomViewGrid receive this same child view.
   */
  public WidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetItemCustomView widgetItem) {
    this.rootView = rootView;
    this.widgetItem = widgetItem;
    this.blazeWidgetCustomViewGrid = widgetItem;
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
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching happens
    // after, and with attachToParent true a null parent makes addView fail.
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    int id = R.id.blaze_widget_custom_view_grid;
    WidgetItemCustomView child = ViewBindings.findChildViewById(rootView, id);
    if (child == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new WidgetItemBinding((ConstraintLayout) rootView, child);
  }
}
