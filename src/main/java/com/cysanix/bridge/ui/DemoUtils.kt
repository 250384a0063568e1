package com.cysanix.bridge.ui

import android.content.Context
import android.content.Intent
import com.cysanix.bridge.ui.components.BridgeArticleActivity
import com.cysanix.bridge.ui.components.BridgeArticleFragment

/**
 * Util function that returns a valid [Intent] to render a test article.
 *
 * @param context Android [Context] required by [Intent] creation functions.
 * @param toolbarState enum [BridgeArticleFragment.ToolbarState] is used to control if and how toolbar should appear.
 *
 * **Do not use in production code.**
 */
fun getDemoBridgeActivityIntent(context: Context,
                                toolbarState: BridgeArticleFragment.ToolbarState = BridgeArticleFragment.ToolbarState.HERO): Intent {
    // Fixed article and client IDs point at one test article. The language is null, so none is
    // passed to the launch intent.
    return BridgeArticleActivity.getLaunchIntent(
        context,
        "f8e34f06-3c4b-4ec5-b8a8-95890736a9e5",
        "BELRALIN",
        null,
        toolbarState
    )
}
