/*
 * Holds an animated view Property plus translation and height values that subclasses record in
 * captureState.
 */
package com.ixsafen.blazesdk;

import android.util.Property;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeAnimator {
    public Property property;
    public float translationValue;
    public float viewHeight;

    public abstract void captureState(RecyclerView recyclerView);
}
