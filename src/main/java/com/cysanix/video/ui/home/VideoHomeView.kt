/*
 * A custom card layout that acts as the View side of the home contract. It inflates its own
 * layout, and start builds a VideoHomePresenter over the given collection, triggers the load and
 * forwards clicks on the whole card to that presenter. Each setter looks up its child view by id
 * on every call, so a field whose id is absent from the layout is silently skipped.
 */
package com.cysanix.video.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.ui.R

open class VideoHomeView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), VideoHomeContract.View {
    /**
     * Assigned only in start, which is also where the click listener is installed, so the
     * presenter exists before any click can reach it.
     */
    lateinit var presenter: VideoHomeContract.Presenter

    init {
        inflate(context, R.layout.vid__video_card_2, this)
    }

    override fun start(collection: VideoCollection) {
        this.presenter = VideoHomePresenter(this, collection)
        this.presenter.loadData()

        // The listener is set on the card itself, so a tap anywhere on it goes to the presenter,
        // which plays the stored video or shows a message.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.onClicked()
            }
        })
    }

    override fun setTitle(title: String) {
        this.findViewById<TextView>(R.id.vid_title_tv)?.text = title
    }

    override fun setDescription(description: String) {
        this.findViewById<TextView>(R.id.vid_description_tv)?.text = description
    }

    override fun setCategory(category: String?) {
        // A null category, which comes from a video with no tags, shows the default category
        // string instead.
        this.findViewById<TextView>(R.id.vid_card_category)?.text = category ?: context.getString(R.string.ic_vid_default_category)
    }

    override fun setDate(date: String) {
        this.findViewById<TextView>(R.id.vid_card_date)?.text = date
    }

    override fun setPremiumOverlay(isPremium: Boolean) {}

    override fun setHeroMedia(link: String) {
        ICNetwork.imageLoader
                .load(link)
                .into(findViewById<ImageView>(R.id.vid_thumb_iv))
    }

    override fun displayMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
