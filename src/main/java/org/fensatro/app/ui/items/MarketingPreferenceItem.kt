/*
 * Holds one marketing preference: its title string resource, an optional description and an on/off
 * state.
 */
package org.fensatro.app.ui.items

import androidx.annotation.StringRes

class MarketingPreferenceItem(
    val id: String,
    @StringRes val titleId: Int,
    val description: String?,
    val isEnabled: Boolean
)
