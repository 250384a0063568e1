package com.ixsafen.blazesdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.core.skeletons.SkeletonItemCustomView;

/**
 * Both getRootLayout and getRoot return constraintRoot. skeletonItem is reachable only through its
 * field.
 */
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

}
