package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradientPosition;
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType;
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImagePosition;

/**
 * Fills case-number tables at class initialization for widget view types, widget item image
 * positions and widget gradient positions, each sized to its enum and indexed by ordinal. Each
 * assignment has its own try block, so a constant missing at run time only leaves its slot at 0
 * instead of failing class initialization. Because a switch reads the number for a constant rather
 * than its ordinal, the case numbers stay stable however the enum is ordered.
 */
public abstract class WidgetTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeViewType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeWidgetItemImagePosition;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$stories$models$blaze$BlazeWidgetGradientPosition;

    static {
        // ROW_VIEW is 1 and GRID_VIEW is 2; any other view type reads 0.
        int[] viewTypes = new int[BlazeViewType.values().length];
        try {
            viewTypes[BlazeViewType.ROW_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            viewTypes[BlazeViewType.GRID_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeViewType = viewTypes;
        int[] widgetTypes = new int[WidgetType.values(4).length];
        try {
            widgetTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypes[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypes[1] = 3;
        } catch (NoSuchFieldError e) {}
        // Nine image positions are numbered row by row from the bottom: bottom start, center and
        // end are 1 to 3; the center row is 4 to 6 with Center first; top start, center and end
        // are 7 to 9. For example, TopCenter's ordinal slot holds 8.
        int[] imagePositions = new int[BlazeWidgetItemImagePosition.values().length];
        try {
            imagePositions[BlazeWidgetItemImagePosition.BottomStart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.BottomCenter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.BottomEnd.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.Center.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.CenterStart.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.CenterEnd.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.TopStart.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.TopCenter.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            imagePositions[BlazeWidgetItemImagePosition.TopEnd.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Stored in its field only after all nine slots are written.
        $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeWidgetItemImagePosition = imagePositions;
        // Gradient numbers run from the bottom up: BOTTOM is 1, CENTER is 2, TOP is 3.
        int[] gradientPositions = new int[BlazeWidgetGradientPosition.values().length];
        try {
            gradientPositions[BlazeWidgetGradientPosition.BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gradientPositions[BlazeWidgetGradientPosition.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            gradientPositions[BlazeWidgetGradientPosition.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$stories$models$blaze$BlazeWidgetGradientPosition = gradientPositions;
    }
}
