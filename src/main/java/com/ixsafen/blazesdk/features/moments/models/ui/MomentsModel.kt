package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.BaseLayerModel
import com.ixsafen.blazesdk.CtaModel
import com.ixsafen.blazesdk.PosterModel
import com.ixsafen.blazesdk.ThumbnailModel
import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeAdInfoModel
import java.util.Date

/** A moment (short video), as widgets and the player show it. */
data class MomentsModel internal constructor(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val duration: Double,
    internal val poster: PosterModel,
    val cta: CtaModel,
    internal val baseLayer: BaseLayerModel,
    val updateTime: Date,
    val adInfo: BlazeAdInfoModel?,
    val thumbnails: List<ThumbnailModel>,
    val createTime: Date,
    var isRead: Boolean,
    var index: Int,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    var isLiked: Boolean,
    var likesCount: Int,
) : com.ixsafen.blazesdk.BlazeMarkerInterface
