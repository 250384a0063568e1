/*
 * Sets up a linked-ids builder with the AND operator and one id under a single rugby union team
 * source system; linkedIdFor runs that setup on its receiver.
 */
package org.fensatro.app.features.main.home

import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.bridge.core.domain.models.LinkedIdsParamBuilder

/**
 * Returns the setup as a lambda instead of applying it, so any builder can be passed in later.
 */
private fun linkedIdsParam(optaId: String): (LinkedIdsParamBuilder) -> Unit = { builder ->
    builder.withOperator(BridgeLinkedIdsOperator.AND)
    builder.addSourceSystem("RUGBYVIZ_RUGBY_UNION_TEAM") {
        addId(optaId)
    }
}

/**
 * The builder form HomeViewModel calls inside buildLinkedIdsParam.
 */
internal fun LinkedIdsParamBuilder.linkedIdFor(optaId: String) = linkedIdsParam(optaId)(this)
