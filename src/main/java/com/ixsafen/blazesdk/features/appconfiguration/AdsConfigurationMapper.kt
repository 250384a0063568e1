/*
 * Turns server ad-configuration DTOs into the SDK's story and moments ad schedules. The list
 * parser keeps active entries that have both start and end dates. It sends story entries to the
 * location-schedule mapper and moments entries to the index-schedule mapper. Each mapper returns
 * null for entries it cannot use, and those entries are dropped. Every function catches any
 * throwable, reports it to the global catcher, and falls back to null or empty lists.
 */
package com.ixsafen.blazesdk.features.appconfiguration

import com.ixsafen.blazesdk.AdsConfigurations
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.EveryXMoments
import com.ixsafen.blazesdk.EveryXPages
import com.ixsafen.blazesdk.EveryXStories
import com.ixsafen.blazesdk.FixedPagesIndex
import com.ixsafen.blazesdk.MomentsAdsConfig
import com.ixsafen.blazesdk.StoryAdsConfig
import java.util.Date

/** The parser as the mappers call it. */
internal object AdsConfigurationMapper {
    fun parseAdsConfigurations(dtos: List<AdsConfigurationsDto>) = dtos.parseAdsConfigurations()
}

/**
 * Parses a list of ads configurations.
 *
 * This method processes a list of [AdsConfigurationsDto] objects, filters the active configurations
 * that have both a start and an end time, and then parses them using the [toLocationSchedule] for
 * [AdsConfigurationsDto.ConfigType.STORY] and [toIndexSchedule] for [AdsConfigurationsDto.ConfigType.MOMENTS],
 * returning the relevant schedules as an [AdsConfigurations] object.
 *
 * @return The parsed [AdsConfigurations] object, or empty configurations if an error occurs.
 */
internal fun List<AdsConfigurationsDto>.parseAdsConfigurations(): AdsConfigurations =
    try {
        val storyDtoList: ArrayList<StoryAdsConfig> = arrayListOf()
        val momentsDtoList: ArrayList<MomentsAdsConfig> = arrayListOf()

        // isActive is nullable, so an entry with no flag counts as inactive.
        this
            .filter { it.isActive == true }
            .forEach { dto ->
                val startTime = dto.startTime
                val endTime = dto.endTime
                if (startTime != null && endTime != null) {
                    when (dto.type) {
                        AdsConfigurationsDto.ConfigType.STORY -> {
                            dto.toLocationSchedule(startTime, endTime)?.let { storyDtoList.add(it) }
                        }

                        AdsConfigurationsDto.ConfigType.MOMENTS -> {
                            dto.toIndexSchedule(startTime, endTime)?.let { momentsDtoList.add(it) }
                        }

                        // Entries with no type are skipped without any report.
                        null -> {}
                    }
                }
            }

        AdsConfigurations(storyAdsConfigurations = storyDtoList, momentsAdsConfigurations = momentsDtoList)
    } catch (e: Throwable) {
        // A single failure anywhere discards every schedule parsed so far and returns two empty
        // lists.
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
        AdsConfigurations(storyAdsConfigurations = emptyList(), momentsAdsConfigurations = emptyList())
    }

internal fun AdsConfigurationsDto.toLocationSchedule(
    startTime: Date,
    endTime: Date,
): StoryAdsConfig? =
    try {
        when (adsLocationType) {
            AdsConfigurationsDto.AdsLocationType.EVERY_X_STORIES -> {
                // Only the first index is read. Indexes [3, 7] give EveryXStories(3), and an empty
                // list returns null so the entry is dropped.
                val indexValue = adLocationsIndexes.firstOrNull() ?: return null
                StoryAdsConfig(
                    displayMode = EveryXStories(numberOfStories = indexValue),
                    startDate = startTime,
                    endDate = endTime,
                )
            }

            AdsConfigurationsDto.AdsLocationType.EVERY_X_PAGES -> {
                val indexValue = adLocationsIndexes.firstOrNull() ?: return null
                StoryAdsConfig(
                    displayMode = EveryXPages(numberOfPages = indexValue),
                    startDate = startTime,
                    endDate = endTime,
                )
            }

            // Unlike the two modes above, this keeps the whole index list, so [3, 7] becomes
            // FixedPagesIndex([3, 7]). An empty list still produces a config.
            AdsConfigurationsDto.AdsLocationType.FIXED_PAGES -> {
                StoryAdsConfig(
                    displayMode = FixedPagesIndex(index = adLocationsIndexes),
                    startDate = startTime,
                    endDate = endTime,
                )
            }

            // An entry with no location type gives no story schedule.
            null -> null
        }
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
        null
    }

internal fun AdsConfigurationsDto.toIndexSchedule(
    startTime: Date,
    endTime: Date,
): MomentsAdsConfig? =
    try {
        // adsLocationType is not read for moments. The first index becomes the moment interval,
        // and an empty list returns null.
        val indexValue = adLocationsIndexes.firstOrNull() ?: return null
        MomentsAdsConfig(
            displayMode = EveryXMoments(nthMoment = indexValue),
            startDate = startTime,
            endDate = endTime,
        )
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
        null
    }
