/*
 * Builds three lookup tables when the class loads, for horizontal anchors, vertical anchors and
 * scale types. Each table is an int array sized to its enum's constant count and indexed by
 * ordinal. Every listed constant gets a case number starting at 1, and slots for unlisted
 * constants stay 0. Each table is assigned to its final field only after all of its slots are
 * filled.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectXPosition;
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectYPosition;
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType;

public abstract class PositionScaleSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$base_classes$models$BlazeObjectXPosition;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$base_classes$models$BlazeObjectYPosition;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$BlazeScaleType;

    static {
        // Horizontal anchors are numbered 1 to 7 in this order: START_TO_START, START_TO_END,
        // END_TO_START, END_TO_END, CENTER_TO_START, CENTER_X, CENTER_TO_END. For example,
        // CENTER_X reads 6 wherever its ordinal falls in the enum.
        int[] xPosition = new int[BlazeObjectXPosition.values().length];
        try {
            // Every entry is guarded on its own, so a constant missing at runtime raises
            // NoSuchFieldError, which is swallowed, and only that slot stays 0 while the rest
            // still fill.
            xPosition[BlazeObjectXPosition.START_TO_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            xPosition[BlazeObjectXPosition.START_TO_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            xPosition[BlazeObjectXPosition.END_TO_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            xPosition[BlazeObjectXPosition.END_TO_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            xPosition[BlazeObjectXPosition.CENTER_TO_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            xPosition[BlazeObjectXPosition.CENTER_X.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            xPosition[BlazeObjectXPosition.CENTER_TO_END.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$base_classes$models$BlazeObjectXPosition = xPosition;
        // Vertical anchors are numbered 1 to 7 in this order: BOTTOM_TO_BOTTOM, BOTTOM_TO_TOP,
        // TOP_TO_BOTTOM, TOP_TO_TOP, CENTER_TO_TOP, CENTER_Y, CENTER_TO_BOTTOM.
        int[] yPosition = new int[BlazeObjectYPosition.values().length];
        try {
            yPosition[BlazeObjectYPosition.BOTTOM_TO_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            yPosition[BlazeObjectYPosition.BOTTOM_TO_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            yPosition[BlazeObjectYPosition.TOP_TO_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            yPosition[BlazeObjectYPosition.TOP_TO_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            yPosition[BlazeObjectYPosition.CENTER_TO_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            yPosition[BlazeObjectYPosition.CENTER_Y.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            yPosition[BlazeObjectYPosition.CENTER_TO_BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$base_classes$models$BlazeObjectYPosition = yPosition;
        // Scale types are numbered 1 to 8 in this order: MATRIX, FIT_XY, FIT_START, FIT_CENTER,
        // FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE. For example, CENTER_CROP reads 7.
        int[] scaleType = new int[BlazeScaleType.values().length];
        try {
            scaleType[BlazeScaleType.MATRIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.FIT_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.CENTER_CROP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            scaleType[BlazeScaleType.CENTER_INSIDE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$theme$player$BlazeScaleType = scaleType;
    }
}
