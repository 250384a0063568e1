/*
 * Provides two view binding helpers. One is a delegate that follows each view lifecycle of a
 * fragment and drops the binding when that view is destroyed. The other inflates a binding into a
 * parent without attaching it and wraps it in a view holder.
 */
package org.fensatro.app.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Holds a view binding that is released when the fragment's view lifecycle is destroyed.
fun <T : ViewBinding> Fragment.lifecycleViewBinding(
    onDestroyBinding: (() -> Unit)? = null
): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T>, LifecycleObserver {
        private var binding: T? = null
        private var viewLifecycleOwner: LifecycleOwner? = null

        init {
            // Uses the fragment as the owner so that every new view lifecycle is seen. The
            // previous registration is removed, so the observer sits on only one view lifecycle at
            // a time.
            this@lifecycleViewBinding.viewLifecycleOwnerLiveData.observe(this@lifecycleViewBinding) { newViewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.removeObserver(this)
                newViewLifecycleOwner.lifecycle.addObserver(this)
                viewLifecycleOwner = newViewLifecycleOwner
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Runs before the binding is nulled, so the callback can still read the property.
            onDestroyBinding?.invoke()
            binding = null
        }

        // Throws a NullPointerException if read before any set or after the view's ON_DESTROY.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding!!

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            binding = value
        }
    }

fun <T : ViewBinding, VH : RecyclerView.ViewHolder> ViewGroup.viewHolderFrom(
    creator: (LayoutInflater, ViewGroup, Boolean) -> T,
    viewHolderCreator: (T) -> VH
): VH = creator(LayoutInflater.from(this.context), this, false).let(viewHolderCreator)
