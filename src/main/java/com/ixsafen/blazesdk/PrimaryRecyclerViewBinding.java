/*
 * View binding that holds two BlazeRecyclerView references, primaryList and secondaryList, and
 * reports primaryList as its root. secondaryList is only held and is never returned by getRoot.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.core.ui.BlazeRecyclerView;

public final class PrimaryRecyclerViewBinding implements ViewBinding {

    public final BlazeRecyclerView primaryList;

    public final BlazeRecyclerView secondaryList;

    public PrimaryRecyclerViewBinding(BlazeRecyclerView primaryList,
                                       BlazeRecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return primaryList;
    }

}
