/*
 * Serializable payload that sends the selected option IDs as a list of integers.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanPreferenceTeamPayload(
    val selectedOptionIds: List<Int>
)
