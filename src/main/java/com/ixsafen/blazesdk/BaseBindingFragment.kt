/*
 * Provides a fragment base that inflates a ViewBinding through the constructor-supplied inflater
 * in onCreateView and clears it in onDestroyView. The binding is therefore non-null only between
 * those two callbacks. onAttach and onCreateView are final, so subclasses cannot override them.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal abstract class BaseBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, so subclasses must null-check it.
     */
    var binding: VB? = null

    /**
     * Shows a toast message indicating no internet connection.
     */
    fun promptNoInternetConnection(message: String = "No internet connection. Please check your connection.") {
        // No toast is shown while the fragment is detached, because context is null then.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    final override fun onAttach(context: Context) {
        tryOrLog { super.onAttach(context) }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View? = null
        tryOrLog {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            binding = bindingInflater(inflater, container, false)
            rootView = binding?.root
        }
        return rootView
    }

    override fun onDestroyView() {
        tryOrLog {
            // The binding is dropped before super so the views are not referenced past the view's
            // lifetime.
            binding = null
            super.onDestroyView()
        }
    }
}
