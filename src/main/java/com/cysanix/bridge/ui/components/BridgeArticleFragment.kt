/*
 * Shows one article loaded through the bridge view model. The IDs, language and toolbar mode come
 * from the arguments that newInstance writes, and the same request is sent on start and on each
 * pull-to-refresh. The observer reads the resource stored under the "articles" key. It puts the
 * blocks of the first article into the recycler, and depending on the toolbar mode it also fills a
 * collapsing hero header or a plain toolbar title. The view binding is held only between
 * onCreateView and onDestroyView, and every helper that touches the UI reads it through the
 * non-null accessor.
 */
package com.cysanix.bridge.ui.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.mutableLiveData
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.getContentBlocks
import com.cysanix.bridge.core.domain.models.getHeroBlock
import com.cysanix.bridge.ui.BridgeViewModel
import com.cysanix.bridge.ui.BridgeViewModelFactory
import com.cysanix.bridge.ui.viewState
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeFragmentArticleBinding
import com.cysanix.bridge.ui.recycler.BridgeContentBlockAdapter
import com.cysanix.bridge.ui.renderers.BridgeRenderers
import com.cysanix.bridge.ui.renderers.HeroBridgeRenderer
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.styling.getThemedValueColor
import com.cysanix.tracker.core.deferredScreenTracker
import com.cysanix.tracker.core.models.Screen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

class BridgeArticleFragment : Fragment() {

    private var _binding: BridgeFragmentArticleBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so callbacks
     * must only run while the view exists.
     */
    private val binding
        get() = _binding!!

