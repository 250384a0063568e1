/*
 * Plain category with an id and optional text.
 */
package com.cysanix.bridge.core.domain.models

data class Category(
    val id: String,
    val text: String?
) {
    /**
     * Another read of text, so the two always match.
     */
    val name: String? get() = text
}
