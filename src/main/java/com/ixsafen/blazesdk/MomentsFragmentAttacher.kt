/*
 * Attaches a moments fragment to the container view when invoked: it reuses a fragment already
 * registered under the container's tag, or creates one with the container's arguments and commits
 * a replace, then records the fragment on the container and reports success.
 */
package com.ixsafen.blazesdk

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer

internal class MomentsFragmentAttacher(
    private val container: BlazeMomentsPlayerContainer,
    private val fragmentManager: FragmentManager,
    private val callback: ((BlazeResult<Unit>) -> Unit)?,
    private val containerView: FragmentContainerView
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        /// find existing fragment
        val tag = "momentsContainerFragment-${container.containerId}"

        val existing = fragmentManager.findFragmentByTag(tag) as? MomentsFragment

        if (existing == null) {
            val fragment = MomentsFragment().apply {
                arguments =
                    bundleOf("moment_fragment_args" to container.momentsArgs)
            }

            container.momentsFragment = fragment

            // commit is asynchronous, so the fragment may not be attached yet when the callback
            // reports success.
            fragmentManager.beginTransaction()
                .replace(containerView.id, container.momentsFragment!!, tag)
                .commit()
        } else {
            container.momentsFragment = existing
        }

        callback?.invoke(BlazeResult.Success(Unit))
    }
}
