/*
 * Builds the ordered list of home-screen adapter items from a HomeViewModel.ViewState, reading
 * Resources only for section header text. Sections are appended in a fixed order: sponsor PCB,
 * stories, fixtures, headlines, two PCB slots, the my-team block, a third PCB, then articles.
 * Fixtures, headlines and articles are left out when they errored or loaded empty; a resource that
 * is neither successful nor errored is still added.
 */
package org.fensatro.app.features.main.home

import android.content.res.Resources

import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isSuccess

import org.fensatro.app.R

class HomeAdapterMapper(private val resources: Resources) {

    fun mapViewState(viewState: HomeViewModel.ViewState) : List<HomeAdapter.Item> {
        val list = mutableListOf<HomeAdapter.Item>()
        val fixtureTitle = resources.getString(R.string.fixtures_home_header)
        val team = viewState.myTeamData.myTeam?.data
        val headlines = viewState.headlines
        val fixtures = viewState.fixtures
        val articles = viewState.articles
        // A section counts as empty only when it loaded successfully with no items
        val fixturesEmpty = fixtures.isSuccess() && fixtures?.data?.itemList.isNullOrEmpty()
        val headlinesEmpty = headlines.isSuccess() && headlines?.data.isNullOrEmpty()
        val articlesEmpty = articles.isSuccess() && articles?.data.isNullOrEmpty()
        val stories = viewState.blazeWidgetItem
        // PCB entries are looked up by tag in this map; a missing tag yields null, so that slot is
        // simply skipped.
        val pcbList = viewState.pcbList?.data.orEmpty()
        val firstBlazeList = pcbList[HomeViewModel.PCB_SPONSOR_TAG]
        val pcbItem1 = pcbList[HomeViewModel.PCB1_TAG]
        val pcbItem2 = pcbList[HomeViewModel.PCB2_TAG]
        val pcbItem3 = pcbList[HomeViewModel.PCB3_TAG]

        firstBlazeList?.let { list += HomeAdapter.Item.PCB(it) }
        // Comparing with true skips the row when the widget or its visibility flag is null.
        if (stories?.visibility == true) {
            list += HomeAdapter.Item.Stories(R.string.home_moments_title, stories)
        }
        if (!fixturesEmpty && !fixtures.isError()) {
            list += HomeAdapter.Item.Fixtures(fixtureTitle, viewState.fixtures)
        }
        if (!headlinesEmpty && !headlines.isError()) {
            list += HomeAdapter.Item.Headline(viewState.headlines)
        }
        pcbItem1?.let {
            list += HomeAdapter.Item.PCB(pcbItem1)
        }
        pcbItem2?.let {
            list += HomeAdapter.Item.PCB(pcbItem2)
        }
        // The block appears only when team data is present; its articles, rankings and fixtures
        // are passed through unchecked, and these locals shadow the outer ones.
        team?.let {
            val articles = viewState.myTeamData.myTeamArticles
            val ranking = viewState.myTeamData.myTeamRankings
            val fixtures = viewState.myTeamData.myTeamFixtures
            list.add(HomeAdapter.Item.MyTeam(it, articles, ranking, fixtures))
        }

        pcbItem3?.let {
            list += HomeAdapter.Item.PCB(pcbItem3)
        }

        if (!articlesEmpty && !viewState.articles.isError()) {
            val header = resources.getString(R.string.article_home_header)
            list += HomeAdapter.Item.Article("", header, viewState.articles)
        }
        return list
    }
}
