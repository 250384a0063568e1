package com.cysanix.notification.tags.core.common

import com.cysanix.notification.tags.core.domain.models.Tag

/** checkIfFixturesAreEnabled with the tags as receiver, as TagsMediator calls it. */
internal fun List<Tag>.checkIfFixturesAreEnabled(fixtures: List<FixtureInfo>) = checkIfFixturesAreEnabled(this, fixtures)
