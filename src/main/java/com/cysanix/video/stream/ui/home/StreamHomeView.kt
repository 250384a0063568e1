/*
 * Reads the optaId attribute from the layout, builds a StreamVideoCollection for it and passes it
 * to the base view through start. The collection is cleared when the view leaves the window, and
 * setting onClick forwards the listener to the collection's callback.
 */
package com.cysanix.video.stream.ui.home

import android.content.Context
import android.util.AttributeSet
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.StreamVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.home.VideoHomeView

class StreamHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoHomeView(context, attrs, defStyleAttr) {

    private val collection: StreamVideoCollection

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VideoHomeView,
            0, 0
        )

        val optaId = typedArray.getString(R.styleable.VideoHomeView_optaId)
        typedArray.recycle()

        // requireNotNull throws IllegalArgumentException when the layout omits optaId, so
        // inflation of this view fails.
        collection = StreamVideoCollection(requireNotNull(optaId), 1)
        start(collection)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collection.clear()
    }

    var onClick: ((StreamVideo) -> Unit)? = null
        set(value) {
            field = value
            collection.callback = value
        }

}
