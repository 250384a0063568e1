package com.belralin.icutils.utils.recyclerview

// GenericItemDecoration under the argument names its callers pass; these take named arguments only.
fun GenericItemDecoration(vararg named: Unit, horizontal: Int = 0, vertical: Int = 0) =
    GenericItemDecoration(horizontalPadding = horizontal, verticalPadding = vertical)

fun GenericItemDecoration(vararg named: Unit, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
    GenericItemDecoration(leftPadding = left, topPadding = top, rightPadding = right, bottomPadding = bottom)
