package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells the open players and widgets that a moment's liked state changed. */
internal object MomentLikeEvents {

    data class LikeChange(val source: Any?, val momentId: String, val isLiked: Boolean, val fromUser: Boolean)

    private val changes = MutableSharedFlow<LikeChange>(extraBufferCapacity = 64)

    val likeChanges: SharedFlow<LikeChange> = changes

    fun notifyLikeChanged(source: Any?, momentId: String, isLiked: Boolean, fromUser: Boolean) {
        changes.tryEmit(LikeChange(source, momentId, isLiked, fromUser))
    }
}
