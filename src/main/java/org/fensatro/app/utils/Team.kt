/*
 * Defines the fixed set of teams. Each team has two string identifiers from separate numbering
 * schemes, a color and three drawable resources. The companion looks a team up by either
 * identifier, scanning entries in declaration order. It returns null when nothing matches, so
 * callers must handle an unknown id.
 */
package org.fensatro.app.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.fensatro.app.R

/**
 * Both identifiers are compared as exact strings, so each entry's value must be unique within its
 * scheme. Across the sixteen entries here, no teamId or optaId repeats. If one did, the earlier
 * entry would always win. Every resource field must reference an existing color or drawable in R.
 */
enum class Team(
    val teamId: String, val optaId: String,
    @ColorRes val teamColorRes: Int,
    @DrawableRes val teamCardResId: Int,
    @DrawableRes val teamHeaderResId: Int,
    @DrawableRes val teamSectionResId: Int
) {
    /**
     * Declaration order sets each entry's ordinal and the order that values() returns, which is
     * also the order both lookups scan. Reordering entries therefore changes ordinals.
     */
    BENETTON(
        teamId = "2019",
        optaId = "1850",
        teamColorRes = R.color.benetton_1,
        teamCardResId = R.drawable.img_team_card_benetton,
        teamHeaderResId = R.drawable.img_header_benetton,
        teamSectionResId = R.drawable.img_team_section_benetton
    ),
    CARDIFF(
        teamId = "4471",
        optaId = "2200",
        teamColorRes = R.color.cardiff_blues_1,
        teamCardResId = R.drawable.img_team_card_cardiff,
        teamHeaderResId = R.drawable.img_header_cardiff,
        teamSectionResId = R.drawable.img_team_section_cardiff
    ),
    CONNACHT(
        teamId = "5483",
        optaId = "3400",
        teamColorRes = R.color.connacht_1,
        teamCardResId = R.drawable.img_team_card_connacht,
        teamHeaderResId = R.drawable.img_header_connacht,
        teamSectionResId = R.drawable.img_team_section_connacht
    ),
    DRAGONS(
        teamId = "3533",
        optaId = "3100",
        teamColorRes = R.color.dragons_2,
        teamCardResId = R.drawable.img_team_card_dragons,
        teamHeaderResId = R.drawable.img_header_dragons,
        teamSectionResId = R.drawable.img_team_section_dragons
    ),
    EDINBURGH(
        teamId = "1641",
        optaId = "1950",
        teamColorRes = R.color.edinburgh_1,
        teamCardResId = R.drawable.img_team_card_edinburgh,
        teamHeaderResId = R.drawable.img_header_edinburgh,
        teamSectionResId = R.drawable.img_team_section_edinburgh
    ),
    WARRIORS(
        teamId = "3098",
        optaId = "1750",
        teamColorRes = R.color.glasgow_warriors_1,
        teamCardResId = R.drawable.img_team_card_glasgow,
        teamHeaderResId = R.drawable.img_header_glasgow,
        teamSectionResId = R.drawable.img_team_section_glasgow
    ),
    LEINSTER(
        teamId = "5356",
        optaId = "2300",
        teamColorRes = R.color.leinster_1,
        teamCardResId = R.drawable.img_team_card_leinster,
        teamHeaderResId = R.drawable.img_header_leinster,
        teamSectionResId = R.drawable.img_team_section_leinster
    ),
    MUNSTER(
        teamId = "4377",
        optaId = "2150",
        teamColorRes = R.color.munster_1,
        teamCardResId = R.drawable.img_team_card_munster,
        teamHeaderResId = R.drawable.img_header_munster,
        teamSectionResId = R.drawable.img_team_section_munster
    ),
    OSPREYS(
        teamId = "5057",
        optaId = "3250",
        teamColorRes = R.color.ospreys_1,
        teamCardResId = R.drawable.img_team_card_ospreys,
        teamHeaderResId = R.drawable.img_header_ospreys,
        teamSectionResId = R.drawable.img_team_section_ospreys
    ),
    SCARLETS(
        teamId = "3514",
        optaId = "1700",
        teamColorRes = R.color.scarlets_1,
        teamCardResId = R.drawable.img_team_card_scarlets,
        teamHeaderResId = R.drawable.img_header_scarlets,
        teamSectionResId = R.drawable.img_team_section_scarlets
    ),
    ULSTER(
        teamId = "2129",
        optaId = "2450",
        teamColorRes = R.color.ulster_1,
        teamCardResId = R.drawable.img_team_card_ulster,
        teamHeaderResId = R.drawable.img_header_ulster,
        teamSectionResId = R.drawable.img_team_section_ulster
    ),
    ZEBRE(
        teamId = "4474",
        optaId = "10650",
        teamColorRes = R.color.zebre_1,
        teamCardResId = R.drawable.img_team_card_zebre,
        teamHeaderResId = R.drawable.img_header_zebre,
        teamSectionResId = R.drawable.img_team_section_zebre
    ),
    /**
     * optaId values here vary in length, from five digits to two. Matching is plain string
     * equality with no numeric parsing, so "0098" would not find the entry whose optaId is "98".
     */
    SHARKS(
        teamId = "1527",
        optaId = "98",
        teamColorRes = R.color.cell_sharks_1,
        teamCardResId = R.drawable.img_team_card_sharks,
        teamHeaderResId = R.drawable.img_header_sharks,
        teamSectionResId = R.drawable.img_team_section_sharks
    ),
    STORMERS(
        teamId = "3994",
        optaId = "99",
        teamColorRes = R.color.dhl_stormers_1,
        teamCardResId = R.drawable.img_team_card_stormers,
        teamHeaderResId = R.drawable.img_header_stormers,
        teamSectionResId = R.drawable.img_team_section_stormers
    ),
    BULLS(
        teamId = "5586",
        optaId = "97",
        teamColorRes = R.color.vodacom_bulls_1,
        teamCardResId = R.drawable.img_team_card_bulls,
        teamHeaderResId = R.drawable.img_header_bulls,
        teamSectionResId = R.drawable.img_team_section_bulls
    ),
    LIONS(
        teamId = "5092",
        optaId = "63",
        teamColorRes = R.color.emirates_lions_1,
        teamCardResId = R.drawable.img_team_card_lions,
        teamHeaderResId = R.drawable.img_header_lions,
        teamSectionResId = R.drawable.img_team_section_lions
    );

    companion object {
        /**
         * Matches only teamId: fromId("2019") returns BENETTON, while fromId("1850") returns null
         * because "1850" appears only as an optaId.
         */
        fun fromId(ellipseId: String) = values().firstOrNull { it.teamId == ellipseId }

        /**
         * Mirrors fromId for the other scheme: fromOptaId("98") gives SHARKS, and
         * fromOptaId("4474") gives null because that value is a teamId. values() copies the entry
         * array on every call.
         */
        fun fromOptaId(optaId: String) = values().firstOrNull { it.optaId == optaId }
    }
}
