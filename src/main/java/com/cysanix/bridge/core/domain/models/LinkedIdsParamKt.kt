/*
 * Runs the block on a new LinkedIdsParamBuilder and returns what it builds.
 */
@file:JvmName("LinkedIdsParamKt")

package com.cysanix.bridge.core.domain.models

fun buildLinkedIdsParam(builderAction: LinkedIdsParamBuilder.() -> Unit): LinkedIdsParam {
    return LinkedIdsParamBuilder().apply(builderAction).build()
}
