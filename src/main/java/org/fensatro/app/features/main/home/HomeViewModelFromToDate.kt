package org.fensatro.app.features.main.home

import org.fensatro.app.ui.mappers.MatchItemMapper

/**
 * Bound reference to the [MatchItemMapper.mapFromToDate] function.
 */
private fun MatchItemMapper.fromToDateOf(): (List<String>) -> MatchItemMapper.FromToDate? =
    ::mapFromToDate
