/*
 * Serializable record pairing one key with the list of selected option ids.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class Preferences(
    val key: String,
    val selectedOptionIds: List<Int>
)
