/*
 * Converts a MomentsDto into a MomentsModel and fills each missing field with a default, so the
 * model never sees null text, colors, timestamps or entity maps. Thumbnails go through
 * ThumbnailMapper and interaction through InteractionMapper. The liked flag comes from a lookup in
 * the local database, so mapping touches storage as well as the DTO. A single shared instance
 * serves all callers.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.database.BlazeDatabase;
import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel;
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDto;
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel;
import com.ixsafen.blazesdk.features.stories.models.dto.BaseLayerDto;
import com.ixsafen.blazesdk.features.stories.models.dto.ContentDto;
import com.ixsafen.blazesdk.features.stories.models.dto.CtaDto;
import com.ixsafen.blazesdk.features.stories.models.dto.RenditionsDto;
import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType;
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MomentsDtoMapper extends ListMapper {
    public static final MomentsDtoMapper instance = new MomentsDtoMapper();

    @Override
    public final Object map(Object o) {
        final MomentsDto from = (MomentsDto) o;
        // A missing id, title, subtitle or description becomes an empty string.
        final String id = from.getId() != null ? from.getId() : "";
        final String title = from.getTitle() != null ? from.getTitle() : "";
        final String subtitle = from.getSubtitle() != null ? from.getSubtitle() : "";
        final String description = from.getDescription() != null ? from.getDescription() : "";
        final Double duration = from.getDuration();
        // The duration is scaled by 1000, so 12.5 becomes 12500.0, and a missing duration gives 0.
        final double mili = duration != null ? (duration * 1000) : 0;
        final RenditionsDto posterDtoRendition = from.getPoster() != null ? from.getPoster().getRendition() : null;
        // Without a poster or rendition, the poster gets a rendition with an empty url and null
        // bit rate and file size.
        final PosterModel poster = new PosterModel(
                new MediaRendition(
                        posterDtoRendition != null && posterDtoRendition.getUrl() != null ? posterDtoRendition.getUrl() : "",
                        posterDtoRendition != null ? posterDtoRendition.getBitRate() : null,
                        posterDtoRendition != null ? posterDtoRendition.getFileSize() : null
                )
        );
        final List thumbnails = ThumbnailMapper.instance.mapList(from.getThumbnails());
        final CtaDto cta = from.getCta();
        // The CTA type string is resolved to an enum. A missing CTA or type, or an unrecognized
        // string that yields null, ends up as UNKNOWN.
        final BlazeLinkActionHandleType type = BlazeLinkActionHandleType.Companion.typeFromString(cta != null && cta.getType() != null ? cta.getType().getValue() : null);
        // Missing CTA text and url become empty strings. The background color falls back to white
        // and the text color to black.
        final CtaModel ctaModel = new CtaModel(
                type == null ? BlazeLinkActionHandleType.UNKNOWN : type,
                cta != null && cta.getText() != null ? cta.getText() : "",
                cta != null && cta.getUrl() != null ? cta.getUrl() : "",
                cta != null && cta.getBackgroundColor() != null ? cta.getBackgroundColor() : "#FFFFFF",
                cta != null && cta.getTextColor() != null ? cta.getTextColor() : "#000000"
        );
        final BaseLayerDto baseLayer = from.getBaseLayer();
        final BaseLayerType baseLayerType = baseLayer != null ? baseLayer.getType() : null;
        final ContentDto content = baseLayer != null ? baseLayer.getContent() : null;
        // A missing base layer or content leaves the rendition list empty, while the layer type
        // may stay null.
        final Iterable<? extends RenditionsDto> renditionDtos = content != null ? content.getRenditions() : null;

        // Null entries are skipped
        final List<MediaRendition> renditions;
        if (renditionDtos != null) {
            renditions = new ArrayList<>();
            for (RenditionsDto dto : renditionDtos) {
                if (dto != null) {
                    // A rendition with no url keeps an empty string and passes its bit rate and
                    // file size through unchanged.
                    renditions.add(new MediaRendition(dto.getUrl() != null ? dto.getUrl() : "", dto.getBitRate(), dto.getFileSize()));
                }
            }
        } else {
            renditions = CollectionsKt.emptyList();
        }

        final BaseLayerModel baseLayerModel = new BaseLayerModel(
                baseLayerType,
                new LayerContent(renditions)
        );
        // Missing timestamps take the time of mapping, so mapping the same DTO twice can give
        // different dates.
        final Date updateTime = from.getUpdateTime() != null ? from.getUpdateTime() : new Date();
        final Date createTime = from.getCreateTime() != null ? from.getCreateTime() : new Date();
        final int likes = from.getLikes() != null ? from.getLikes() : 0;
        final BlazeDatabase database = BlazeDatabase.Companion.instance();
        final LikedMomentsDaoBase momentsLikedDao = database != null ? database.getMomentsLikedDao() : null;
        // When the database or its DAO is unavailable the moment counts as not liked. A missing id
        // is looked up as the empty string.
        final boolean isLiked = momentsLikedDao != null ? momentsLikedDao.isMomentLiked(from.getId() != null ? from.getId() : "") : false;
        final InteractionModel interaction = InteractionMapper.map(from.getInteraction());
        // The geo restriction list is passed through as is and may be null.
        final List<String> geoRestriction = from.getGeoRestriction();
        Map<String, String> entities = from.getEntities();
        if (entities != null) {
            // Entries with a null key or value are dropped
            final List<Pair<String, String>> pairs = new ArrayList<>();
            for (Map.Entry<String, String> entry : entities.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Pair<String, String> pair = (key != null && value != null) ? TuplesKt.to(key, value) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // Rebuilds the entities as a new map holding only the kept pairs. For example,
            // {"a":"1", "b":null} becomes {"a":"1"}.
            entities = MapsKt.toMap(pairs);
        }
        // A missing entities map becomes an empty map.
        final Map<String, String> entities2 = entities == null ? MapsKt.emptyMap() : entities;
        // Arguments are positional and must match the MomentsModel constructor. The null, false
        // and 0 values in the middle are fixed for every mapped moment.
        return new MomentsModel(
                id, title, subtitle, description, mili, poster, ctaModel, baseLayerModel, updateTime,
                null, thumbnails, createTime, false, 0, interaction, geoRestriction, entities2, isLiked, likes
        );
    }
}
