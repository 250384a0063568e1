/*
 * Turns a story DTO into the StoryModel the UI uses, filling defaults for absent fields.
 * Thumbnails go through ThumbnailMapper and pages through PageDtoMapper, each as a list, and the
 * results are cast to typed lists. Ad info is built per ad type and dropped whenever a field that
 * type needs is absent. Entities keep only the entries whose key and value pass the null checks.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.appconfiguration.AdsConfigurationMapper
import com.ixsafen.blazesdk.features.appconfiguration.parseAdsConfigurations
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDto
import com.ixsafen.blazesdk.features.stories.models.shared.AdInfoType
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryItem
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import java.util.Date

// region StoryDtoMapper
@Suppress("UNCHECKED_CAST")
internal object StoryDtoMapper : ListMapper() {
    /**
     * Absent fields get defaults rather than failing: a DTO with only an id maps to an empty title
     * and description, isLive false, an updateTime of the moment of mapping, no ad info and empty
     * entities, while geoRestriction passes through as it is.
     */
    override fun map(item: Any?): StoryModel {
        // Anything other than a StoryDto, null included, throws here.
        val data = item as StoryDto
        // Inside with, this is the DTO, so each this.x below reads a DTO field.
        return with(data) {
            StoryModel(
                id = this.id.orEmpty(),
                title = this.title.orEmpty(),
                isLive = this.isLive.orFalse(),
                updateTime = this.updateTime ?: Date(),
                description = this.description.orEmpty(),
                thumbnails = ThumbnailMapper.mapList(this.thumbnails) as List<ThumbnailModel>,
                pages = PageDtoMapper.INSTANCE.mapList(this.pages) as List<StoryItem>,
                adInfo =
                    this.adInfo?.let { dto ->
                        when (dto.type) {
                            // IMA ad info needs adUnitId, formatId and googleAdManagerId; if any
                            // is missing, the story keeps no ad info instead of failing to map.
                            AdInfoType.IMA_FOR_HTML5_VIDEO -> {
                                // return@let null leaves the whole let block, so adInfo becomes
                                // null; for example a DTO with adUnitId and formatId but no
                                // googleAdManagerId yields a story without ad info.
                                val adUnitId = dto.adUnitId ?: return@let null
                                val formatId = dto.formatId ?: return@let null
                                val googleAdManagerId = dto.googleAdManagerId ?: return@let null
                                // A null configuration becomes an empty list for the parser, and a
                                // null context becomes an empty string.
                                BlazeAdInfoModel(
                                    type = dto.type,
                                    adsConfigurations =
                                        AdsConfigurationMapper.parseAdsConfigurations(
                                            listOfNotNull(dto.configuration),
                                        ),
                                    googleAdManagerId = googleAdManagerId,
                                    adUnitId = adUnitId,
                                    formatId = formatId,
                                    context = dto.context.orEmpty(),
                                )
                            }

                            // IMA ad info carries the ad tag (the VAST address) the story's IMA ad
                            // pages play; without one the story keeps no ad info.
                            AdInfoType.IMA -> {
                                val tag = dto.tag ?: return@let null
                                // The one tag fills both tag and imaUrl, so the two hold the same
                                // value for this type.
                                BlazeAdInfoModel(
                                    type = dto.type,
                                    adsConfigurations = listOfNotNull(dto.configuration).parseAdsConfigurations(),
                                    tag = tag,
                                    imaUrl = tag,
                                )
                            }

                            // Custom native ad info needs a tag; without one the story keeps no ad
                            // info.
                            AdInfoType.CUSTOM_NATIVE -> {
                                val tag = dto.tag ?: return@let null
                                // Only type, configurations and tag are passed here; the IMA-only
                                // fields are left to the model's defaults.
                                BlazeAdInfoModel(
                                    type = dto.type,
                                    adsConfigurations =
                                        AdsConfigurationMapper.parseAdsConfigurations(
                                            listOfNotNull(dto.configuration),
                                        ),
                                    tag = tag,
                                )
                            }

                            else -> {
                                // Any other ad type maps to no ad info.
                                null
                            }
                        }
                    },
                geoRestriction = this.geoRestriction,
                entities =
                    this.entities
                        ?.mapNotNull { (key, value) ->
                            if (key.isNotNull<String>() && value != null) {
                                // Entries failing either check are dropped rather than failing the
                                // mapping, so {a: x, b: null} maps to {a: x}; a null entities map
                                // becomes an empty map through orEmpty.
                                key to value
                            } else {
                                null
                            }
                        }?.toMap()
                        .orEmpty(),
            )
        }
    }
}
// endregion
