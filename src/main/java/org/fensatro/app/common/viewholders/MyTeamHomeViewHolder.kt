/*
 * Builds one home-feed row for a team, with a header, background and icon above three horizontal
 * lists for articles, rankings and fixtures. The init block wires each list's adapter, decoration
 * and header click once per holder, so bind only has to push new data and can run again on every
 * rebind. Each list's data is mapped first, and its group is shown only when the mapped list is
 * non-empty. The article and fixture lists use view pools passed in from outside, so item views
 * can be reused across holders, while Config carries every click callback.
 */
package org.fensatro.app.common.viewholders

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import org.fensatro.app.R
import org.fensatro.app.common.GenericMarginItemDecorator
import org.fensatro.app.common.carouselDecoration
import org.fensatro.app.databinding.MyTeamHomeBinding
import org.fensatro.app.features.main.match.compact.CompactMatchAdapter
import org.fensatro.app.features.main.match.compact.CompactMatchAdapterMapper
import org.fensatro.app.features.main.media.MediaAdapter
import org.fensatro.app.features.main.media.MediaAdapterMapper
import org.fensatro.app.features.main.ranking.RankingAdapter
import org.fensatro.app.features.main.ranking.RankingAdapterMapper
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.viewHolderFrom

class MyTeamHomeViewHolder private constructor(
    private val binding: MyTeamHomeBinding,
    viewType: Int,
    config: Config,
    articleViewPool: RecycledViewPool,
    fixtureViewPool: RecycledViewPool
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Keeps the view type on the root view under this tag key, so it can be read back from the
        // view alone.
        binding.root.setTag(R.id.viewTypeTag, viewType)

        binding.articleHeaderButton.setOnClickListener { config.onArticleHeaderClicked() }
        binding.articleRecyclerView.apply {
            adapter = MediaAdapter(config.onMediaClicked)
            addItemDecoration(carouselDecoration)
            // Tells RecyclerView that adapter changes never alter its own size, so updates skip
            // relayout of the list itself.
            setHasFixedSize(true)
            // A pool shared by the caller lets article item views created for one team row be
            // reused by another.
            setRecycledViewPool(articleViewPool)
        }

        binding.rankingHeaderButton.setOnClickListener { config.onRankingHeaderClicked() }
        binding.rankingRecyclerView.apply {
            adapter = RankingAdapter()
            // The ranking list gets neither a shared pool nor fixed size, and its decorator is the
            // single lazy instance held by the companion.
            addItemDecoration(rankingDecorator)
        }

        binding.fixtureHeaderButton.setOnClickListener { config.onFixtureHeaderClicked() }
        binding.fixtureRecyclerView.apply {
            adapter = CompactMatchAdapter(onFixtureClicked = config.onFixtureClicked)
            addItemDecoration(carouselDecoration)
            setHasFixedSize(true)
            setRecycledViewPool(fixtureViewPool)
        }
    }

    fun bind(
        teamItem: TeamItem,
        articleList: Resource<List<MediaItem.ArticleItem>>?,
        rankingList: Resource<List<RankingItem>>?,
        fixtureList: Resource<List<MatchItem>>?
    ) {
        binding.apply {
            teamName.text = teamItem.name
            // An id that Team.fromId cannot resolve falls back to the plain primary colour.
            teamBackground.setImageResource(
                Team.fromId(teamItem.id)?.teamSectionResId ?: R.color.colorPrimary
            )
            teamIcon.apply {
                setCircleBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        teamItem.colorRes
                    )
                )
                // The team colour stands in as the placeholder until altImage loads.
                load(teamItem.altImage, placeholderImage = ImageModel.Local.Resource(teamItem.colorRes))
            }

            // Mapping runs on every bind; if the mapper returns an empty list, the whole article
            // group is hidden and the adapter still receives the empty list.
            val mappedArticleList = MediaAdapterMapper.mapArticleItemList(articleList)
            articleGroup.isVisible = mappedArticleList.isNotEmpty()
            (articleRecyclerView.adapter as MediaAdapter).submitList(mappedArticleList)

            // Rankings are mapped together with the team id, so the team id is the only input
            // besides the ranking list.
            val mappedRankingList = RankingAdapterMapper.mapTeamRankings(rankingList, teamItem.id)
            rankingGroup.isVisible = mappedRankingList.isNotEmpty()
            (rankingRecyclerView.adapter as RankingAdapter).submitList(mappedRankingList)

            val mappedFixtureList = CompactMatchAdapterMapper.mapMatchItemList(fixtureList)
            fixtureGroup.isVisible = mappedFixtureList.isNotEmpty()
            (fixtureRecyclerView.adapter as CompactMatchAdapter).submitList(mappedFixtureList)
        }
    }

    /**
     * Header callbacks take no argument, while item callbacks receive the clicked item.
     */
    data class Config(
        val onArticleHeaderClicked: () -> Unit,
        val onMediaClicked: (MediaItem) -> Unit,
        val onRankingHeaderClicked: () -> Unit,
        val onFixtureHeaderClicked: () -> Unit,
        val onFixtureClicked: (MatchItem) -> Unit
    ) {
        /**
         * The arguments are passed by position, so onTeamClick becomes onArticleHeaderClicked,
         * onScoreClicked becomes onRankingHeaderClicked, onNoGamesButtonClick becomes
         * onFixtureHeaderClicked and onMatchClick becomes onFixtureClicked.
         */
        companion object {
            // The form HomeFragment builds, with each click under the name of what it opens.
            operator fun invoke(
                onTeamClick: () -> Unit, onMediaClicked: (MediaItem) -> Unit, onScoreClicked: () -> Unit,
                onNoGamesButtonClick: () -> Unit, onMatchClick: (MatchItem) -> Unit
            ) = Config(onTeamClick, onMediaClicked, onScoreClicked, onNoGamesButtonClick, onMatchClick)
        }
    }

    companion object {
        /**
         * Because the constructor is private, this is the way to create a holder: it hands the
         * binding inflater and a factory lambda to viewHolderFrom.
         */
        fun newInstance(
            parent: ViewGroup,
            viewType: Int,
            config: Config,
            articleViewPool: RecycledViewPool,
            fixtureViewPool: RecycledViewPool
        ) = parent.viewHolderFrom(
            MyTeamHomeBinding::inflate,
            { MyTeamHomeViewHolder(it, viewType, config, articleViewPool, fixtureViewPool) }
        )

        /**
         * The decorator is created on first use and then shared by every holder, adding 2 dp above
         * and below each ranking row.
         */
        private val rankingDecorator by lazy {
            GenericMarginItemDecorator(
                itemDecoration = GenericItemDecoration(topMargin = dpToPx(2), bottomMargin = dpToPx(2))
            )
        }
    }
}

// The adapter form bindings build, with the click under onFixtureClicked.
private fun CompactMatchAdapter(onFixtureClicked: (MatchItem) -> Unit) = CompactMatchAdapter(onMatchClicked = onFixtureClicked)

// The load form bind calls, with the placeholder as placeholderImage.
private fun android.widget.ImageView.load(url: String?, placeholderImage: ImageModel.Local) = load(url, placeholder = placeholderImage)

// The decorator forms the ranking list builds: one decoration for every row, with its margins.
private fun GenericMarginItemDecorator(itemDecoration: GenericItemDecoration) = GenericMarginItemDecorator(defaultItemDecoration = itemDecoration)
private fun GenericItemDecoration(topMargin: Int, bottomMargin: Int) = GenericItemDecoration(top = topMargin, bottom = bottomMargin)
