/*
 * One linked id: optional text, its source system and its id there.
 */
package com.cysanix.bridge.core.domain.models

data class LinkedId(
    val text: String?,
    val sourceSystem: String,
    val sourceSystemId: String
)
