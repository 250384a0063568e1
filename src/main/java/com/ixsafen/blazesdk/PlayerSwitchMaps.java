/*
 * Builds two ordinal-indexed lookup tables for player theme enums when the class loads, one for
 * CTA positioning and one for text case. Each listed constant gets a case number starting at 1,
 * and unlisted constants keep 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.theme.player.PlayerCtaPositioning;
import com.ixsafen.blazesdk.core.theme.player.PlayerTextCase;

public abstract class PlayerSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$PlayerCtaPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$core$theme$player$PlayerTextCase;

    static {
        int[] ctaPositioning = new int[PlayerCtaPositioning.values().length];
        try {
            // A NoSuchFieldError for a constant missing at runtime is caught, so the slot stays 0
            // and building continues.
            ctaPositioning[PlayerCtaPositioning.CTA_NEXT_TO_SHARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ctaPositioning[PlayerCtaPositioning.CTA_BELOW_SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$theme$player$PlayerCtaPositioning = ctaPositioning;
        // LOWERCASE maps to 1 and UPPERCASE to 2; any other PlayerTextCase constant reads 0.
        int[] textCase = new int[PlayerTextCase.values().length];
        try {
            textCase[PlayerTextCase.LOWERCASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            textCase[PlayerTextCase.UPPERCASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$core$theme$player$PlayerTextCase = textCase;
    }
}