    private val viewModel: BridgeViewModel by viewModels {
        BridgeViewModelFactory(
            ICBridge.bridgeRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Read once on first use; requireNotNull throws IllegalArgumentException if the argument is
     * absent or is not a ToolbarState, which only happens when the fragment is built without
     * newInstance.
     */
    private val toolbarState: ToolbarState by lazy {
        requireNotNull(arguments?.getSerializable(TOOLBAR_STATE_KEY) as? ToolbarState)
    }

    private val deferredScreenTracker = deferredScreenTracker()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BridgeFragmentArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HIDDEN detaches the whole app bar before anything else is set up, so no toolbar, title
        // or hero is shown.
        if (toolbarState == ToolbarState.HIDDEN) {
            binding.root.removeView(binding.bridgeAppBarLayout)
        }

        // The recycler must get its adapter before observing, because both the observer and
        // showError cast the adapter to BridgeContentBlockAdapter, and LiveData can deliver a
        // stored state as soon as observation starts.
        initRecycler()
        initToolbar()
        observeViewModel()

        binding.bridgeFragmentSwipeRefresh.setOnRefreshListener {
            getArticle()
        }

        getArticle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here to stop it holding the old view tree.
        _binding = null
    }

    private fun initRecycler() {
        with (binding.bridgeFragmentRecycler) {
            // Adds 12dp below each block; the helpers at the end of the file map these argument
            // names onto the library parameters.
            addItemDecoration(
                GenericMarginItemDecorator(
                    itemDecoration = GenericItemDecoration(
                        bottomPadding = 12.dpToPx()
                    )
                )
            )
            layoutManager = LinearLayoutManager(context)
            adapter = BridgeContentBlockAdapter()
        }
    }

    private fun initToolbar() {
        val toolbar = binding.bridgeToolbar

        toolbar.navigationIcon?.setTint(toolbar.context.getThemedValueColor(R.attr.navigationIconColor, -1))
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observeNotNull(viewLifecycleOwner) {
            // If there is no content or no entry under the key, the status is null and the else
            // branch leaves the screen unchanged.
            val bridgeState = it.content?.get(ARTICLES_KEY)?.status
            when (bridgeState) {
                ResourceStatus.LOADING -> {
                    binding.bridgeFragmentSwipeRefresh.isRefreshing = true
                }
                ResourceStatus.SUCCESS -> {
                    // A successful load with null or empty data is shown as the same error block
                    // as a failed load.
                    if (it.content?.get(ARTICLES_KEY)?.data.isNullOrEmpty()) {
                        showError()
                    } else {
                        binding.bridgeFragmentSwipeRefresh.isRefreshing = false

                        // Only the first article in the list is displayed, even if the resource
                        // holds more than one.
                        val article = it.content?.get(ARTICLES_KEY)?.data?.first()
                        val blocks = article?.blocks.orEmpty()

                        updateScreenTrackingContent(article)

                        // In HERO mode with no hero block, the hero container stays empty; HIDDEN
                        // needs no work here.
                        when (toolbarState) {
                            ToolbarState.HERO -> {
                                blocks.getHeroBlock()?.let { heroBlock ->
                                    // Hero View
                                    setHero(heroBlock)
                                }
                            }
                            ToolbarState.STANDARD -> {
                                binding.bridgeToolbarTitle.setVisible(true)
                                // The title is null, so the text is empty, when the blocks contain
                                // no hero block.
                                binding.bridgeToolbarTitle.text = blocks.getHeroBlock()?.title
                            }
                            else -> Unit
                        }

                        with(binding.bridgeFragmentRecycler.adapter as BridgeContentBlockAdapter) {
                            submitList(blocks.getContentBlocks())
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    showError()
                }
                else -> Unit
            }
        }
    }

    private fun updateScreenTrackingContent(article: Article?) {
        if (article == null) return

        val articleId = article.articleId
        val title = article.title ?: getString(R.string.bridge_tracking_article_fallback_title)
        // The path is built from the same title-or-fallback value as the title, so both fields of
        // Screen are equal.
        val path = article.title ?: getString(R.string.bridge_tracking_article_fallback_title)

        deferredScreenTracker.updateScreen(
            Screen(path, articleId, title)
        )
    }

    private fun showError() {
        binding.bridgeFragmentSwipeRefresh.isRefreshing = false
        with(binding.bridgeFragmentRecycler.adapter as BridgeContentBlockAdapter) {
            submitList(listOf(ContentBlock.ErrorBlock()))
        }
    }

    private fun setHero(block: ContentBlock) {
        // The tag holds the last block rendered, and != compares with equals, so a refresh that
        // returns an equal hero block does not add a second view or offset listener.
        if (binding.bridgeFragmentHero.tag != block) {
            binding.bridgeFragmentHero.tag = block

            (BridgeRenderers.getRenderer(block) as? HeroBridgeRenderer)?.apply {
                val offset = mutableLiveData(0f)

                // Converts the app bar position into a collapse fraction: 0 when expanded and 1
                // when fully collapsed; for example, an offset of -150 with a scroll range of 300
                // gives 0.5.
                binding.bridgeAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                    offset.value = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                }

                val view = getContentView(
                    binding.bridgeFragmentHero,
                    viewLifecycleOwner,
                    offset,
                    binding.bridgeToolbarTitle
                )

                binding.bridgeFragmentHero.addView(view)
            }
        }
    }

    private fun getArticle() {
        // A missing ID becomes an empty string, while a missing language stays null and is passed
        // on as null.
        val articleID = requireArguments().getString(ARTICLE_ID, "")
        val clientID = requireArguments().getString(CLIENT_ID, "")
        val language = requireArguments().getString(LANGUAGE)
        viewModel.getArticle(ARTICLES_KEY, clientID, articleID, language, false)
    }

    companion object {
        private const val ARTICLES_KEY = "articles"
        private const val TOOLBAR_STATE_KEY = "TOOLBAR_STATE_KEY"

        private const val ARTICLE_ID = "articleId"
        private const val CLIENT_ID = "clientId"
        private const val LANGUAGE = "language"

        /**
         * Builds the only argument bundle this fragment reads; toolbarState is stored as
         * Serializable, which enums are by default.
         */
        internal fun newInstance(
            articleId: String,
            clientId: String,
            language: String?,
            toolbarState: ToolbarState
        ) = BridgeArticleFragment().apply {
            arguments = Bundle().apply {
                putString(ARTICLE_ID, articleId)
                putString(CLIENT_ID, clientId)
                putString(LANGUAGE, language)
                putSerializable(TOOLBAR_STATE_KEY, toolbarState)
            }
        }
    }

    enum class ToolbarState {
        HERO,
        STANDARD,
        HIDDEN
    }
}

// The decorations above under the argument names they use.
private fun GenericMarginItemDecorator(itemDecoration: GenericItemDecoration) =
    GenericMarginItemDecorator(defaultItemDecoration = itemDecoration)

/**
 * Only the bottom spacing is given; the other sides keep the library constructor's defaults.
 */
private fun GenericItemDecoration(bottomPadding: Int) = GenericItemDecoration(bottom = bottomPadding)
