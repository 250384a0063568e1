/*
 * Builds and binds one item of a stories or moments widget. The constructor lays out a fixed view
 * tree once. initVariables then sizes the thumbnail and title for the list, takes the story or
 * moment fields, and calls bind. bind styles the border, image, status indicator and title from
 * the theme's read, unread and live states. After binding, a posted callback reports the item's
 * sizes through onWidgetDrew.
 */
package com.ixsafen.blazesdk.features.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.ixsafen.blazesdk.CacheManager
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.ThumbnailModel
import com.ixsafen.blazesdk.WidgetDrawCallback
import com.ixsafen.blazesdk.itemWidth
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeViewType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import kotlin.jvm.internal.Ref

/**
 * One widget item: its thumbnail (loaded over a bordered placeholder shape in the theme's
 * read/unread/live colour, a circle for circle themes), the status indicator badge ("LIVE"/"NEW") over it, and its title below. In a grid the
 * item takes its column's share of the list's width.
 */
internal class WidgetItemCustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * These views are created once and reused on every bind, so each bind must set or clear every
     * property it touches.
     */
    val thumbnail = ImageView(context)
    val statusIndicator = TextView(context)
    val title = TextView(context)

    /** Told the thumbnail's and the list's size once the item is laid out (analytics). */
    var onWidgetDrew: ((Int, Int, Float?, Int, Int) -> Unit)? = null

    /**
     * The thumbnail sits in a FrameLayout, with the indicator laid over its bottom centre. The 72
     * dp sizes are only starting values that initVariables replaces. -2 is WRAP_CONTENT.
     */
    init {
        orientation = VERTICAL
        val frame = FrameLayout(context)
        frame.addView(thumbnail, FrameLayout.LayoutParams(dp(72), dp(72)))
        frame.addView(statusIndicator, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        addView(frame)
        addView(title, LayoutParams(dp(72), -2))
    }

    /**
     * Converts dp to whole pixels by truncating: 72 dp at density 2.625 gives 189.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    /** Shows a story or a moment as a row or grid item of [widgetLayout]. */
    fun initVariables(
        containerSizeProvider: ContainerSizeProvider,
        item: Any,
        viewType: BlazeViewType,
        widgetLayout: BlazeWidgetLayout,
        onWidgetDrew: ((Int, Int, Float?, Int, Int) -> Unit)?,
    ) {
        this.onWidgetDrew = onWidgetDrew
        val appearance = widgetLayout.widgetItemAppearance
        // The width depends on the view type (row or grid) and the layout. dp(72) is passed along
        // with them.
        val width = containerSizeProvider.itemWidth(viewType, widgetLayout, dp(72))
        // Height is width divided by the image ratio, and a zero or negative ratio counts as 1.
        // Width 200 with ratio 0.5 gives 400, and ratio 0 gives 200.
        val height = (width / appearance.image.ratio.takeIf { it > 0f }.let { it ?: 1f }).toInt()
        // These casts hold because init gave the thumbnail FrameLayout params and the title
        // LinearLayout params.
        thumbnail.layoutParams = (thumbnail.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            this.height = height
        }
        title.layoutParams = (title.layoutParams as LayoutParams).apply { this.width = width }
        // Any other item type binds nothing, so the views keep whatever the last bind set.
        when (item) {
            is StoryModel -> bind(item.title, item.isRead, item.isLive, appearance, item.thumbnails)
            is MomentsModel -> bind(item.title, item.isRead, false, appearance, item.thumbnails)
        }
        // Posted so it runs after the layout pass. It receives the computed width and height and
        // the raw ratio, not the fallback of 1.
        post(WidgetDrawCallback(this, this, Ref.IntRef().apply { element = width }, Ref.IntRef().apply { element = height }, appearance.image.ratio))
    }

    fun bind(
        itemTitle: String, isRead: Boolean, isLive: Boolean, appearance: BlazeWidgetItemAppearance,
        thumbnails: List<ThumbnailModel>,
    ) {
        // Live state is checked before read state. A live unread item gets liveUnreadBorder and a
        // live read item gets liveReadBorder. A non-live item gets readBorder or unreadBorder.
        val border = appearance.image.border.let {
            when {
                isLive && !isRead -> it.liveUnreadBorder
                isLive -> it.liveReadBorder
                isRead -> it.readBorder
                else -> it.unreadBorder
            }
        }
        val isCircle = appearance.image.type == ThumbnailModelType.CIRCLE
        // A new dark grey placeholder is made on each bind: oval for circles, rounded otherwise.
        // It is stroked in the border colour only when the border is visible.
        thumbnail.background = GradientDrawable().apply {
            setColor(0xFF444444.toInt())
            if (isCircle) shape = GradientDrawable.OVAL else cornerRadius = appearance.image.cornerRadius.toFloat()
            if (border.isVisible) setStroke(dp(border.width), border.color)
        }
        // The image of the theme's thumbnail type (else the first), inside the border, over the placeholder.
        val inset = if (border.isVisible) dp(border.width) else 0
        // Padding by the border width keeps the image inside the stroke.
        thumbnail.setPadding(inset, inset, inset, inset)
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        // Cleared first so a reused view does not show the previous item's image while the new one
        // loads. With no thumbnails at all, only the placeholder shows.
        thumbnail.setImageDrawable(null)
        (thumbnails.firstOrNull { it.type == appearance.image.type } ?: thumbnails.firstOrNull())?.let { thumb ->
            val request = ImageRequest.Builder(context).data(thumb.rendition.url).target(thumbnail)
            // The image is clipped to match the placeholder: circle crop for circles, or rounded
            // corners using the same raw cornerRadius when it is above 0.
            if (isCircle) request.transformations(CircleCropTransformation())
            else if (appearance.image.cornerRadius > 0) request.transformations(RoundedCornersTransformation(appearance.image.cornerRadius.toFloat()))
            // Enqueued on the shared image loader, which loads the image into thumbnail
            // asynchronously.
            CacheManager.getImageLoader(context).enqueue(request.build())
        }
        val indicator = appearance.statusIndicator
        // Same live-first order as the border, but a read non-live item gets no style and
        // therefore no indicator.
        val indicatorStyle = when {
            isLive && !isRead -> indicator.liveUnreadStyle
            isLive -> indicator.liveReadStyle
            !isRead -> indicator.unreadStyle
            else -> null
        }
        // Shown only if the theme enables it and a style applies. When hidden, the old text and
        // colours stay set but are not seen.
        statusIndicator.visibility = if (indicator.visible && indicatorStyle != null) VISIBLE else GONE
        indicatorStyle?.let {
            statusIndicator.text = it.text
            statusIndicator.setTextColor(it.textColor)
            statusIndicator.setBackgroundColor(it.backgroundColor)
        }
        // Read items use readStyle and all others use unreadStyle.
        val style = if (isRead) appearance.title.readStyle else appearance.title.unreadStyle
        title.visibility = if (appearance.title.isVisible) VISIBLE else GONE
        title.text = itemTitle
        title.maxLines = style.maxLines
        // Text beyond maxLines is cut off at the end with an ellipsis.
        title.ellipsize = android.text.TextUtils.TruncateAt.END
        title.setTextColor(style.textColor)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
        // A missing font id, or a font that fails to load, leaves the current typeface unchanged.
        style.fontResId?.let { id -> runCatching { ResourcesCompat.getFont(context, id) }.getOrNull()?.let { title.typeface = it } }
        // Title margins are stored in dp and converted here. BlazeWidgetLayout's conversion does
        // not touch them.
        appearance.title.margins.let { m ->
            (title.layoutParams as LayoutParams).setMargins(dp(m.leftDP), dp(m.topDP), dp(m.rightDP), dp(m.bottomDP))
        }
    }
}
