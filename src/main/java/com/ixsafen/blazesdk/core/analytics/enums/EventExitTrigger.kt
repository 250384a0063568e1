/*
 * Reasons an exit event records for leaving content, from buttons and swipes to app close or
 * finishing all stories. Gson writes the SerializedName, and value holds the same lowercase text.
 */
package com.ixsafen.blazesdk.core.analytics.enums

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EventExitTrigger(val value: String) : Parcelable {
    @SerializedName("app_close") APP_CLOSE("app_close"),
    @SerializedName("back_button") BACK_BUTTON("back_button"),
    @SerializedName("close_button") CLOSE_BUTTON("close_button"),
    @SerializedName("skip") SKIP("skip"),
    @SerializedName("stories_completed") STORIES_COMPLETED("stories_completed"),
    @SerializedName("swipe") SWIPE("swipe"),
    @SerializedName("swipe_down") SWIPE_DOWN("swipe_down");
}
