/*
 * Shows the home screen as one vertical list of mixed sections: fixtures, headlines, article
 * carousels, a team block, content blocks and story rows. Each row is a subclass of the sealed
 * Item type that carries its own stable id and view type. getItemViewType reads that view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder back by the
 * item's subclass. List diffs run on one background thread. Two shared view pools let the nested
 * horizontal lists reuse child views across rows. Every click and reload action comes from the
 * Config passed in at construction.
 */
package org.fensatro.app.features.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.network2.core.resource.transformData
import com.cysanix.video.blaze.items.BlazeWidgetItem
import com.cysanix.video.blaze.ui.BlazeStoriesRowLayout
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.carouselDecoration
import org.fensatro.app.common.viewholders.HeadlineViewHolder
import org.fensatro.app.common.viewholders.MyTeamHomeViewHolder
import org.fensatro.app.common.views.ArticleCarouselViewHolder
import org.fensatro.app.common.views.MatchAction
import org.fensatro.app.databinding.ItemHomeFixturesBinding
import org.fensatro.app.databinding.ItemHomeStoriesBinding
import org.fensatro.app.features.bridge.PCBViewHolder
import org.fensatro.app.features.main.match.compact.CompactMatchAdapter
import org.fensatro.app.features.main.match.compact.CompactMatchAdapterMapper
import org.fensatro.app.features.main.media.headline.HeadlineView
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.ui.items.VideoCarouselItem
import org.fensatro.app.ui.theme.URCTheme
import org.fensatro.app.ui.theme.getURCBlazeStoryTheme

class HomeAdapter(private val config: Config) : ListAdapter<HomeAdapter.Item, RecyclerView.ViewHolder>(diffConfig) {

    /**
     * mediaViewPool is shared by article carousels and the team block, and fixtureViewPool by the
     * fixtures row and the team block, so child views scrolled out in one nested list can be
     * reused by another.
     */
    private val mediaViewPool = RecyclerView.RecycledViewPool()
    private val fixtureViewPool = RecyclerView.RecycledViewPool()

    /**
     * Maps each view type constant to its holder. Any other value, such as 2, throws, so every
     * Item subclass must report one of the six constants below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        FIXTURES_VIEW_TYPE -> FixturesViewHolder.create(
            parent,
            config.onMatchClicked,
            config.onMatchActionClicked,
            config.onFixtureHeaderListener,
            viewType,
            fixtureViewPool
        )
        HEADLINES_VIEW_TYPE -> HeadlineViewHolder.create(parent, config.onMediaClicked, viewType)
        NEWS_VIEW_TYPE -> ArticleCarouselViewHolder.create(
            parent,
            viewType,
            config.onArticleHeaderClicked,
            config.onMediaClicked,
            mediaViewPool
        )
        MY_TEAM_VIEW_TYPE -> MyTeamHomeViewHolder.newInstance(
            parent,
            viewType,
            config.myTeamConfig,
            mediaViewPool,
            fixtureViewPool
        )
        PCB_VIEW_TYPE -> {
            PCBViewHolder.create(parent)
        }
        STORIES_VIEW_TYPE -> StoriesViewHolder.create(parent)
        else -> throw Exception("Unknown view type: $viewType")

    }

    /**
     * The casts are sound only because getItemViewType returned this same item's viewType, so the
     * holder was built for that subclass. The when is exhaustive over the sealed Item, so a new
     * subclass will not compile until it gets a branch here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is Item.Fixtures -> (holder as FixturesViewHolder).bind(
                item.headerTitle,
                item.fixtures,
                config.reloadFixtures
            )
            is Item.Headline -> (holder as HeadlineViewHolder).bind(item.itemList)
            is Item.Article -> (holder as ArticleCarouselViewHolder).bind(
                item.headerId,
                item.headerTitle,
                item.itemList,
                config.reloadArticles
            )
            is Item.PCB -> {
                (holder as PCBViewHolder).bind(item.campaignBlock)
            }
            is Item.MyTeam -> (holder as MyTeamHomeViewHolder).bind(
                item.teamItem,
                item.articleList,
                item.rankingList,
                item.fixtureList
            )
            is Item.Stories -> {
                (holder as StoriesViewHolder).bind(item)
            }
        }
    }

    /**
     * A recycled holder may be rebound to other data. Its nested list is scrolled back to the
     * first position, but only when the item view itself is a RecyclerView with a
     * LinearLayoutManager. HeadlineView rows have their scroll reset as well.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? RecyclerView)?.layoutManager?.let {
            (it as? LinearLayoutManager)?.scrollToPosition(0)
        }
        (holder.itemView as? HeadlineView)?.resetScroll()
        super.onViewRecycled(holder)
    }

    /**
     * The view type lives on the item, so the create and bind branches stay in step without a
     * position-to-type table.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * Callbacks handed to the holders when they are created or bound; the adapter itself holds no
     * click logic.
     */
    data class Config(
        val onMatchClicked: ((MatchItem) -> Unit),
        val onMatchActionClicked: (MatchItem, MatchAction) -> Unit,
        val onFixtureHeaderListener: () -> Unit,
        val onArticleHeaderClicked: ((String) -> Unit),
        val onMediaClicked: ((MediaItem) -> Unit),
        val myTeamConfig: MyTeamHomeViewHolder.Config,
        val reloadVideos: ((VideoCarouselItem) -> Unit),
        val reloadArticles: ((String) -> Unit),
        val reloadFixtures: (() -> Unit),
    )

