/*
 * Image view that shows the bar banner and hands its work to a presenter from Injection. Attaching
 * to a window starts a load and detaching cancels it. Success loads the URL with Glide and error
 * clears the image, while clicks go through the presenter, which reports the bar type.
 */
package com.cysanix.fs.bar.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.cysanix.fs.bar.core.network.model.BarModel

class FanScoreBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), IFanScoreBarView {
    /**
     * Created in the constructor, so FanScoreBar.init must have run before this view is built.
     */
    private var presenter: IFanScoreBarPresenter = Injection.provideFanScoreBarPresenter(this)

    init {
        this.setOnClickListener {
            presenter.onBarClick()
        }
    }

    override fun onLoadImageSuccess(url: String) {
        Glide.with(this.context)
            .load(url)
            .into(this)
    }

    override fun onLoadImageError() {
        this.setImageDrawable(null)
    }

    override fun setOnBarClickListener(barClickListener: (type: BarModel.Type?) -> Unit) {
        presenter.setBarOnClickListener(barClickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.loadImage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.cleanUp()
    }
}
