/*
 * Wraps each OptaService call in an RxJava Single and maps the raw response into domain types.
 * Every request also receives RugbyUnionOpta.provider.param as its last argument. List filters are
 * joined with commas, Long ids are turned into strings, and dates become timestamp strings. Most
 * methods collapse a missing data payload into an empty list, and mapNotNull drops any item the
 * domain factory rejects.
 */
package com.cysanix.opta.rugbyunion.core.data

import com.belralin.icutils.utils.Optional
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta
import com.cysanix.opta.rugbyunion.core.data.network.OptaService
import com.cysanix.opta.rugbyunion.core.domain.CommentaryEntry
import com.cysanix.opta.rugbyunion.core.domain.CompTable
import com.cysanix.opta.rugbyunion.core.domain.Fixture
import com.cysanix.opta.rugbyunion.core.domain.FormFixture
import com.cysanix.opta.rugbyunion.core.domain.Table
import io.reactivex.Single
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class OptaRepository(
    private val optaService: OptaService
) {

    companion object {
        /**
         * The Z is quoted, so it is a literal suffix: a LocalDateTime is formatted as written,
         * with no offset applied.
         */
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    /**
     * Any filter left null is passed to the service as null. Each list filter is sent as one
     * comma-separated string.
     */
    fun getMatches(
        from: LocalDate? = null,
        to: LocalDate? = null,
        compIds: List<String>? = null,
        season: Int? = null,
        round: Int? = null,
        status: List<String>? = null,
        teamId: String? = null,
        images: Boolean = true
    ): Single<List<Fixture>> {
        // Each bound is sent as midnight at the start of that day, with zero time fields and the
        // literal Z.
        return optaService.matches(
            from?.atStartOfDay()?.format(DateTimeFormatter.ofPattern(DATE_PATTERN)),
            to?.atStartOfDay()?.format(DateTimeFormatter.ofPattern(DATE_PATTERN)),
            compIds?.joinToString(separator = ","),
            season,
            round,
            status?.joinToString(separator = ","),
            teamId,
            images,
            RugbyUnionOpta.provider.param
        ).map {
            // A null data list gives an empty result rather than an error. Fixtures for which
            // Fixture.from returns null are skipped.
            it.data?.mapNotNull { fixture ->
                Fixture.from(fixture)
            } ?: listOf()
        }
    }

    fun getTeamFixtures(
        teamId: Long,
        compIds: List<String>,
        season: Int? = null,
        images: Boolean = true
    ): Single<List<Fixture>> {
        // This takes the same arguments and mapping as getTeamResults and differs only in the
        // service endpoint called.
        return optaService.teamFixtures(
            teamId.toString(),
            compIds.joinToString(separator = ","),
            season,
            images,
            RugbyUnionOpta.provider.param
        ).map {
            it.data?.mapNotNull { fixtureOrResult ->
                Fixture.from(fixtureOrResult)
            } ?: listOf()
        }
    }

    fun getTeamResults(
        teamId: Long,
        compIds: List<String>,
        season: Int? = null,
        images: Boolean = true
    ): Single<List<Fixture>> {
        return optaService.teamResults(
            teamId.toString(),
            compIds.joinToString(separator = ","),
            season,
            images,
            RugbyUnionOpta.provider.param
        ).map {
            it.data?.mapNotNull { fixtureOrResult ->
                Fixture.from(fixtureOrResult)
            } ?: listOf()
        }
    }

    fun getFixture(
        fixtureId: Long,
        images: Boolean = true
    ): Single<Optional<Fixture?>> {
        return optaService.fixture(fixtureId.toString(), images, RugbyUnionOpta.provider.param)
            .map {
                // The Optional wrapper lets a missing fixture reach subscribers, because an RxJava
                // 2 Single cannot emit null.
                val fixture = if (it.data == null) null
                else (Fixture.from(it.data))
                Optional(fixture)
            }
    }

    fun getTable(
        competitionId: Int,
        season: Int? = null,
        images: Boolean = true
    ): Single<List<Table>> {
        // Each group in the response becomes one Table tagged with competitionId. No data or no
        // groups gives an empty list.
        return optaService.table(competitionId, season, images, RugbyUnionOpta.provider.param)
            .map {
                if (it.data?.groups == null) {
                    emptyList()
                } else {
                    it.data.groups.map { table -> Table.from(table, competitionId) }
                }
            }
    }

    fun getShields(
        competitionId: Int,
        season: Int? = null,
        images: Boolean = true
    ): Single<List<Table>> {
        // This uses the same table endpoint as getTable, but it also reads the pools and merges
        // both into the shield form through Table.fromShield.
        return optaService.table(competitionId, season, images, RugbyUnionOpta.provider.param)
            .map {
                val groups = if (it.data?.groups == null) {
                    emptyList()
                } else {
                    it.data.groups.map { table -> Table.from(table, competitionId) }
                }
                // A null pools field is replaced with an empty list, so fromShield always receives
                // two non-null lists.
                val pools = if (it.data?.pools == null) {
                    emptyList()
                } else {
                    it.data.pools
                }

                Table.fromShield(groups, pools, competitionId)
            }
    }

    fun getTableWithAnnotation(
        compId: Int,
        seasonId: Int? = null,
        images: Boolean = true
    ): Single<CompTable?> {
        // The whole data payload is passed to CompTable.from unmapped, including when it is null.
        return optaService.table(compId, seasonId, images, RugbyUnionOpta.provider.param)
            .map { table -> CompTable.from(table.data) }
    }

    fun getForm(
        teamId: Long,
        compIds: List<Int> = listOf(),
        season: Int? = null
    ): Single<List<FormFixture>> {
        return optaService.form(
            teamId.toString(),
            compIds.joinToString(","),
            season,
            RugbyUnionOpta.provider.param
        ).map {
            // Unlike the fixture methods, there is no fallback for a null data payload here.
            it.data.mapNotNull { formFixture ->
                FormFixture.from(formFixture)
            }
        }
    }

    fun getCommentary(fixtureId: Long): Single<List<CommentaryEntry>> {
        return optaService.fixtureCommentary(fixtureId.toString(), RugbyUnionOpta.provider.param)
            .map { it.data.commentaryEntries.mapNotNull { entry -> CommentaryEntry.from(entry) } }
    }

    fun getMatchDates(compIds: List<String>, season: Int? = null): Single<List<String>> {
        // The date strings are returned exactly as the service sends them, with no parsing.
        return optaService.matchDates(compIds.joinToString(","), season, RugbyUnionOpta.provider.param)
            .map { it.data }
    }
}