    companion object {
        /**
         * Rows match by id. Contents are compared by data class hashCode, which covers every
         * primary-constructor property, so a new Resource state or a changed list in a row
         * normally triggers a rebind of that row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * Diffs for each submitList run off the main thread on a single thread, so successive
         * submissions are computed one at a time.
         */
        private val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()

        const val FIXTURES_VIEW_TYPE: Int = 0
        const val HEADLINES_VIEW_TYPE: Int = 1
        const val NEWS_VIEW_TYPE: Int = 3
        const val MY_TEAM_VIEW_TYPE: Int = 4
        const val PCB_VIEW_TYPE: Int = 5
        const val STORIES_VIEW_TYPE: Int = 6
    }

    /**
     * id drives areItemsTheSame and viewType drives getItemViewType. Fixtures, Headline, Article
     * and MyTeam use fixed ids, so two Article rows in one list compare as the same item. PCB and
     * Stories take their id from the content block or the widget, so several can sit side by side.
     */
    sealed class Item(val id: String, val viewType: Int) {
        data class Fixtures(
            val headerTitle: String?,
            val fixtures: Resource<HomeViewModel.HomeFixtures>?
        ) : Item("FIXTURES_VIEW_TYPE", FIXTURES_VIEW_TYPE)

        data class Headline(
            val itemList: Resource<List<MediaItem.ArticleItem>>?
        ) : Item("HEADLINES_VIEW_TYPE", HEADLINES_VIEW_TYPE)

        data class Article(
            val headerId: String,
            val headerTitle: String,
            val itemList: Resource<List<MediaItem.ArticleItem>>?
        ) : Item("NEWS_VIEW_TYPE", NEWS_VIEW_TYPE)

        data class MyTeam(
            val teamItem: TeamItem,
            val articleList: Resource<List<MediaItem.ArticleItem>>?,
            val rankingList: Resource<List<RankingItem>>?,
            val fixtureList: Resource<List<MatchItem>>?
        ) : Item("MY_TEAM_VIEW_TYPE", MY_TEAM_VIEW_TYPE)

        data class PCB(val campaignBlock: ContentBlock) : Item(
            campaignBlock.id,
            PCB_VIEW_TYPE
        )

        data class Stories(
            val headerTitle: Int,
            val blazeWidgetItem: BlazeWidgetItem
        ) : Item(
            blazeWidgetItem.widgetId,
            STORIES_VIEW_TYPE
        )
    }

