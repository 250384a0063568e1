/*
 * A bound function reference to BlazePlayerSourceDelegate.onTriggerPlayerBodyTextLink. Calling it
 * with a player type, an optional source id and an action parameter forwards them to the receiver
 * and returns the receiver's BlazeLinkActionHandleType.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 3 and the JVM signature string describe the target method, and they must match its
 * parameter and return types.
 */
class PlayerBodyTextLinkReference(receiver: Any?) :
    FunctionReferenceImpl(
        3,
        receiver,
        BlazePlayerSourceDelegate::class.java,
        "onTriggerPlayerBodyTextLink",
        "onTriggerPlayerBodyTextLink(" +
                "Lcom/ixsafen/blazesdk/core/delegates/BlazePlayerType;" +
                "Ljava/lang/String;" +
                "Ljava/lang/String;" +
                ")Lcom/ixsafen/blazesdk/features/stories/models/ui/BlazeLinkActionHandleType;",
        0,
    ),
    Function3<BlazePlayerType, String?, String, BlazeLinkActionHandleType> {
    /**
     * The receiver is cast on every call, so a receiver of another type fails here rather than at
     * construction.
     */
    override fun invoke(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType =
        (receiver as BlazePlayerSourceDelegate).onTriggerPlayerBodyTextLink(
            playerType,
            sourceId,
            actionParam,
        )
}
