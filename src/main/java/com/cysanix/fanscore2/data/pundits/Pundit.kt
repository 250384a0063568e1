/*
 * One pundit entry; every field is optional and defaults to null.
 */
package com.cysanix.fanscore2.data.pundits

data class Pundit(
    val sourceId: String? = null,
    val name: String? = null,
    val tip: String? = null,
    val imageUrl: String? = null
)
