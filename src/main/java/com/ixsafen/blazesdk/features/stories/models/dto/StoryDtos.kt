/*
 * Gson shapes of the backend's stories answer: a response holds stories, each story holds
 * thumbnails, pages and ad info, and each page holds its thumbnail, call to action, base layer and
 * interaction. Every field is nullable, so a key missing from the JSON reads as null, and the code
 * that turns these into UI models has to supply defaults. Enum fields take the string in their
 * @SerializedName, and a value that matches no constant leaves the field null.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.core.interaction_units.models.dto.InteractionDto
import com.ixsafen.blazesdk.features.appconfiguration.AdsConfigurationsDto
import com.ixsafen.blazesdk.features.stories.models.shared.AdInfoType
import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType
import java.util.Date

/** Stories answer of the backend. */
internal data class StoriesResponseDto(
    @SerializedName("result") val result: List<StoryDto>?,
)

/**
 * One story as sent. entities may hold a null value under a key.
 */
internal data class StoryDto(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("isLive") val isLive: Boolean?,
    @SerializedName("updateTime") val updateTime: Date?,
    @SerializedName("description") val description: String?,
    @SerializedName("thumbnails") val thumbnails: List<ThumbnailDto>?,
    @SerializedName("pages") val pages: List<PageDto>?,
    @SerializedName("adInfo") val adInfo: AdInfoDto?,
    @SerializedName("geoRestriction") val geoRestriction: List<String>?,
    @SerializedName("entities") val entities: Map<String, String?>?,
)

/**
 * Ad settings of a story. configuration reuses the app configuration's ads DTO instead of a
 * stories-specific one.
 */
internal data class AdInfoDto(
    @SerializedName("type") val type: AdInfoType?,
    @SerializedName("adUnitId") val adUnitId: String?,
    @SerializedName("formatId") val formatId: String?,
    @SerializedName("googleAdManagerId") val googleAdManagerId: String?,
    @SerializedName("context") val context: Map<String, String>?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("configuration") val configuration: AdsConfigurationsDto?,
)

/**
 * One page. index and duration are null when absent, so page order and timing need fallbacks
 * before use.
 */
internal data class PageDto(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("index") val index: Int?,
    @SerializedName("duration") val duration: Double?,
    @SerializedName("isSkippable") val isSkippable: Boolean?,
    @SerializedName("thumbnail") val thumbnail: ThumbnailDto?,
    @SerializedName("cta") val cta: CtaDto?,
    @SerializedName("updateTime") val updateTime: Date?,
    @SerializedName("createTime") val createTime: Date?,
    @SerializedName("baseLayer") val baseLayer: BaseLayerDto?,
    @SerializedName("interaction") val interaction: InteractionDto?,
    @SerializedName("ignoreReadStatusForStory") val ignoreReadStatusForStory: Boolean?,
)

/**
 * Thumbnail kinds the backend names. It has MAIN_THUMBNAIL but lacks the UI enum's CIRCLE and
 * CUSTOM.
 */
internal enum class ThumbnailModelTypeDto {
    @SerializedName("VerticalTwoByThree") VERTICAL_TWO_BY_THREE,
    @SerializedName("SquareIcon") SQUARE_ICON,
    @SerializedName("MainThumbnail") MAIN_THUMBNAIL,
}

/**
 * rendition is null when renditions is null or empty.
 */
internal data class ThumbnailDto(
    @SerializedName("type") val type: ThumbnailModelTypeDto?,
    @SerializedName("renditions") val renditions: List<RenditionsDto>?,
) {
    /** The rendition the SDK shows: the first one. */
    val rendition: RenditionsDto? get() = renditions?.firstOrNull()
}

/**
 * One file of an image or video. bitRate and fileSize arrive as Floats.
 */
internal data class RenditionsDto(
    @SerializedName("url") val url: String?,
    @SerializedName("bitRate") val bitRate: Float?,
    @SerializedName("fileSize") val fileSize: Float?,
)

/**
 * value repeats the JSON name, so code can compare or send the backend's string without Gson.
 */
internal enum class CtaTypeDto(val value: String) {
    @SerializedName("Web") WEB("Web"),
    @SerializedName("Deeplink") DEEPLINK("Deeplink"),
}

internal data class CtaDto(
    @SerializedName("type") val type: CtaTypeDto?,
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("textColor") val textColor: String?,
)

/**
 * Entries of this list may themselves be null, unlike ThumbnailDto's renditions.
 */
internal data class ContentDto(
    @SerializedName("renditions") val renditions: List<RenditionsDto?>?,
)

/**
 * The page's main media. type tells whether content's renditions are a video or an image.
 */
internal data class BaseLayerDto(
    @SerializedName("type") val type: BaseLayerType?,
    @SerializedName("content") val content: ContentDto?,
)
