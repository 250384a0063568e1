package com.ixsafen.blazesdk.core.interaction_units.models.ui

/** A poll or quiz shown over a page, with the user's stored answer if any. */
data class InteractionModel(
    val id: String,
    val type: String,
    val htmlUrl: String,
    val topOffset: Float,
    val startOffset: Float,
    val relativeHeight: Float,
    val relativeWidth: Float,
    val designOverrides: String,
    val initData: String,
    var userAnswer: String?,
)
