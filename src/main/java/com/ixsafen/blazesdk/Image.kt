/*
 * Holds an image's URL and display duration as impressionable associated data.
 */
package com.ixsafen.blazesdk

internal data class Image(
        val urlString: String,
        val duration: Double,
) : BaseImpressionableAssociatedDataA()
