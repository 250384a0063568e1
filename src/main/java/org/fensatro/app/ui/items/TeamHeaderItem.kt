/*
 * Display data for a team header, with recent form, an optional logo and two colour resources.
 */
package org.fensatro.app.ui.items

import androidx.annotation.ColorRes

data class TeamHeaderItem(
    val name: String,
    val position: String,
    val form: List<TeamFormItem>,
    val logoUrl: String?,
    @ColorRes val teamCard: Int,
    @ColorRes val teamColor: Int
)
