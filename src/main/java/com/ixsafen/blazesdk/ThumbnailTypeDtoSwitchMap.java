/*
 * Builds, once at class load, tables that turn an enum constant's ordinal into a fixed case
 * number, so a switch keyed on those numbers keeps its cases even if the enum's constants change
 * position.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.dto.ThumbnailModelTypeDto;
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType;

/**
 * Both enums use 1 for vertical two-by-three and 2 for square icon. Case 3 is MAIN_THUMBNAIL for
 * the DTO and CUSTOM for the UI type.
 */
public abstract class ThumbnailTypeDtoSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$dto$ThumbnailModelTypeDto;

    static {
        // Sized to the DTO enum; any slot left unassigned stays 0, which matches no case.
        int[] dtoMapping = new int[ThumbnailModelTypeDto.values().length];
        // If the constant is absent from the loaded enum, NoSuchFieldError is swallowed and its
        // slot stays 0 instead of class loading failing.
        try {
            dtoMapping[ThumbnailModelTypeDto.VERTICAL_TWO_BY_THREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dtoMapping[ThumbnailModelTypeDto.SQUARE_ICON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            dtoMapping[ThumbnailModelTypeDto.MAIN_THUMBNAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$features$stories$models$dto$ThumbnailModelTypeDto = dtoMapping;
        int[] typeMapping = new int[ThumbnailModelType.values().length];
        try {
            typeMapping[ThumbnailModelType.VERTICAL_TWO_BY_THREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[ThumbnailModelType.SQUARE_ICON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[ThumbnailModelType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
