/*
 * Rebuilds a MomentsConfig from a Parcel by reading its fields one after another in a fixed order,
 * so the writing side must write them in exactly this order. Nullable parcelable fields are
 * preceded by an int flag, and enum fields arrive as their names.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme

/**
 * Creator for creating [MomentsConfig] objects from a Parcel.
 */
internal class MomentsConfigCreator : Parcelable.Creator<MomentsConfig> {
    /**
     * Field order matters. A nonzero flag int means the following theme or widget type is present,
     * while startTrigger has no flag and is always read. Booleans are ints where any nonzero value
     * is true. A null adType or cachingThreshold string throws from the !! operator, and an
     * unknown name throws from valueOf.
     */
    override fun createFromParcel(parcel: Parcel): MomentsConfig {
        return MomentsConfig(
            playerTheme = if (parcel.readInt() != 0) MomentPlayerTheme.CREATOR.createFromParcel(
                parcel,
            ) else null,
            widgetHeaderCTATextStyle = parcel.readString(),
            videoCaptionsStyle = parcel.readString(),
            identifier = parcel.readString(),
            widgetType = if (parcel.readInt() != 0) WidgetType.CREATOR.createFromParcel(parcel) else null,
            startTrigger = EventStartTrigger.CREATOR.createFromParcel(parcel),
            adType = BlazeMomentsAdsConfigType.valueOf(
                parcel.readString()!!,
            ),
            initialItemId = parcel.readString(),
            isAutoPlayEnabled = parcel.readInt() != 0,
            cachingThreshold = CachingLevel.valueOf(
                parcel.readString()!!,
            ),
            isFromDeeplink = parcel.readInt() != 0,
            useRecyclerViewEngine = parcel.readInt() != 0,
        )
    }

    /**
     * Used by the Parcelable machinery to size typed arrays; every slot starts as null.
     */
    override fun newArray(size: Int): Array<MomentsConfig?> {
        return arrayOfNulls(size)
    }
}
