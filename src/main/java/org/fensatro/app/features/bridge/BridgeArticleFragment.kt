package org.fensatro.app.features.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.ui.theme.URCTheme

@AndroidEntryPoint
class BridgeArticleFragment : Hilt_BridgeArticleFragment() {

    private val viewModel: BridgeArticleViewModel by viewModels()

    /**
     * Throws if the fragment has no arguments or no article id, so create it through newInstance.
     */
    private val articleId : String by lazy {
        requireNotNull(requireArguments().getString(ARTICLE_ID_KEY))
    }

    private val showHero : Boolean by lazy {
        // A missing key reads as false.
        requireArguments().getBoolean(SHOW_HERO_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called in onCreate rather than onCreateView, so rebuilding the view after a
        // back-stack return does not load the article again.
        viewModel.loadArticle(articleId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                URCTheme{
                    URCBridgeTheme {
                        BridgeArticleScreen(
                            viewModel = viewModel,
                            showHero = showHero,
                            articleId = articleId,
                            onPullToRefresh = { viewModel.loadArticle(articleId, true) }
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ARTICLE_ID_KEY = "ARTICLE_ID_KEY"
        private const val SHOW_HERO_KEY = "SHOW_HERO_KEY"

        /**
         * The lazy properties read these argument keys.
         */
        fun newInstance(articleId: String, showHero: Boolean) : BridgeArticleFragment {
            val args = bundleOf(
                ARTICLE_ID_KEY to articleId,
                SHOW_HERO_KEY to showHero
            )
            val articleFragment = BridgeArticleFragment()
            articleFragment.arguments = args
            return articleFragment
        }
    }
}
