/*
 * Minimal toolbar view with a settable title and a back control that forwards clicks to the
 * hosting Activity's back handling.
 */
package com.cysanix.fs.common.ui.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cysanix.fs.common.ui.databinding.LayoutFanscoreSimpleToolbarBinding

class FanScoreSimpleToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutFanscoreSimpleToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.toolbarBack.setOnClickListener {
            // as? yields null when the context is not an Activity, for example a wrapping context,
            // and the click then does nothing.
            val activity = context as? Activity
            activity?.onBackPressed()
        }
    }

    fun setTitle(title: String) {
        binding.toolbarTitle.text = title
    }

}
