/*
 * View binding holding two BlazeRecyclerView references, topList and bottomList. getRoot always
 * returns topList, so bottomList can be reached only through its field.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.core.ui.BlazeRecyclerView;

public final class SecondaryRecyclerViewBinding implements ViewBinding {

    public final BlazeRecyclerView topList;

    public final BlazeRecyclerView bottomList;

    public SecondaryRecyclerViewBinding(BlazeRecyclerView topList,
                                         BlazeRecyclerView bottomList) {
        this.topList = topList;
        this.bottomList = bottomList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return topList;
    }

}
