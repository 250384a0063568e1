/*
 * Bridges older call forms to the members they now stand under: each function renames arguments,
 * drops ones the target no longer takes, or turns a property read into a call, then forwards. None
 * keeps state of its own.
 */
package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.auth.ICAuth
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.core.service.CloudMatrixService
import java.util.Date

// The forms this library's first callers use for members that stand under other names.
internal fun ICNetwork.init(app: Application, enableLogging: Boolean) = init(app)
/**
 * Both read the isInitialised property; this one stays inside the module, the next is public.
 */
internal fun ICAuth.isInitialised() = isInitialised
fun ICStreamSdk.isInitialised() = isInitialised

/**
 * Any positional argument would land in the leading Unit vararg, so in practice every argument is
 * passed by name; isVideo is passed on as video.
 */
internal fun StreamMedia(vararg named: Unit, kSession: String? = null, entryId: String, isVideo: Boolean, videoId: String? = null, videoTitle: String? = null) =
    StreamMedia(kSession = kSession, entryId = entryId, video = isVideo, videoId = videoId, videoTitle = videoTitle)

/**
 * videoId is stored as streamingUrl and premium as isPremium; imageUrl is the only parameter
 * besides id and title with no default.
 */
internal fun Video(
    id: String, title: String, description: String? = null, tags: List<String>? = null, date: Date? = null,
    imageUrl: String, videoId: String? = null, premium: Boolean = false, categories: List<String> = emptyList(),
    videoDuration: Int? = null, isLive: Boolean = false
) = Video(
    id = id, title = title, description = description, tags = tags, date = date, imageUrl = imageUrl,
    streamingUrl = videoId, isPremium = premium, categories = categories, duration = videoDuration, isLive = isLive
)

/**
 * A null query becomes an empty string before the call, so the service is never sent null.
 */
internal fun CloudMatrixService.searchFeed(apiUser: String, apiKey: String, query: String?) =
    searchFeed(apiUser, apiKey, query.orEmpty())

/**
 * pageSize and page pass through as given, null included.
 */
internal fun CloudMatrixService.getFeed(user: String, key: String, target: String, feedId: String, pageSize: Int?, page: Int?) =
    getFeed(apiUser = user, apiKey = key, apiTarget = target, feedId = feedId, pageSize = pageSize, page = page)
