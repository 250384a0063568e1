/*
 * Converts a Fixture to FixtureInfo, passing the fixture, home-team and away-team ids as strings,
 * in that order.
 */
package org.fensatro.app.utils

import com.cysanix.notification.tags.core.common.FixtureInfo
import com.cysanix.opta.rugbyunion.core.domain.Fixture

fun Fixture.toFixtureInfo(): FixtureInfo {
    return FixtureInfo(
        id.toString(),
        homeTeam.id.toString(),
        awayTeam.id.toString()
    )
}
