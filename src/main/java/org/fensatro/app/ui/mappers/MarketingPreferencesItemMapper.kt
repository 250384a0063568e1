/*
 * Turns profile contact preferences into marketing preference items paired with whether the user
 * has set them, keeping source order and dropping entries whose key is null or not one of three
 * recognised values.
 */
package org.fensatro.app.ui.mappers

import com.cysanix.fs.profile.domain.ClientContactPreferences
import org.fensatro.app.R
import org.fensatro.app.ui.items.MarketingPreferenceItem

object MarketingPreferencesItemMapper {

    /**
     * hasBeenSet copies preferences.set and is separate from the item's isEnabled, which follows
     * the email flag.
     */
    data class MarketingPreferenceStatus(val preference: MarketingPreferenceItem, val hasBeenSet: Boolean)

    /**
     * Empty input gives an empty list, and unrecognised entries are skipped rather than raising an
     * error.
     */
    fun mapClientContactPreferences(list: List<ClientContactPreferences>): List<MarketingPreferenceStatus> {
        val preferenceItems = mutableListOf<MarketingPreferenceStatus>()

        list.forEach {
            mapClientContactPreferenceStatus(it)?.let { contactPreferenceStatus -> preferenceItems.add(contactPreferenceStatus) }
        }

        return preferenceItems
    }

    /**
     * Yields null whenever the item mapping does, so the caller can skip the entry.
     */
    private fun mapClientContactPreferenceStatus(preferences: ClientContactPreferences): MarketingPreferenceStatus? {
        return mapClientContactPreference(preferences)?.let { contactPreference ->
            MarketingPreferenceStatus(contactPreference, preferences.preferences.set)
        }
    }

    private fun mapClientContactPreference(clientContactPreferences: ClientContactPreferences): MarketingPreferenceItem? {
        // A null key ends the call with null through the safe call, before any label lookup.
        return clientContactPreferences.key?.let {
            // Because let is inline, the else branch returns null from the whole function, not
            // just the lambda, so any other key yields no item. The key string becomes the item id
            // and chooses the label resource.
            MarketingPreferenceItem(
                key = it,
                label = when(it) {
                    "SPONSOR" -> R.string.marketing_preferences_partners_option
                    "SUPPORTED_CLUB" -> R.string.marketing_preferences_club_option
                    "CLIENT" -> R.string.marketing_preferences_app_option
                    else -> return null
                },
                description = clientContactPreferences.text,
                displayAsToggle = clientContactPreferences.preferences.email
            )
        }
    }

}

// The item form mapClientContactPreference builds: the key, its label and whether it shows as on.
private fun MarketingPreferenceItem(key: String, label: Int, description: String?, displayAsToggle: Boolean) =
    MarketingPreferenceItem(id = key, titleId = label, description = description, isEnabled = displayAsToggle)
