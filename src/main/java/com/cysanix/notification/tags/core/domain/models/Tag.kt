package com.cysanix.notification.tags.core.domain.models

import com.cysanix.notification.tags.core.data.models.cricketAlertList
import com.cysanix.notification.tags.core.data.models.footBallAlertList
import com.cysanix.notification.tags.core.data.models.rugbyAlertList

interface Tag {
    val name: String
    val value: Any?
    val expiry: String?
    val type: TagType
        get() {
            // Fixture and team tags are recognised by prefix; names found in any sport
            // alert list are Custom, every other name is DefaultAlert
            return SportTagType.getFixtureIdFromTagName(name)?.let {
                // Fixture is tried before team, so a name holding both kinds of key is typed
                // Fixture.
                TagType.Fixture(fixtureId = it)
            }
                ?: SportTagType.getTeamIdFromTagName(name)?.let { TagType.Team(teamId = it) }
                ?: takeIf {
                    footBallAlertList
                        .contains(name)
                        .or(rugbyAlertList.contains(name))
                        .or(cricketAlertList.contains(name))
                }?.let { TagType.Custom }
                ?: TagType.DefaultAlert
        }
}
