/*
 * Holds one content block with its nullable id and its tags.
 */
package org.fensatro.app.ui.items

import com.cysanix.bridge.core.domain.models.ContentBlock

data class ContentBlockItem(
    val id: String?,
    val tags: List<String>,
    val contentBlock: ContentBlock
)
