/*
 * Serializable response model that implements Prizes directly, so network results need no
 * conversion to the domain type.
 */
package com.cysanix.fs.settings.data.prizes.model

import com.cysanix.fs.settings.data.prizes.domain.Prizes

import kotlinx.serialization.Serializable

@Serializable
data class ApiPrizes(
        override val app: List<String>,
        override val localisation: Map<String, String>?
) : Prizes
