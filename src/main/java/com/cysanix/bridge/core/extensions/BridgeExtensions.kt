/*
 * Turns bridge sources into a LinkedIdsParam keyed by source system, keeping each system's
 * non-null ids.
 */
package com.cysanix.bridge.core.extensions

import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.LinkedIdsParam

fun List<BridgeSource>.toLinkedIdsParam(): LinkedIdsParam? {
    return runCatching {
        // Sources without a system are dropped and systems keep first-seen order, so
        // (A,1),(B,2),(A,null) gives A=[1], B=[2]. Any exception yields null.
        LinkedIdsParam(
            linkedMapOf(
                *this
                    .filter { source -> source.sourceSystem != null }
                    .groupBy { source -> source.sourceSystem!! }
                    .map { (sourceSystem, sources) ->
                        sourceSystem to sources.mapNotNull { it.sourceSystemId }
                    }
                    .toTypedArray()
            )
        )
    }.getOrNull()
}
