package com.ixsafen.blazesdk

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance

/**
 * One widget item: its thumbnail (a bordered placeholder shape in the theme's read/unread/live
 * colour), the status indicator badge ("LIVE"/"NEW") over it, and its title below.
 */
internal class WidgetItemCustomView(context: Context) : LinearLayout(context) {
    val thumbnail = ImageView(context)
    val statusIndicator = TextView(context)
    val title = TextView(context)

    init {
        orientation = VERTICAL
        val frame = FrameLayout(context)
        frame.addView(thumbnail, FrameLayout.LayoutParams(dp(72), dp(72)))
        frame.addView(statusIndicator, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        addView(frame)
        addView(title, LayoutParams(dp(72), -2))
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    fun bind(itemTitle: String, isRead: Boolean, isLive: Boolean, appearance: BlazeWidgetItemAppearance) {
        val border = appearance.image.border.let {
            when {
                isLive && !isRead -> it.liveUnreadBorder
                isLive -> it.liveReadBorder
                isRead -> it.readBorder
                else -> it.unreadBorder
            }
        }
        thumbnail.background = GradientDrawable().apply {
            setColor(0xFF444444.toInt())
            cornerRadius = appearance.image.cornerRadius.toFloat()
            if (border.isVisible) setStroke(dp(border.width), border.color)
        }
        val indicator = appearance.statusIndicator
        val indicatorStyle = when {
            isLive && !isRead -> indicator.liveUnreadStyle
            isLive -> indicator.liveReadStyle
            !isRead -> indicator.unreadStyle
            else -> null
        }
        statusIndicator.visibility = if (indicator.visible && indicatorStyle != null) VISIBLE else GONE
        indicatorStyle?.let {
            statusIndicator.text = it.text
            statusIndicator.setTextColor(it.textColor)
            statusIndicator.setBackgroundColor(it.backgroundColor)
        }
        val style = if (isRead) appearance.title.readStyle else appearance.title.unreadStyle
        title.visibility = if (appearance.title.isVisible) VISIBLE else GONE
        title.text = itemTitle
        title.maxLines = style.maxLines
        title.setTextColor(style.textColor)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
        style.fontResId?.let { id -> runCatching { ResourcesCompat.getFont(context, id) }.getOrNull()?.let { title.typeface = it } }
        appearance.title.margins.let { m ->
            (title.layoutParams as LayoutParams).setMargins(dp(m.leftDP), dp(m.topDP), dp(m.rightDP), dp(m.bottomDP))
        }
    }
}
