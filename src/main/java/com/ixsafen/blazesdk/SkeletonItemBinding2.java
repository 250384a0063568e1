package com.ixsafen.blazesdk;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView;

/**
 * Holds the root ConstraintLayout and its skeleton item view; getRoot and getRootView return the
 * same layout.
 */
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
}
