/*
 * Binds a bottom-sheet layout whose root is a NestedScrollView to two children: an action
 * MaterialButton and a RecyclerView. inflate goes through bind, which finds the button first and
 * then the RecyclerView. It builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming whichever was absent first.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cysanix.bridge.ui.R;

public final class BridgePollBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton pollFragmentActionButton;

  @NonNull
  public final RecyclerView pollFragmentRecyclerView;

  private BridgePollBottomSheetFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton pollFragmentActionButton,
      @NonNull RecyclerView pollFragmentRecyclerView) {
    this.rootView = rootView;
    this.pollFragmentActionButton = pollFragmentActionButton;
    this.pollFragmentRecyclerView = pollFragmentRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the NestedScrollView as the returned view; attaching is left to addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_poll_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because the button is looked up first, a layout missing both views reports
    // pollFragmentActionButton and never reaches the RecyclerView lookup.
    missingId: {
      id = R.id.pollFragmentActionButton;
      MaterialButton pollFragmentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentActionButton == null) {
        break missingId;
      }

      id = R.id.pollFragmentRecyclerView;
      RecyclerView pollFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentRecyclerView == null) {
        break missingId;
      }

      // This is reached only when both children were found; a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new BridgePollBottomSheetFragmentBinding((NestedScrollView) rootView,
          pollFragmentActionButton, pollFragmentRecyclerView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
