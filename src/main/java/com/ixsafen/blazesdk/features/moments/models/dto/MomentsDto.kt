/*
 * Gson-mapped shapes of the backend's moments answer: a response wraps a list of moment DTOs, each
 * carrying texts, media (poster, thumbnails, base layer), a CTA, timestamps, likes, interaction
 * data, a geo restriction and entities. Every field is nullable, so keys missing from the JSON
 * come in as null and any later mapping has to handle them.
 */
package com.ixsafen.blazesdk.features.moments.models.dto

import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.core.interaction_units.models.dto.InteractionDto
import com.ixsafen.blazesdk.features.stories.models.dto.BaseLayerDto
import com.ixsafen.blazesdk.features.stories.models.dto.CtaDto
import com.ixsafen.blazesdk.features.stories.models.dto.RenditionsDto
import com.ixsafen.blazesdk.features.stories.models.dto.ThumbnailDto
import java.util.Date

/** Moments answer of the backend. */
internal data class MomentsResponseDto(
    @SerializedName("result") val result: List<MomentsDto>?,
)

/**
 * A moment's poster, which the backend sends as a list of renditions.
 */
internal data class PosterDto(
    @SerializedName("renditions") val renditions: List<RenditionsDto>?,
) {
    /**
     * Only the first rendition is used; it is null both when the list is missing and when it is
     * empty.
     */
    val rendition: RenditionsDto? get() = renditions?.firstOrNull()
}

internal data class MomentsDto(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: Double?,
    @SerializedName("poster") val poster: PosterDto?,
    @SerializedName("thumbnails") val thumbnails: List<ThumbnailDto>?,
    @SerializedName("cta") val cta: CtaDto?,
    @SerializedName("baseLayer") val baseLayer: BaseLayerDto?,
    @SerializedName("updateTime") val updateTime: Date?,
    @SerializedName("createTime") val createTime: Date?,
    @SerializedName("likes") val likes: Int?,
    @SerializedName("interaction") val interaction: InteractionDto?,
    @SerializedName("geoRestriction") val geoRestriction: List<String>?,
    @SerializedName("entities") val entities: Map<String, String>?,
)
