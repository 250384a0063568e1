/*
 * Parcelable theme data for widgets. A layout holds columns, item count, spacing and a nested item
 * appearance covering title, image, border, status indicator and badge. There are also
 * entity-matched style overrides. All classes are mutable data classes, so themes can be edited
 * after creation. Only BlazeWidgetLayout converts values for the device; the item view converts
 * border widths and title margins to pixels as it binds.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.ConvertibleThemeParcelable
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import kotlinx.parcelize.Parcelize

/**
 * Passed to the item view to size an item for a row or a grid.
 */
enum class BlazeViewType { ROW_VIEW, GRID_VIEW }

/** Layout of a widget: columns, spacing between items (dp, px once converted) and item look. */
@Parcelize
data class BlazeWidgetLayout(
    var columns: Int,
    var maxDisplayItemsCount: Int,
    var horizontalItemsSpacing: Int,
    var verticalItemsSpacing: Int,
    var widgetItemAppearance: BlazeWidgetItemAppearance,
) : ConvertibleThemeParcelable() {
    /**
     * Turns the spacing from dp into pixels in place, truncating: 8 dp at density 2.75 becomes 22
     * px. Running it again would scale the pixel values a second time. BlazeStoryTheme reaches it
     * through applyThemeValuesConversionIfNeeded.
     */
    override fun applyThemeValuesConversion(context: Context) {
        val dm = context.resources.displayMetrics
        horizontalItemsSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalItemsSpacing.toFloat(), dm).toInt()
        verticalItemsSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalItemsSpacing.toFloat(), dm).toInt()
    }
}

/**
 * The item view reads title, image and statusIndicator. badge is optional and null by default.
 */
@Parcelize
data class BlazeWidgetItemAppearance(
    var title: BlazeWidgetItemTitle,
    var image: BlazeWidgetItemImage,
    var statusIndicator: BlazeWidgetItemStatusIndicator,
    var badge: BlazeWidgetItemBadge? = null,
) : Parcelable

/** Style of a title in one state (read or unread). */
@Parcelize
data class BlazeTitleStyle(
    @FontRes var fontResId: Int? = null,
    @ColorInt var textColor: Int = Color.WHITE,
    var textSize: Float = 14f,
    var maxLines: Int = 2,
) : Parcelable

/**
 * readStyle and unreadStyle start out equal, so read state changes how the title looks only once
 * one of them is customised.
 */
@Parcelize
data class BlazeWidgetItemTitle(
    var readStyle: BlazeTitleStyle = BlazeTitleStyle(),
    var unreadStyle: BlazeTitleStyle = BlazeTitleStyle(),
    var margins: Margins = Margins(),
    var isVisible: Boolean = true,
) : Parcelable

/** Border of an item's image in one state. */
@Parcelize
data class BlazeWidgetItemImageBorder(
    @ColorInt var color: Int,
    var width: Int = 2,
    var isVisible: Boolean = true,
) : Parcelable

/**
 * One border per state. By default, read and live read are grey, unread is blue and live unread is
 * red, each 2 dp wide.
 */
@Parcelize
data class BlazeWidgetItemImageContainerBorder(
    var readBorder: BlazeWidgetItemImageBorder = BlazeWidgetItemImageBorder(Color.GRAY),
    var unreadBorder: BlazeWidgetItemImageBorder = BlazeWidgetItemImageBorder(Color.BLUE),
    var liveUnreadBorder: BlazeWidgetItemImageBorder = BlazeWidgetItemImageBorder(Color.RED),
    var liveReadBorder: BlazeWidgetItemImageBorder = BlazeWidgetItemImageBorder(Color.GRAY),
) : Parcelable

/**
 * ratio is width over height, and the item view sets height to width divided by it. The item view
 * uses cornerRadius as pixels, with no dp conversion.
 */
@Parcelize
data class BlazeWidgetItemImage(
    var type: ThumbnailModelType,
    var ratio: Float = 1f,
    var cornerRadius: Int = 0,
    var margins: Margins = Margins(),
    var border: BlazeWidgetItemImageContainerBorder = BlazeWidgetItemImageContainerBorder(),
) : Parcelable

/** Look of the status indicator (live, unread) in one state. */
interface IBlazeIndicatorStyle : Parcelable

/**
 * backgroundColor has no default, so every style must name one.
 */
@Parcelize
data class BlazeIndicatorStyle(
    @ColorInt var backgroundColor: Int,
    @ColorInt var textColor: Int = Color.WHITE,
    var text: String = "",
) : IBlazeIndicatorStyle

/**
 * By default, live unread shows LIVE on red, live read shows LIVE on dark grey, and unread shows
 * NEW on blue. Read non-live items get no indicator.
 */
@Parcelize
data class BlazeWidgetItemStatusIndicator(
    var visible: Boolean = true,
    var margins: Margins = Margins(),
    var padding: Padding = Padding(),
    var liveUnreadStyle: BlazeIndicatorStyle = BlazeIndicatorStyle(Color.RED, text = "LIVE"),
    var liveReadStyle: BlazeIndicatorStyle = BlazeIndicatorStyle(Color.DKGRAY, text = "LIVE"),
    var unreadStyle: BlazeIndicatorStyle = BlazeIndicatorStyle(Color.BLUE, text = "NEW"),
) : Parcelable

/**
 * Every colour and size here is optional and null by default. Only padding has a value.
 */
@Parcelize
data class BlazeWidgetItemBadge(
    @ColorInt var backgroundColor: Int? = null,
    var backgroundImage: Int? = null,
    @ColorInt var borderColor: Int? = null,
    var borderWidth: Int? = null,
    var cornerRadius: Int? = null,
    var cornerRadiusRatio: Float? = null,
    var padding: Padding = Padding(),
) : Parcelable

/** An entity key and value of an item that selects a style override. */
@Parcelize
data class BlazeWidgetItemCustomMapping(val key: String, val value: String) : Parcelable

/** Style applied to the items whose entities match a [BlazeWidgetItemCustomMapping]. */
@Parcelize
data class BlazeWidgetItemStyleOverrides(
    var imageBorder: BlazeWidgetItemImageContainerBorder? = null,
    var statusIndicator: BlazeWidgetItemStatusIndicator? = null,
    var badge: BlazeWidgetItemBadge? = null,
) : Parcelable
