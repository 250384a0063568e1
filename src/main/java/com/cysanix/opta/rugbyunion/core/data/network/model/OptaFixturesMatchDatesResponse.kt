package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * The match dates under "data"; a missing data decodes as an empty list.
 */
@Serializable
data class OptaFixturesMatchDatesResponse(val data: List<String> = listOf())
