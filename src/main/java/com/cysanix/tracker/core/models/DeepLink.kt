/*
 * Open model whose screen and referrer fields are all nullable, default to null, and can be
 * overridden.
 */
package com.cysanix.tracker.core.models

open class DeepLink(
    open var screen: Screen? = null,
    open var referrer: String? = null,
    open var referrerUserId: String? = null
)
