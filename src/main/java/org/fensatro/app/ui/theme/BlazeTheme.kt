package org.fensatro.app.ui.theme

import android.content.Context

import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.presets.BlazeMomentPresetThemes
import com.ixsafen.blazesdk.presets.BlazeStoriesPresetThemes

import org.fensatro.app.R

/**
 * Dark two-column rectangle grid for stories. It has white bold titles with 8dp on every side, 8dp
 * spacing both ways, no inset around images, and no status indicator.
 */
fun getURCBlazeStoriesRectThemeDark(context: Context): BlazeStoryTheme {
    val urcTheme =
        BlazeStoriesPresetThemes.GRID_WIDGET_RECTANGLE_2_COL // Choose the default theme you want to modify
    // Modify title appearance
    urcTheme.apply {
        widgetLayout.apply {
            widgetItemAppearance.apply {
                title.apply {
                    readStyle.fontResId = R.font.red_hat_display_bold
                    readStyle.textColor =
                        context.getColor(R.color.white) // Read item title
                    unreadStyle.fontResId = R.font.red_hat_display_bold
                    unreadStyle.textColor =
                        context.getColor(R.color.white) // Unread item title
                    margins = Margins(
                        topDP = 8,
                        bottomDP = 8,
                        leftDP = 8,
                        rightDP = 8
                    )
                }
                image.apply {
                    margins = Margins(0, 0, 0, 0)
                    border.readBorder.color =
                        context.getColor(R.color.wsc_read_color) // Read item border color
                    border.unreadBorder.color =
                        context.getColor(R.color.wsc_unread_color) // Unread item border color
                    border.liveUnreadBorder.color =
                        context.getColor(R.color.wsc_live_unread) // Live unread item border color
                }
            }
            horizontalItemsSpacing = 8
            verticalItemsSpacing = 8
            widgetItemAppearance.statusIndicator.apply {
                visible = false
            }
        }

        // Both safe calls skip the CTA styling when the preset has no player theme or no CTA.
        playerTheme?.apply { // only if you are using custom theme for the player
            cta?.apply { // only if you are using custom CTA for the story
                fontResId = R.font.red_hat_display_medium
                cornerRadius = 4f
            }
        }
    }

    return urcTheme
}

/**
 * Moments version of the dark two-column grid. It matches the stories grid except that the read
 * title style also sets a 12f text size.
 */
fun getURCBlazeMomentsThemeDark(context: Context): BlazeMomentTheme {
    val urcTheme =
        BlazeMomentPresetThemes.GRID_WIDGET_RECTANGLE_2_COL // Choose the default theme you want to modify
    // Modify title appearance
    urcTheme.apply {
        widgetLayout.apply {
            widgetItemAppearance.apply {
                title.apply {
                    readStyle.fontResId = R.font.red_hat_display_bold
                    readStyle.textColor =
                        context.getColor(R.color.white) // Read item title
                    // Only the read style gets this size. The unread style keeps the preset's
                    // size.
                    readStyle.textSize = 12f // Read item title
                    unreadStyle.fontResId = R.font.red_hat_display_bold
                    unreadStyle.textColor =
                        context.getColor(R.color.white) // Unread item title
                    margins = Margins(
                        topDP = 8,
                        bottomDP = 8,
                        leftDP = 8,
                        rightDP = 8
                    )
                }
                image.apply {
                    margins = Margins(0, 0, 0, 0)
                    border.readBorder.color =
                        context.getColor(R.color.wsc_read_color) // Read item border color
                    border.unreadBorder.color =
                        context.getColor(R.color.wsc_unread_color) // Unread item border color
                    border.liveUnreadBorder.color =
                        context.getColor(R.color.wsc_live_unread) // Live unread item border color
                }
            }
            horizontalItemsSpacing = 8
            verticalItemsSpacing = 8
            widgetItemAppearance.statusIndicator.apply {
                visible = false
            }
        }

        playerTheme?.apply { // only if you are using custom theme for the player
            cta?.apply { // only if you are using custom CTA for the moment
                fontResId = R.font.red_hat_display_medium
                cornerRadius = 4f
            }
        }
    }

    return urcTheme
}

