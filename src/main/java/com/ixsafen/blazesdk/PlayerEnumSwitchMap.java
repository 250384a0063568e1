/*
 * Fills eight case-number tables at class initialization, one for each player theme enum: display
 * mode, footer gradient positioning, heading and body content sources, CTA button icon
 * positioning, bottom components alignment, CTA positioning and CTA horizontal alignment. Each
 * table is sized to its enum's runtime values and indexed by ordinal, so a switch reading it gets
 * the same number for a constant however the enum is ordered. Each assignment is guarded
 * separately: a constant absent at run time throws NoSuchFieldError, which is caught so only that
 * slot stays 0 and class initialization still succeeds.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.theme.player.BlazePlayerDisplayMode;
import com.ixsafen.blazesdk.core.theme.player.BottomComponentsAlignment;
import com.ixsafen.blazesdk.core.theme.player.PlayerFooterGradientPositioning;
import com.ixsafen.blazesdk.features.moments.theme.player.BodyContentSourceType;
import com.ixsafen.blazesdk.features.moments.theme.player.HeadingContentSourceType;
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaButtonIconPositioning;
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaHorizontalAlignment;
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerCtaPositioning;

public abstract class PlayerEnumSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$BlazePlayerDisplayMode;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$PlayerFooterGradientPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$HeadingContentSourceType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$BodyContentSourceType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$MomentPlayerCtaButtonIconPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$BottomComponentsAlignment;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$MomentPlayerCtaPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$MomentPlayerCtaHorizontalAlignment;

    static {
        // Two display modes are numbered: FIXED_RATIO_9_16 maps to 1 and
        // RESIZE_ASPECT_FILL_CENTER_CROP to 2; any other mode reads 0.
        int[] displayModes = new int[BlazePlayerDisplayMode.values().length];
        try {
            displayModes[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModes[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Each table is stored in its field only after its slots are filled; because this runs in
        // the static initializer, readers see the finished table.
        $SwitchMap$com$blaze$blazesdk$core$theme$player$BlazePlayerDisplayMode = displayModes;
        // Footer gradient: the container-relative option is case 1 and the player-relative option
        // is case 2.
        int[] gradientPositions = new int[PlayerFooterGradientPositioning.values().length];
        try {
            gradientPositions[PlayerFooterGradientPositioning.BOTTOM_TO_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gradientPositions[PlayerFooterGradientPositioning.BOTTOM_TO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$core$theme$player$PlayerFooterGradientPositioning = gradientPositions;
        int[] headingSources = new int[HeadingContentSourceType.values().length];
        try {
            headingSources[HeadingContentSourceType.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            headingSources[HeadingContentSourceType.SUBTITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$HeadingContentSourceType = headingSources;
        // Heading and body share the numbers 1 for TITLE and 2 for SUBTITLE, but they need
        // separate arrays because the enums are separate types with their own ordinals; only the
        // body table adds DESCRIPTION as 3.
        int[] bodySources = new int[BodyContentSourceType.values().length];
        try {
            bodySources[BodyContentSourceType.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bodySources[BodyContentSourceType.SUBTITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bodySources[BodyContentSourceType.DESCRIPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$BodyContentSourceType = bodySources;
        // Only START is numbered here, so every other icon positioning reads 0 and can only reach
        // a switch's default branch.
        int[] ctaIconPositions = new int[MomentPlayerCtaButtonIconPositioning.values().length];
        try {
            ctaIconPositions[MomentPlayerCtaButtonIconPositioning.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$MomentPlayerCtaButtonIconPositioning = ctaIconPositions;
        // Bottom alignment numbers run 1 to 3 in the order written: relative to container,
        // relative to player, then fitting the CTA below the player.
        int[] bottomAlignments = new int[BottomComponentsAlignment.values().length];
        try {
            bottomAlignments[BottomComponentsAlignment.RELATIVE_TO_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bottomAlignments[BottomComponentsAlignment.RELATIVE_TO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bottomAlignments[BottomComponentsAlignment.FIT_CTA_BELOW_PLAYER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$core$theme$player$BottomComponentsAlignment = bottomAlignments;
        // CTA positioning: the below-buttons-box option is 1 and the next-to-box option is 2.
        int[] ctaPositions = new int[MomentPlayerCtaPositioning.values().length];
        try {
            ctaPositions[MomentPlayerCtaPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ctaPositions[MomentPlayerCtaPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$MomentPlayerCtaPositioning = ctaPositions;
        // Horizontal alignment gets 1 to 4 for START, CENTER, END and FULL_AVAILABLE_WIDTH; for
        // example, a switch on END reads slot END.ordinal() and finds 3.
        int[] ctaAlignments = new int[MomentPlayerCtaHorizontalAlignment.values().length];
        try {
            ctaAlignments[MomentPlayerCtaHorizontalAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignments[MomentPlayerCtaHorizontalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignments[MomentPlayerCtaHorizontalAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignments[MomentPlayerCtaHorizontalAlignment.FULL_AVAILABLE_WIDTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$moments$theme$player$MomentPlayerCtaHorizontalAlignment = ctaAlignments;
    }
}
