/*
 * Rebuilds a FirstTimeSlideState from a Parcel by reading one PlayerFirstTimeSlide as its slide
 * config.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide

class PlayerFirstTimeSlideCreator : Parcelable.Creator<FirstTimeSlideState> {
    /**
     * The class loader of FirstTimeSlideState lets the nested parcelable's class be resolved, and
     * readParcelable yields null where null was written.
     */
    override fun createFromParcel(parcel: Parcel): FirstTimeSlideState = FirstTimeSlideState(
        slideConfig = parcel.readParcelable<PlayerFirstTimeSlide>(
            FirstTimeSlideState::class.java.classLoader,
        ),
    )

    override fun newArray(size: Int): Array<FirstTimeSlideState?> = arrayOfNulls(size)
}
