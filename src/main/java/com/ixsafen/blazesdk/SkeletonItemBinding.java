/*
 * View binding for the skeleton item layout. inflate builds the layout, then bind looks up the
 * required SkeletonItemCustomView and wraps it together with the root. getRoot and getRootLayout
 * return the same ConstraintLayout; getRootLayout just keeps its specific type.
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

import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView;

public final class SkeletonItemBinding implements ViewBinding {

    public final ConstraintLayout constraintRoot;

    public final SkeletonItemCustomView skeletonItem;

    public SkeletonItemBinding(ConstraintLayout constraintRoot,
                                SkeletonItemCustomView skeletonItem) {
        this.constraintRoot = constraintRoot;
        this.skeletonItem = skeletonItem;
    }

    public final ConstraintLayout getRootLayout() {
        return constraintRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return constraintRoot;
    }

  @NonNull
  public static SkeletonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while the view
    // is attached by hand below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemBinding bind(@NonNull View rootView) {
    int id = R.id.skeleton_item;
    SkeletonItemCustomView child = ViewBindings.findChildViewById(rootView, id);
    // A missing child fails at once with the resource name of the absent id, instead of producing
    // a binding with a null field.
    if (child == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the bound layout's root view to be a ConstraintLayout.
    return new SkeletonItemBinding((ConstraintLayout) rootView, child);
  }
}
