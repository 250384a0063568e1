/*
 * Configurable toolbar view built on a public binding, so callers can reach its views directly as
 * well as through the setters. A boolean resource decides at construction whether the back button
 * is shown, and when shown it forwards clicks to the host Activity.
 */
package com.cysanix.fs.common.ui.toolbar

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.cysanix.fs.common.ui.R
import com.cysanix.fs.common.ui.databinding.LayoutFanscoreToolbarBinding
import com.cysanix.network2.image.loader.load

class FanScoreToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutFanscoreToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (resources.getBoolean(R.bool.fanscore_common_ui__toolbar_show_back_button)) {
            binding.toolbarBack.visibility = View.VISIBLE
            binding.toolbarBack.setOnClickListener {
                val activity = context as? Activity
                activity?.onBackPressed()
            }
        } else {
            binding.toolbarBack.visibility = View.GONE
        }
    }

    /**
     * LinkMovementMethod makes link spans in the title clickable. Passing false leaves any
     * previously set movement method in place, because nothing resets it.
     */
    fun setTitle(title: CharSequence, movementMethodEnabled: Boolean = true) {
        binding.toolbarTitle.text = title
        if (movementMethodEnabled) {
            binding.toolbarTitle.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The subtitle view is made visible here, even for an empty string, and this class never hides
     * it again.
     */
    fun setSubtitle(subtitle: String) {
        binding.toolbarSubTitle.visibility = View.VISIBLE
        binding.toolbarSubTitle.text = subtitle
    }

    /**
     * The JVM names stop the property's default setter from clashing with setSubtitle(String),
     * which has the same signature.
     */
    var subtitle: String
        @JvmName("subtitleOf") get() = binding.toolbarSubTitle.text.toString()
        @JvmName("subtitleTo") set(value) = setSubtitle(value)

    val settingsButton get() = binding.toolbarSettings

    /**
     * Like the subtitle, the play icon is shown here and is not hidden again by this class.
     */
    fun setPlayIcon(imageSrc: Int) {
        binding.playIcon.setImageResource(imageSrc)
        binding.playIcon.visibility = View.VISIBLE
    }

    /**
     * A null value clears the logo; otherwise logo is a drawable resource id.
     */
    fun setLogo(logo: Int?) {
        if (logo == null) {
            binding.toolbarLogo.setImageDrawable(null)
        } else {
            binding.toolbarLogo.setImageDrawable(ContextCompat.getDrawable(context, logo))
        }
    }

    /**
     * This applies a resource to the background view only, separate from the image view that
     * setBackgroundImage fills.
     */
    fun setBackground(background: Int) {
        binding.toolbarBackground.setBackgroundResource(background)
    }

    fun setOnBackgroundClickedListener(callback: () -> Unit) {
        binding.toolbarBackground.setOnClickListener { callback.invoke() }
    }

    fun setBackgroundImage(url: String) {
        // Delegates fetching the url into the view to the image loader's load extension.
        binding.toolbarBackgroundImage.load(url)
    }
}
