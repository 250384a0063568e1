/*
 * View contract: show a banner URL, clear it on error, take a click listener.
 */
package com.cysanix.fs.bar.ui.view

import com.cysanix.fs.bar.core.network.model.BarModel

interface IFanScoreBarView {
    fun onLoadImageSuccess(url: String)
    fun onLoadImageError()
    fun setOnBarClickListener(barClickListener: (type: BarModel.Type?) -> Unit)
}
