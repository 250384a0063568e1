/*
 * Rebuilds an OnStoryStartEvent by letting the parcelize-generated creator of OnStoryStartParams
 * read the parcel, then wraps the result, so nothing is read beyond what that creator reads.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.delegates.OnStoryStartParams

/**
 * Creates [OnStoryStartEvent] instances from a [Parcel].
 */
internal class OnStoryStartParamsWrapperCreator : Parcelable.Creator<OnStoryStartEvent> {
    override fun createFromParcel(parcel: Parcel): OnStoryStartEvent {
        return OnStoryStartEvent(kotlinx.parcelize.parcelableCreator<OnStoryStartParams>().createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<OnStoryStartEvent?> {
        return arrayOfNulls(size)
    }
}
