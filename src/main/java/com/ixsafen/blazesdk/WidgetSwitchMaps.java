/*
 * Builds two switch tables from enum ordinals to case numbers, one for widget view types and one
 * for image positions. Each table is an int array sized to its enum's constants, and a constant
 * with no entry here keeps 0. Every assignment sits in its own try block, so a constant missing at
 * runtime clears only its own slot and the rest of the table still fills.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType;
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImagePosition;

public abstract class WidgetSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeViewType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeWidgetItemImagePosition;

    static {
        // ROW_VIEW maps to case 1 and GRID_VIEW to case 2.
        int[] viewTypeMapping = new int[BlazeViewType.values().length];
        try {
            viewTypeMapping[BlazeViewType.ROW_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewTypeMapping[BlazeViewType.GRID_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeViewType = viewTypeMapping;
        // The nine positions get cases 1 to 9 in order: the three bottom positions first, then
        // center, center start, center end, then the three top positions.
        int[] positionMapping = new int[BlazeWidgetItemImagePosition.values().length];
        try {
            // BottomStart, BottomCenter and BottomEnd take cases 1, 2 and 3.
            positionMapping[BlazeWidgetItemImagePosition.BottomStart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionMapping[BlazeWidgetItemImagePosition.BottomCenter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionMapping[BlazeWidgetItemImagePosition.BottomEnd.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Center takes case 4, and CenterStart and CenterEnd follow as 5 and 6.
            positionMapping[BlazeWidgetItemImagePosition.Center.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionMapping[BlazeWidgetItemImagePosition.CenterStart.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionMapping[BlazeWidgetItemImagePosition.CenterEnd.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TopStart, TopCenter and TopEnd close the table as cases 7, 8 and 9.
            positionMapping[BlazeWidgetItemImagePosition.TopStart.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionMapping[BlazeWidgetItemImagePosition.TopCenter.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionMapping[BlazeWidgetItemImagePosition.TopEnd.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        // Publishing the finished array last means readers see the table only after every slot has
        // been tried.
        $SwitchMap$com$blaze$blazesdk$features$widgets$models$blaze$BlazeWidgetItemImagePosition = positionMapping;
    }
}
