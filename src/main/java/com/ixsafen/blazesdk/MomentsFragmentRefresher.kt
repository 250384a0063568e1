/*
 * On each connectivity callback, the activity's first fragment, when a base moment fragment,
 * refreshes its network state.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.ui.MomentsActivity

internal class MomentsFragmentRefresher (private val activity: MomentsActivity) : (Boolean) -> Unit {

    override fun invoke(hasConnection: Boolean) {
        (activity.supportFragmentManager.fragments.firstOrNull() as? BaseMomentFragment<*>)
            ?.updateNetworkState()
    }
}
