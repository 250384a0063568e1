/*
 * Shows one web page in a WebView, taking the address from the fragment's arguments. newInstance
 * puts the URL into the argument bundle. onCreateView inflates the binding. onViewCreated reads
 * the URL back and loads it if present, turns on JavaScript and installs a client that keeps link
 * navigation inside the same view.
 */
package org.fensatro.app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.fensatro.app.databinding.FragmentWebViewBinding
import org.fensatro.app.utils.lifecycleViewBinding

class WebViewFragment : Fragment() {

    companion object {
        private const val URL_ARG = "URL_ARG"

        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = bundleOf(URL_ARG to url)
            return fragment
        }
    }

    private var binding: FragmentWebViewBinding by lifecycleViewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no bundle was set; a bundle without the key gives null, and
        // then no page is loaded.
        val url = requireArguments().getString(URL_ARG)

        binding.webView.also {
            if (url != null) {
                it.loadUrl(url)
            }
            it.settings.javaScriptEnabled = true
            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url != null && view != null) {
                        view.loadUrl(url)
                    }
                    // Returning true tells WebView the load was handled here; false lets it go
                    // ahead with its default handling.
                    return url != null && view != null
                }
            }
        }
    }
}
