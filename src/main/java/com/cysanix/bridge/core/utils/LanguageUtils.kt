package com.cysanix.bridge.core.utils

import java.util.Locale

/**
 * Formats a language, optional, and list of fallback languages into a list of query parameter values,
 * compatible with the Bridge REST API.
 *
 * @param language The primary language to use, if any
 * @param fallbackLanguages A list of fallback languages
 * @return A list of language strings: the language code of [language] (e.g. 'en'),
 * followed by the language tags of the fallback languages (e.g. 'en-GB')
 */
internal fun formatFallbackLanguages(
    language: Locale?,
    fallbackLanguages: List<Locale>?,
): List<String> = buildList {
    // Only the bare code is kept: Locale("en", "GB") gives "en". A null language adds nothing.
    language?.also {
        add(it.language)
    }

    // Full tags such as "en-GB" are kept, in the given order, without removing duplicates.
    fallbackLanguages?.forEach {
        add(it.toLanguageTag())
    }
}
