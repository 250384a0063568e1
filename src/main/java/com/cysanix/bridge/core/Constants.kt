/*
 * Defines internal string identifiers for source systems, grouped by service and then by data
 * provider. Every constant except the ads one holds exactly the text of its own name after the
 * SOURCE_SYSTEM_ prefix. Provider entries read PROVIDER_SPORT_ENTITY. Being internal const vals,
 * they are visible only inside this module and are inlined into each use at compile time.
 */
package com.cysanix.bridge.core

/**
 * Provides a static values that are repeated in the library
 */

// Ads Service
internal const val SOURCE_SYSTEM_ADS_PLATFORM_GOOGLE_ADS = "GOOGLE_AD_MANAGER"

// Media Service
internal const val SOURCE_SYSTEM_MEDIA = "MEDIA"
/**
 * Each media identifier names a single system, with no sport or entity part.
 */
internal const val SOURCE_SYSTEM_BRIGHTCOVE = "BRIGHTCOVE"
internal const val SOURCE_SYSTEM_STREAM = "STREAM"
internal const val SOURCE_SYSTEM_YOUTUBE = "YOUTUBE"
internal const val SOURCE_SYSTEM_DICE = "DICE"

// Meta Service
internal const val SOURCE_SYSTEM_BRIDGE = "BRIDGE"

// Opta
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_PLAYER = "OPTA_FOOTBALL_PLAYER"
/**
 * Football covers seven entity kinds: player, team, venue, match, coach, season and competition.
 */
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_TEAM = "OPTA_FOOTBALL_TEAM"
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_VENUE = "OPTA_FOOTBALL_VENUE"
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_MATCH = "OPTA_FOOTBALL_MATCH"
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_COACH = "OPTA_FOOTBALL_COACH"
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_SEASON = "OPTA_FOOTBALL_SEASON"
internal const val SOURCE_SYSTEM_OPTA_FOOTBALL_COMPETITION = "OPTA_FOOTBALL_COMPETITION"
/**
 * Rugby union has an OFFICIAL kind that football lacks, but it has no venue or season entry.
 */
internal const val SOURCE_SYSTEM_OPTA_RUGBY_UNION_PLAYER = "OPTA_RUGBY_UNION_PLAYER"
internal const val SOURCE_SYSTEM_OPTA_RUGBY_UNION_TEAM = "OPTA_RUGBY_UNION_TEAM"
internal const val SOURCE_SYSTEM_OPTA_RUGBY_UNION_MATCH = "OPTA_RUGBY_UNION_MATCH"
internal const val SOURCE_SYSTEM_OPTA_RUGBY_UNION_COACH = "OPTA_RUGBY_UNION_COACH"
internal const val SOURCE_SYSTEM_OPTA_RUGBY_UNION_OFFICIAL = "OPTA_RUGBY_UNION_OFFICIAL"
internal const val SOURCE_SYSTEM_OPTA_RUGBY_UNION_COMPETITION = "OPTA_RUGBY_UNION_COMPETITION"
/**
 * Cricket lists only player, team, match and competition.
 */
internal const val SOURCE_SYSTEM_OPTA_CRICKET_PLAYER = "OPTA_CRICKET_PLAYER"
internal const val SOURCE_SYSTEM_OPTA_CRICKET_TEAM = "OPTA_CRICKET_TEAM"
internal const val SOURCE_SYSTEM_OPTA_CRICKET_MATCH = "OPTA_CRICKET_MATCH"
internal const val SOURCE_SYSTEM_OPTA_CRICKET_COMPETITION = "OPTA_CRICKET_COMPETITION"

// Sportradar
internal const val SOURCE_SYSTEM_SPORTRADAR_SNOOKER_COMPETITION = "SPORTRADAR_SNOOKER_COMPETITION"
/**
 * Snooker has just competition and player entries, so it has no team or match identifier.
 */
internal const val SOURCE_SYSTEM_SPORTRADAR_SNOOKER_PLAYER = "SPORTRADAR_SNOOKER_PLAYER"

// FS Basketball
internal const val SOURCE_SYSTEM_FS_BASKETBALL_TEAM = "FS_BASKETBALL_TEAM"
/**
 * Basketball mirrors football's kinds except that it has no venue entry.
 */
internal const val SOURCE_SYSTEM_FS_BASKETBALL_PLAYER = "FS_BASKETBALL_PLAYER"
internal const val SOURCE_SYSTEM_FS_BASKETBALL_MATCH = "FS_BASKETBALL_MATCH"
internal const val SOURCE_SYSTEM_FS_BASKETBALL_COACH = "FS_BASKETBALL_COACH"
internal const val SOURCE_SYSTEM_FS_BASKETBALL_COMPETITION = "FS_BASKETBALL_COMPETITION"
internal const val SOURCE_SYSTEM_FS_BASKETBALL_SEASON = "FS_BASKETBALL_SEASON"

// Sotic
internal const val SOURCE_SYSTEM_SOTIC_RUGBY_UNION_PLAYER = "SOTIC_RUGBY_UNION_PLAYER"
/**
 * This rugby union provider adds a VENUE kind, which the other two rugby union providers lack.
 */
internal const val SOURCE_SYSTEM_SOTIC_RUGBY_UNION_TEAM = "SOTIC_RUGBY_UNION_TEAM"
internal const val SOURCE_SYSTEM_SOTIC_RUGBY_UNION_MATCH = "SOTIC_RUGBY_UNION_MATCH"
internal const val SOURCE_SYSTEM_SOTIC_RUGBY_UNION_VENUE = "SOTIC_RUGBY_UNION_VENUE"

// Rugbyviz
internal const val SOURCE_SYSTEM_RUGBYVIZ_RUGBY_UNION_PLAYER = "RUGBYVIZ_RUGBY_UNION_PLAYER"
/**
 * Only player, team and match exist for this rugby union provider.
 */
internal const val SOURCE_SYSTEM_RUGBYVIZ_RUGBY_UNION_TEAM = "RUGBYVIZ_RUGBY_UNION_TEAM"
internal const val SOURCE_SYSTEM_RUGBYVIZ_RUGBY_UNION_MATCH = "RUGBYVIZ_RUGBY_UNION_MATCH"

// Cricviz
internal const val SOURCE_SYSTEM_CRICVIZ_CRICKET_PLAYER = "CRICVIZ_CRICKET_PLAYER"
/**
 * This second cricket provider matches the first one's four kinds exactly.
 */
internal const val SOURCE_SYSTEM_CRICVIZ_CRICKET_TEAM = "CRICVIZ_CRICKET_TEAM"
internal const val SOURCE_SYSTEM_CRICVIZ_CRICKET_MATCH = "CRICVIZ_CRICKET_MATCH"
internal const val SOURCE_SYSTEM_CRICVIZ_CRICKET_COMPETITION = "CRICVIZ_CRICKET_COMPETITION"
