/*
 * Gives Hilt-injected fragments a shared base whose navigation-event hook does nothing unless
 * overridden.
 */
package org.fensatro.app.features.base

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.utils.NavigationEvent

@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment() {
    open fun <T: NavigationEvent> handleNavigationEvent(direction: T) {
    }
}
