/*
 * View binding for the skeleton_item layout: inflate creates the ConstraintLayout root, and bind
 * finds the required SkeletonItemCustomView child and fails fast when it is absent.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView;

public final class SkeletonItemBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SkeletonItemCustomView skeletonItem;

    public SkeletonItemBinding2(ConstraintLayout constraintLayout, SkeletonItemCustomView skeletonItemCustomView) {
        this.rootView = constraintLayout;
        this.skeletonItem = skeletonItemCustomView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

  @NonNull
  public static SkeletonItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params suited to
    // the parent's type; it is added below only when asked.
    View root = inflater.inflate(R.layout.skeleton_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemBinding2 bind(@NonNull View rootView) {
    int id = R.id.skeleton_item;
    SkeletonItemCustomView child = ViewBindings.findChildViewById(rootView, id);
    if (child == null) {
      // The exception names the missing view by its resource name rather than its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a ConstraintLayout.
    return new SkeletonItemBinding2((ConstraintLayout) rootView, child);
  }
}