    /**
     * Shows an optional favourite match card with its actions, a loading image, a header button, a
     * horizontal list of compact matches and an error view with a retry action.
     */
    class FixturesViewHolder private constructor(
        private val binding: ItemHomeFixturesBinding,
        private val onMatchClicked: (MatchItem) -> Unit,
        private val onMatchActionClicked: (MatchItem, MatchAction) -> Unit,
        private val onHeaderClicked: () -> Unit,
        viewType: Int,
        viewPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The view type is stored as a tag on the item view. The nested adapter, decoration and
         * pool are set once per holder, not on each bind, so rebinding only submits a new list.
         */
        init {
            itemView.setTag(R.id.viewTypeTag, viewType)
            binding.recyclerView.adapter =
                CompactMatchAdapter(onMatchClicked)
            binding.recyclerView.addItemDecoration(carouselDecoration)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.setRecycledViewPool(viewPool)
        }

        fun bind(
            headerTitle: String?,
            fixtures: Resource<HomeViewModel.HomeFixtures>?,
            reloadAction: () -> Unit
        ) {
            // Null when fixtures is null, carries no data, or has no favourite match. The card,
            // the actions and the loading image all key off this value.
            val favouriteMatch = fixtures?.data?.favouriteMatch

            binding.matchCard.run {
                isVisible = favouriteMatch != null
                if (favouriteMatch != null) {
                    setMatchListener(onMatchClicked)
                    update(favouriteMatch)
                }
            }

            binding.matchActionsView.run {
                isVisible = favouriteMatch != null
                if (favouriteMatch != null) {
                    setMatchActionListener(onMatchActionClicked)
                    update(favouriteMatch)
                }
            }

            // The loading image shows only while loading and only when no favourite match is
            // already on screen; cached data stays visible during a reload.
            binding.loadingImageView.isVisible = isLoading(fixtures) && favouriteMatch == null

            // The spacer follows whichever of the loading image or the match card is showing. When
            // neither is visible it is removed from layout with GONE.
            if (binding.loadingImageView.isVisible || binding.matchCard.isVisible) {
                binding.matchSpace.visibility = View.VISIBLE
            } else {
                binding.matchSpace.visibility = View.GONE
            }

            binding.headerButton.run {
                setOnClickListener { onHeaderClicked() }
                // INVISIBLE rather than GONE keeps the header's space in the layout when the title
                // is null or empty.
                isInvisible = headerTitle.isNullOrEmpty()
                text = headerTitle
            }

            // transformData maps the resource's data to its itemList. When fixtures is null, null
            // goes to the mapper. The error check below treats the returned list as possibly
            // empty.
            val mappedList = CompactMatchAdapterMapper.mapMatchItemList(
                fixtures?.transformData { data -> data?.itemList }
            )

            (binding.recyclerView.adapter as CompactMatchAdapter).submitList(mappedList)

            // The error state is only shown when loading failed and there is nothing to display
            binding.genericStateView.run {
                isVisible = isError(fixtures) && mappedList.isEmpty()
                if (isVisible) {
                    // setup runs only when the error view is shown, wiring the string resources
                    // and reloadAction as the retry action.
                    setup(
                        resources.getString(R.string.compact_match_carousel_error_title),
                        resources.getString(R.string.compact_match_carousel_error_caption),
                        resources.getString(R.string.compact_match_carousel_error_button),
                        reloadAction
                    )
                }
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
             */
            fun create(
                parent: ViewGroup,
                onMatchClicked: (MatchItem) -> Unit,
                onMatchActionClicked: (MatchItem, MatchAction) -> Unit,
                onHeaderClicked: () -> Unit,
                viewType: Int,
                viewPool: RecyclerView.RecycledViewPool
            ) = FixturesViewHolder(
                ItemHomeFixturesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onMatchClicked,
                onMatchActionClicked,
                onHeaderClicked,
                viewType,
                viewPool
            )
        }
    }

    /**
     * Hosts a Compose row of stories inside a classic view holder.
     */
    class StoriesViewHolder(
        private val binding: ItemHomeStoriesBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item.Stories) {
            // Each bind calls setContent again, replacing the previous composition with one for
            // the new item. The story row is laid out with full width, a 16 dp top padding, 120 dp
            // tall items and 16 dp spacing.
            binding.composeView.setContent {
                URCTheme {
                    BlazeStoriesRowLayout(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        item.blazeWidgetItem,
                        Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        getURCBlazeStoryTheme(binding.root.context),
                        Arrangement.spacedBy(16.dp)
                    ) {
                        // Header text for the row, resolved from the item's string resource id:
                        // one line, ellipsized when too long.
                        Text(
                            text = stringResource(id = item.headerTitle),
                            color = URCTheme.colors.textPrimary,
                            style = URCTheme.typography.title2,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }

        companion object {
            fun create(
                parent: ViewGroup
            ) = StoriesViewHolder(
                ItemHomeStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ).apply {
                // The composition is disposed only when the view tree's lifecycle is destroyed,
                // not when the row detaches. A row scrolled off screen and back keeps its
                // composition.
                binding.root.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
        }
    }
}
