/*
 * Holds the type scale as eleven text styles, each backed by Compose state with a private setter,
 * so styles change only through update. copy creates a separate holder with the current styles,
 * which ProvideURCThemeTypography remembers once and refreshes with update on every recomposition.
 */
package org.fensatro.app.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class URCTypography(
    largeTitle: TextStyle,
    title1: TextStyle,
    title2: TextStyle,
    title3: TextStyle,
    headline: TextStyle,
    subHeadline: TextStyle,
    body: TextStyle,
    callout: TextStyle,
    footnote: TextStyle,
    caption1: TextStyle,
    caption2: TextStyle,
) {
    /**
     * mutableStateOf compares with structural equality by default, so assigning an equal TextStyle
     * triggers no recomposition.
     */
    var largeTitle by mutableStateOf(largeTitle)
        private set
    var title1 by mutableStateOf(title1)
        private set
    var title2 by mutableStateOf(title2)
        private set
    var title3 by mutableStateOf(title3)
        private set
    var headline by mutableStateOf(headline)
        private set
    var subHeadline by mutableStateOf(subHeadline)
        private set
    var body by mutableStateOf(body)
        private set
    var callout by mutableStateOf(callout)
        private set
    var footnote by mutableStateOf(footnote)
        private set
    var caption1 by mutableStateOf(caption1)
        private set
    var caption2 by mutableStateOf(caption2)
        private set

    /**
     * Must assign every style; any field left out here would keep the remembered copy's old style
     * after the provided typography changes.
     */
    fun update(newTypography: URCTypography) {
        largeTitle = newTypography.largeTitle
        title1 = newTypography.title1
        title2 = newTypography.title2
        title3 = newTypography.title3
        headline = newTypography.headline
        subHeadline = newTypography.subHeadline
        body = newTypography.body
        callout = newTypography.callout
        footnote = newTypography.footnote
        caption1 = newTypography.caption1
        caption2 = newTypography.caption2
    }

    /**
     * Named arguments keep each style in its own slot even if the constructor's parameter order
     * changes.
     */
    fun copy() = URCTypography(
        largeTitle = largeTitle,
        title1 = title1,
        title2 = title2,
        title3 = title3,
        headline = headline,
        subHeadline = subHeadline,
        body = body,
        callout = callout,
        footnote = footnote,
        caption1 = caption1,
        caption2 = caption2
    )
}
