/*
 * Turns one story PageDto into a StoryItem, replacing most missing fields with fixed defaults. The
 * thumbnail, call-to-action and base layer parts are flattened inline into their own models, and
 * the interaction part goes through InteractionModelMapper. The shared INSTANCE is meant to be
 * driven by ListMapper's mapList, which passes each non-null list item to map and drops null
 * results.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.interaction_units.models.ui.InteractionModel;
import com.ixsafen.blazesdk.features.stories.models.ui.StoryItem;
import com.ixsafen.blazesdk.features.stories.models.dto.BaseLayerDto;
import com.ixsafen.blazesdk.features.stories.models.dto.ContentDto;
import com.ixsafen.blazesdk.features.stories.models.dto.CtaDto;
import com.ixsafen.blazesdk.features.stories.models.dto.CtaTypeDto;
import com.ixsafen.blazesdk.features.stories.models.dto.PageDto;
import com.ixsafen.blazesdk.features.stories.models.dto.RenditionsDto;
import com.ixsafen.blazesdk.features.stories.models.dto.ThumbnailDto;
import com.ixsafen.blazesdk.features.stories.models.dto.ThumbnailModelTypeDto;
import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType;
import com.ixsafen.blazesdk.features.stories.models.ui.BlazeLinkActionHandleType;
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PageDtoMapper extends ListMapper {
  @org.jetbrains.annotations.NotNull()
  public static final PageDtoMapper INSTANCE = new PageDtoMapper();
  
  public PageDtoMapper() {
    super();
  }
  
  /**
   * Converts a story [PageDto] model to a [StoryItem] model.
   *
   * @param responseModel Story [PageDto] model
   */
  @org.jetbrains.annotations.Nullable()
  @Override
  public final Object map(Object responseModel) {
    // The cast makes a non-PageDto input throw ClassCastException. A null input fails on the first
    // getter. map never returns null, so mapList keeps a result for every non-null item.
    PageDto dto = (PageDto) responseModel;
    String id = dto.getId();
    // A missing id or type becomes an empty string rather than null.
    String pageId = id == null ? "" : id;
    String type = dto.getType();
    if (type == null) {
      type = "";
    }
    Integer index = dto.getIndex();
    int pageIndex;
    if (index != null) {
      pageIndex = index;
    } else {
      // A missing index is stored as -1.
      pageIndex = -1;
    }
    // Duration arrives in seconds and is stored in milliseconds.
    Double duration = dto.getDuration();
    // Example: 2.5 gives 2500.0; a missing duration gives 5000.0, the same as 5 seconds.
    double durationMs = duration != null ? duration.doubleValue() * 1000 : 5000.0;
    Boolean skippable = dto.isSkippable();
    // Pages count as skippable unless the DTO explicitly says false.
    boolean isSkippable = skippable != null ? skippable.booleanValue() : true;
    ThumbnailDto thumbnail = dto.getThumbnail();
    RenditionsDto rendition;
    if (thumbnail != null) {
      rendition = thumbnail.getRendition();
    } else {
      rendition = null;
    }
    String url;
    // The assignment inside the condition reads the url only when a rendition exists; either gap
    // yields an empty url.
    if (rendition == null || (url = rendition.getUrl()) == null) {
      url = "";
    }
    Float bitRate = rendition != null ? rendition.getBitRate() : null;
    Float fileSize = rendition != null ? rendition.getFileSize() : null;
    // The thumbnail rendition is built even with no thumbnail: empty url, null bit rate and null
    // file size.
    MediaRendition thumbnailRendition = new MediaRendition(url, bitRate, fileSize);
    ThumbnailModelTypeDto thumbnailTypeDto;
    if (thumbnail != null) {
      thumbnailTypeDto = thumbnail.getType();
    } else {
      thumbnailTypeDto = null;
    }
    // A missing type takes case -1, which matches no branch below.
    int thumbnailTypeCase;
    if (thumbnailTypeDto == null) {
      thumbnailTypeCase = -1;
    } else {
      thumbnailTypeCase = ThumbnailTypeDtoSwitchMap.$SwitchMap$com$blaze$blazesdk$features$stories$models$dto$ThumbnailModelTypeDto[thumbnailTypeDto.ordinal()];
    }
    ThumbnailModelType thumbnailType;
    // Case numbers come from ThumbnailTypeDtoSwitchMap's table by ordinal: 2 gives SQUARE_ICON, 3
    // gives CUSTOM, and 1, -1 or any other number gives VERTICAL_TWO_BY_THREE.
    if (thumbnailTypeCase != 1) {
      if (thumbnailTypeCase == 2) {
        thumbnailType = ThumbnailModelType.SQUARE_ICON;
      } else if (thumbnailTypeCase == 3) {
        thumbnailType = ThumbnailModelType.CUSTOM;
      } else {
        thumbnailType = ThumbnailModelType.VERTICAL_TWO_BY_THREE;
      }
    } else {
      thumbnailType = ThumbnailModelType.VERTICAL_TWO_BY_THREE;
    }
    ThumbnailModel thumbnailModel = new ThumbnailModel(thumbnailRendition, thumbnailType);
    CtaDto cta = dto.getCta();
    BlazeLinkActionHandleType.Companion companion = BlazeLinkActionHandleType.Companion;
    CtaTypeDto ctaType;
    String ctaTypeValue;
    if (cta != null && (ctaType = cta.getType()) != null) {
      ctaTypeValue = ctaType.getValue();
    } else {
      ctaTypeValue = null;
    }
    BlazeLinkActionHandleType parsedActionType = companion.typeFromString(ctaTypeValue);
    // A null result from typeFromString becomes UNKNOWN, so actionType is never null.
    BlazeLinkActionHandleType actionType = parsedActionType == null ? BlazeLinkActionHandleType.UNKNOWN : parsedActionType;
    String text;
    // Text and url default to empty strings when cta or the field is missing.
    if (cta == null || (text = cta.getText()) == null) {
      text = "";
    }
    String ctaUrl;
    if (cta == null || (ctaUrl = cta.getUrl()) == null) {
      ctaUrl = "";
    }
    String backgroundColor;
    // Missing colors default to a white background and black text, both as hex strings.
    if (cta == null || (backgroundColor = cta.getBackgroundColor()) == null) {
      backgroundColor = "#FFFFFF";
    }
    String textColor;
    if (cta == null || (textColor = cta.getTextColor()) == null) {
      textColor = "#000000";
    }
    CtaModel ctaModel = new CtaModel(actionType, text, ctaUrl, backgroundColor, textColor);
    // Both dates pass through unchanged and may be null.
    Date updateTime = dto.getUpdateTime();
    Date createTime = dto.getCreateTime();
    BaseLayerDto baseLayer = dto.getBaseLayer();
    // baseLayerType stays null when the base layer is missing; no default is applied.
    BaseLayerType baseLayerType = baseLayer != null ? baseLayer.getType() : null;
    ContentDto content;
    if (baseLayer != null) {
      content = baseLayer.getContent();
    } else {
      content = null;
    }
    Iterable renditions;
    if (content != null) {
      renditions = content.getRenditions();
    } else {
      renditions = null;
    }
    List renditionModels;
    // Null entries are skipped and each remaining one gets an empty url if its own is missing; no
    // base layer or content gives an empty list. Example: [r1, null, r2] yields two MediaRendition
    // objects in that order.
    if (renditions != null) {
      renditionModels = new ArrayList<>();
      for (Object item : renditions) {
        MediaRendition renditionModel;
        if (item != null) {
          RenditionsDto renditionDto = (RenditionsDto) item;
          String renditionUrl = renditionDto.getUrl();
          if (renditionUrl == null) {
            renditionUrl = "";
          }
          Float renditionBitRate = renditionDto.getBitRate();
          Float renditionFileSize = renditionDto.getFileSize();
          renditionModel = new MediaRendition(renditionUrl, renditionBitRate, renditionFileSize);
        } else {
          renditionModel = null;
        }
        if (renditionModel != null) {
          renditionModels.add(renditionModel);
        }
      }
    } else {
      renditionModels = CollectionsKt.emptyList();
    }
    LayerContent contentModel = new LayerContent(renditionModels);
    BaseLayerModel baseLayerModel = new BaseLayerModel(baseLayerType, contentModel);
    // Interaction conversion, including its null handling, is left to InteractionModelMapper.
    InteractionModel interactionModel = InteractionModelMapper.toInteractionModel(dto.getInteraction());
    Boolean ignoreReadStatusForStory = dto.getIgnoreReadStatusForStory();
    boolean ignoreReadStatus = ignoreReadStatusForStory != null ? ignoreReadStatusForStory.booleanValue() : false;
    // Every mapped page starts unread; read state is not taken from the DTO.
    Boolean isRead = Boolean.FALSE;
    // Arguments are positional, so their order must match StoryItem's constructor exactly.
    return new StoryItem(pageId, durationMs, isSkippable, thumbnailModel, ctaModel, updateTime, baseLayerModel, isRead, type, pageIndex, createTime, interactionModel, ignoreReadStatus);
  }
}
