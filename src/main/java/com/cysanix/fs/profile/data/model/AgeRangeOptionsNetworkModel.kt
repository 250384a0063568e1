/*
 * Age option list; with no default, options must appear in decoded input.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class AgeRangeOptionsNetworkModel(
    val options: List<AgeRangeNetworkModel>
)
