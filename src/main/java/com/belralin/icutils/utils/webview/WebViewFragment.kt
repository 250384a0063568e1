/*
 * Shows a web page whose link is passed in the fragment arguments that newInstance builds. The
 * view is inflated in onCreateView. The page loads on every onStart and is replaced by a blank
 * page on onStop, so coming back to the fragment reloads the link. A progress bar stays visible
 * until the client reports that the page has finished.
 */
package com.belralin.icutils.utils.webview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.belralin.icutils.utils.android.databinding.IcUtilsFragmentWebViewBinding
import com.belralin.icutils.utils.ui.viewBinding

/**
 *  A fragment that shows a webView that can be used to navigate to web links in the app.
 */
class WebViewFragment : Fragment() {
    private var viewBinding: IcUtilsFragmentWebViewBinding by viewBinding(
        IcUtilsFragmentWebViewBinding::bind,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = IcUtilsFragmentWebViewBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment was not created through newInstance or the link argument is
        // missing.
        initWebView(link = requireNotNull(arguments?.getString(ARG_LINK)))
    }

    override fun onStop() {
        super.onStop()
        // Replaces the current page, so the next onStart loads the link afresh.
        viewBinding.webView.loadUrl("about:blank")
    }

    private fun initWebView(link: String) {
        viewBinding.webView.apply {
            this.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The page may finish after the fragment has been detached, and this check
                    // avoids touching its views in that case.
                    if (this@WebViewFragment.isAdded) {
                        hideLoading()
                    }
                }
            }

            this.setBackgroundColor(Color.TRANSPARENT)
            this.settings.javaScriptEnabled = true
            this.loadUrl(link)
        }
    }

    private fun hideLoading() {
        viewBinding.webProgressBar.visibility = View.GONE
    }

    companion object {
        private const val ARG_LINK = "ARG_LINK"

        fun newInstance(
            link: String,
        ): WebViewFragment {
            val fragment = WebViewFragment()

            val args = Bundle()
            args.putString(ARG_LINK, link)

            fragment.arguments = args
            return fragment
        }
    }
}
