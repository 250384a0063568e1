/*
 * Carries a set of launch arguments through a Parcel. writeToParcel writes each nullable
 * Parcelable field as an int marker, 0 for absent and 1 for present, followed by that field's own
 * data, then five strings and the muted flag as an int. CREATOR reads everything back in exactly
 * the same order, so adding or reordering a field means changing both sides together.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType

internal data class ImaPresenterActivityArgs(
    val externalContentToShow: BlazeExternalContentToShow?,
    val widgetType: WidgetType?,
    val entryId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val storyTitle: String?,
    val storyId: String?,
    val sessionId: String,
    val isMutedInitialState: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (externalContentToShow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            externalContentToShow.writeToParcel(out, flags)
        }
        if (widgetType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetType.writeToParcel(out, flags)
        }
        out.writeString(this.entryId)
        out.writeString(this.analyticsLabelExpressionRepresentation)
        out.writeString(this.storyTitle)
        out.writeString(this.storyId)
        out.writeString(this.sessionId)
        out.writeInt(if (this.isMutedInitialState) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ImaPresenterActivityArgs> {
        override fun createFromParcel(parcel: Parcel): ImaPresenterActivityArgs {
            val hasExternal = parcel.readInt()
            val external = if (hasExternal == 0) {
                null
            } else {
                BlazeExternalContentToShow.CREATOR.createFromParcel(parcel)
            }
            val hasWidget = parcel.readInt()
            val widget = if (hasWidget == 0) {
                null
            } else {
                // The widget type is read with WidgetTypeParcelCreator, so it has to read exactly
                // what widgetType.writeToParcel wrote above.
                WidgetTypeParcelCreator().createFromParcel(parcel)
            }
            // entryId and sessionId are non-null in the constructor, so a null read here becomes
            // an empty string; the other three strings stay nullable.
            val entryId = parcel.readString().orEmpty()
            val analytics = parcel.readString()
            val title = parcel.readString()
            val storyId = parcel.readString()
            val sessionId = parcel.readString().orEmpty()
            // Any nonzero int reads as true, which matches the 1 or 0 written for the muted flag.
            val muted = parcel.readInt() != 0
            return ImaPresenterActivityArgs(
                external, widget, entryId, analytics, title, storyId, sessionId, muted
            )
        }

        override fun newArray(size: Int): Array<ImaPresenterActivityArgs?> {
            return arrayOfNulls(size)
        }
    }
}
