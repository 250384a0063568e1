/*
 * Holds the two prize image URLs, and either may be null.
 */
package com.cysanix.fs.settings.ui.prizes

data class PrizesItem(val defaultPrizeUrl: String?, val localisedUrl: String?)
