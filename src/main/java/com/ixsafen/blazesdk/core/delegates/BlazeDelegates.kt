package com.ixsafen.blazesdk.core.delegates

import android.os.Parcelable
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import kotlinx.parcelize.Parcelize

enum class BlazePlayerType { STORIES, MOMENTS }

/** What the app's click handler answers for a widget item click. */
enum class BlazeWidgetItemClickHandlerState { HANDLED_BY_APP, SDK_SHOULD_HANDLE }

/** Callbacks of a player's source (a widget or an entry point); every one has a default. */
interface BlazePlayerSourceDelegate {
    fun onDataLoadStarted(playerType: BlazePlayerType, sourceId: String?) {}

    fun onDataLoadComplete(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>) {}

    fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?) {}

    fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?) {}

    /** True when the app handled the CTA itself. */
    fun onTriggerCTA(playerType: BlazePlayerType, sourceId: String?, actionType: String, actionParam: String): Boolean = false

    fun onTriggerPlayerBodyTextLink(playerType: BlazePlayerType, sourceId: String?, actionParam: String): BlazeLinkActionHandleType =
        BlazeLinkActionHandleType.DEEPLINK

    fun onPlayerEventTriggered(playerType: BlazePlayerType, sourceId: String?, event: BlazePlayerEvent) {}
}

/** Delegate of the players started from an entry point (not from a widget). */
interface BlazePlayerEntryPointDelegate : BlazePlayerSourceDelegate

/** Delegate of a widget: its player's callbacks plus the widget's own. */
interface BlazeWidgetDelegate : BlazePlayerSourceDelegate {
    fun onItemClicked(sourceId: String, itemId: String, itemTitle: String) {}
}

/** Events a player reports while it plays. */
abstract class BlazePlayerEvent : Parcelable {
    abstract val params: Parcelable
}

@Parcelize
data class OnStoryStartParams(val storyId: String) : Parcelable

@Parcelize
data class OnMomentStartParams(val cardId: String) : Parcelable