/**
 * Light circle row for stories. Titles use colorPrimary instead of white, with only an 8dp top
 * margin, and rows have no vertical spacing.
 */
fun getURCBlazeStoryTheme(context: Context): BlazeStoryTheme {
    val urcTheme =
        BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE // Choose the default theme you want to modify
    // Modify title appearance
    urcTheme.apply {
        widgetLayout.apply {
            widgetItemAppearance.apply {
                title.apply {
                    readStyle.fontResId = R.font.red_hat_display_bold
                    readStyle.textColor =
                        context.getColor(R.color.colorPrimary) // Read item title
                    unreadStyle.fontResId = R.font.red_hat_display_bold
                    unreadStyle.textColor =
                        context.getColor(R.color.colorPrimary) // Unread item title
                    margins = Margins(
                        topDP = 8,
                        bottomDP = 0,
                        leftDP = 0,
                        rightDP = 0,
                    )
                }
                image.apply {
                    margins = Margins(0, 0, 0, 0)
                    border.readBorder.color =
                        context.getColor(R.color.wsc_read_color) // Read item border color
                    border.unreadBorder.color =
                        context.getColor(R.color.wsc_unread_color) // Unread item border color
                    border.liveUnreadBorder.color =
                        context.getColor(R.color.wsc_live_unread) // Live unread item border color
                }
            }
            horizontalItemsSpacing = 8
            // Vertical spacing is 0 here, while the grid themes use 8.
            verticalItemsSpacing = 0
            widgetItemAppearance.statusIndicator.apply {
                visible = false
            }
        }

        playerTheme?.apply { // only if you are using custom theme for the player
            cta?.apply { // only if you are using custom CTA for the story
                fontResId = R.font.red_hat_display_medium
                cornerRadius = 4f
            }
        }
    }


    return urcTheme
}

/**
 * Dark circle row. It matches getURCBlazeStoryTheme except that the titles are white instead of
 * colorPrimary.
 */
fun getURCBlazeStoryThemeDark(context: Context): BlazeStoryTheme {
    val urcTheme =
        BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE // Choose the default theme you want to modify
    // Modify title appearance
    urcTheme.apply {
        widgetLayout.apply {
            widgetItemAppearance.apply {
                title.apply {
                    readStyle.fontResId = R.font.red_hat_display_bold
                    readStyle.textColor =
                        context.getColor(R.color.white) // Read item title
                    unreadStyle.fontResId = R.font.red_hat_display_bold
                    unreadStyle.textColor =
                        context.getColor(R.color.white) // Unread item title
                    // The top-only title margin matches the light circle row, so both variants
                    // keep the same layout.
                    margins = Margins(
                        topDP = 8,
                        bottomDP = 0,
                        leftDP = 0,
                        rightDP = 0,
                    )
                }
                image.apply {
                    margins = Margins(0, 0, 0, 0)
                    border.readBorder.color =
                        context.getColor(R.color.wsc_read_color) // Read item border color
                    border.unreadBorder.color =
                        context.getColor(R.color.wsc_unread_color) // Unread item border color
                    border.liveUnreadBorder.color =
                        context.getColor(R.color.wsc_live_unread) // Live unread item border color
                }
            }
            horizontalItemsSpacing = 8
            verticalItemsSpacing = 0
            widgetItemAppearance.statusIndicator.apply {
                visible = false
            }
        }

        playerTheme?.apply { // only if you are using custom theme for the player
            cta?.apply { // only if you are using custom CTA for the story
                fontResId = R.font.red_hat_display_medium
                cornerRadius = 4f
            }
        }
    }


    return urcTheme
}
