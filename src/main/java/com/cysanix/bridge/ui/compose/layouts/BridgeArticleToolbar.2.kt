package com.cysanix.bridge.ui.compose.layouts

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Null description leaves the icon unlabeled for accessibility services; the tint follows the
 * enclosing content color.
 */
private val bridgeArticleToolbarBackLambda: @Composable () -> Unit =  {
    Icon(
        painter = painterResource(id = com.cysanix.bridge.ui.compose.R.drawable.bridge_ui_compose_ic_back),
        contentDescription = null,
        tint = LocalContentColor.current
    )
}

/**
 * Same unlabeled, content-colored setup as the back icon.
 */
private val bridgeArticleToolbarShareLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = com.cysanix.bridge.ui.compose.R.drawable.bridge_ui_compose_ic_share),
        contentDescription = null,
        tint = LocalContentColor.current
    )
}
