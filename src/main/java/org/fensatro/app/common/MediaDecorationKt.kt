/*
 * Shared horizontal carousel spacing: the default decoration is built from 4 dp, with 16 dp
 * replacing the left edge of the first item and the right edge of the last.
 */
@file:JvmName("MediaDecorationKt")

package org.fensatro.app.common

import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration

val carouselDecoration: GenericMarginItemDecorator = GenericMarginItemDecorator(
    defaultItemDecoration = GenericItemDecoration(4.dpToPx()),
    firstItemEndOfListPadding = 16.dpToPx(),
    lastItemEndOfListPadding = 16.dpToPx(),
    orientation = RecyclerView.HORIZONTAL
)
