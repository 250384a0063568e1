/*
 * Presenter contract for loading the banner, cancelling loads and reporting clicked bar types.
 */
package com.cysanix.fs.bar.ui.view

import com.cysanix.fs.bar.core.network.model.BarModel

interface IFanScoreBarPresenter {
    fun loadImage()
    fun cleanUp()
    fun onBarClick()
    fun setBarOnClickListener(listener: (type:BarModel.Type?) -> Unit)
}
