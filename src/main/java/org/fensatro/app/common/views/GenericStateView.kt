/*
 * A reusable state panel with an optional title, caption and action button, each hidden whenever
 * its text is null or empty. Construction first resolves a theme from the android:theme attribute.
 * It then inflates the layout through a themed context and applies the title, caption and
 * buttonText attributes. Texts and the click action can later be replaced together through setup,
 * while assigning action alone rewires only the button.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belralin.icutils.utils.setVisible
import org.fensatro.app.R
import org.fensatro.app.databinding.GenericStateViewBinding

class GenericStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var theme: Int = R.style.AppTheme
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: GenericStateViewBinding
    private var title: String? = null
    private var caption: String? = null
    private var buttonText: String? = null
    /**
     * Every assignment reinstalls the button's click listener with the new value.
     */
    var action: (() -> Unit)? = null
        set(value) {
            field = value
            onActionSet(value)
        }

    init {
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.theme), 0, 0)
            .apply {
                try {
                    // Index 0 is the single requested android:theme attribute; when it is absent,
                    // the constructor's theme (AppTheme by default) stays.
                    theme = getResourceId(0, theme)
                } finally {
                    recycle()
                }
            }

        // Inflation must come after the theme is resolved so that the inflated views take their
        // attributes from that theme.
        val wrapper = ContextThemeWrapper(context, theme)
        binding = GenericStateViewBinding.inflate(LayoutInflater.from(wrapper), this)

        context.obtainStyledAttributes(attrs, R.styleable.GenericStateView, 0, 0).apply {
            try {
                setTitle(getString(R.styleable.GenericStateView_title))
                setCaption(getString(R.styleable.GenericStateView_caption))
                setButtonText(getString(R.styleable.GenericStateView_buttonText))
            } finally {
                recycle()
            }
        }
    }

    private fun setTitle(title: String?) {
        this.title = title
        onTitleSet(title)
    }

    private fun setCaption(caption: String?) {
        this.caption = caption
        onCaptionSet(caption)
    }

    private fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
        onButtonTextSet(buttonText)
    }

    /**
     * Every omitted text is null, which hides that text view; an omitted action keeps the one set
     * through [action].
     */
    fun setup(
        title: String? = null,
        caption: String? = null,
        buttonText: String? = null,
        action: (() -> Unit)? = this.action
    ) {
        // Writes the views directly, leaving the title, caption and buttonText fields unchanged.
        onTitleSet(title)
        onCaptionSet(caption)
        onButtonTextSet(buttonText)
        onActionSet(action)
    }

    private fun onTitleSet(title: String?) {
        binding.titleTextView.run {
            text = title
            // Checks the text the view now holds, so both null and an empty string hide it.
            setVisible(!text.isNullOrEmpty())
        }
    }

    private fun onCaptionSet(caption: String?) {
        binding.captionTextView.run {
            text = caption
            setVisible(!text.isNullOrEmpty())
        }
    }

    private fun onButtonTextSet(buttonText: String?) {
        binding.stateActionButton.run {
            text = buttonText
            setVisible(!text.isNullOrEmpty())
        }
    }

    private fun onActionSet(action: (() -> Unit)?) {
        // A null action still installs a listener, and clicks then do nothing.
        binding.stateActionButton.setOnClickListener { action?.invoke() }
    }
}
