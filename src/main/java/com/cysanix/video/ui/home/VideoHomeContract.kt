/*
 * Splits the hero video screen into a view that only displays values and a presenter that loads
 * one video and reports back through onDataLoaded or onDataError.
 */
package com.cysanix.video.ui.home

import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.models.Video

/**
 * The hero video view and its presenter.
 */
interface VideoHomeContract {

    interface View {
        fun start(collection: VideoCollection)
        fun setTitle(title: String)
        fun setDescription(description: String)
        /**
         * setCategory alone takes null; the other text setters need a value.
         */
        fun setCategory(category: String?)
        fun setDate(date: String)
        fun setPremiumOverlay(isPremium: Boolean)
        fun setHeroMedia(link: String)
        fun displayMessage(message: String)
    }

    interface Presenter {
        fun loadData()
        /**
         * The video may be null, so the presenter has to handle a load that found none.
         */
        fun onDataLoaded(video: Video?)
        fun onDataError(exception: Throwable)
        fun onClicked()
    }
}
