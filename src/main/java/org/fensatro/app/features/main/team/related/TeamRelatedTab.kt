/*
 * Each tab kind carries its title resource and the data its page needs.
 */
package org.fensatro.app.features.main.team.related

import androidx.annotation.StringRes
import org.fensatro.app.R

sealed class TeamRelatedTab(@StringRes val title: Int) {
	data class News(val optaId: String) : TeamRelatedTab(R.string.team_tab_related_news)
}
