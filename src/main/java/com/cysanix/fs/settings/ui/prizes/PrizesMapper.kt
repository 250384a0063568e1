/*
 * Uses the first app URL as the default and looks up the localised URL by locale; missing entries
 * give null.
 */
package com.cysanix.fs.settings.ui.prizes

import com.cysanix.fs.settings.data.prizes.domain.Prizes

object PrizesMapper{
    fun map(prizes: Prizes, locale: String?): PrizesItem {
        return PrizesItem(prizes.app.firstOrNull(), prizes.localisation?.get(locale))
    }
}
