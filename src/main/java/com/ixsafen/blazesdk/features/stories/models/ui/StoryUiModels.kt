package com.ixsafen.blazesdk.features.stories.models.ui

import com.google.gson.annotations.SerializedName
import com.ixsafen.blazesdk.AdsConfigurations
import com.ixsafen.blazesdk.BaseLayerModel
import com.ixsafen.blazesdk.CtaModel
import com.ixsafen.blazesdk.ThumbnailModel
import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel
import com.ixsafen.blazesdk.features.stories.models.shared.AdInfoType
import java.util.Date

enum class ThumbnailModelType { VERTICAL_TWO_BY_THREE, SQUARE_ICON, CIRCLE, CUSTOM }

enum class BaseLayerType {
    @SerializedName("Video") VIDEO,
    @SerializedName("Image") IMAGE,
}

/** How a link (CTA, body text link) is opened. */
enum class BlazeLinkActionHandleType {
    WEB, DEEPLINK, HANDLED, UNKNOWN;

    companion object {
        /** The type named by the backend's value ("Web", "Deeplink"), or null. */
        fun typeFromString(value: String?): BlazeLinkActionHandleType? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

/** The ads a story carries. */
data class BlazeAdInfoModel internal constructor(
    val type: AdInfoType?,
    internal val adsConfigurations: AdsConfigurations?,
    val googleAdManagerId: String? = null,
    val adUnitId: String? = null,
    val formatId: String? = null,
    val context: Map<String, String> = emptyMap(),
    val tag: String? = null,
    val imaUrl: String? = null,
)

/** One page of a story. */
data class StoryItem internal constructor(
    val id: String,
    val duration: Double,
    val isSkippable: Boolean,
    val thumbnail: ThumbnailModel,
    val cta: CtaModel,
    val updateTime: Date?,
    internal val baseLayer: BaseLayerModel,
    var isRead: Boolean,
    val type: String,
    val index: Int,
    val createTime: Date?,
    val interaction: InteractionModel?,
    val ignoreReadStatus: Boolean,
) {
    /** Set once the page has played to its end. */
    var isCompleted: Boolean? = null
}

/** A story with its pages, as widgets and the player show it. */
data class StoryModel(
    val id: String,
    val title: String,
    val isLive: Boolean,
    val updateTime: Date,
    val description: String,
    val thumbnails: List<ThumbnailModel>,
    val pages: List<StoryItem>,
    val adInfo: BlazeAdInfoModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    var isRead: Boolean = false,
    var startIndex: Int = 0,
)
