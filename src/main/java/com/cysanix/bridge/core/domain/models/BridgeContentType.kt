/*
 * Kinds of content block; decoding uses BridgeContentTypeSerializer, which is given UNKNOWN as its
 * default.
 */
package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

@Serializable(with = BridgeContentTypeSerializer::class)
enum class BridgeContentType {
    TEXT,
    IMAGE,
    GALLERY,
    VIDEO,
    PROMO,
    RELATED_CONTENT,
    QUOTE,
    POLL,
    BUTTON,
    FEED,
    CUSTOM,
    FORM,
    COLLECTION,
    LIVE_BLOG,
    ADVERT,
    UNKNOWN
}
