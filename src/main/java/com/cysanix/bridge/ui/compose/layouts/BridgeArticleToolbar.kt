/*
 * Draws an article toolbar on a themed surface. It holds a back button that forwards to the
 * nearest back-press dispatcher, the article title cut to one line, and an optional share button
 * that sends a share event through ICBridgeUICompose. The preview builds a sample article and
 * wraps the toolbar in BridgeTheme, which supplies the theme scope. Two private lambdas draw back
 * and share icons from drawable resources, tinted with the current content color, while the
 * toolbar itself uses Material icons.
 */
package com.cysanix.bridge.ui.compose.layouts

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import androidx.compose.ui.res.painterResource

@Composable
fun BridgeArticleToolbar(
    scope: BridgeThemeScope,
    article: Article?,
    showShareButton: Boolean,
    elevation: Dp = 4.dp,
    contentPadding: PaddingValues = PaddingValues(),
    titleTextStyle: TextStyle = BridgeTheme.typography.headline
) {
    // The owner local can be null when no owner is provided to the composition, for example in a
    // preview with no activity. In that case the back click does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = BridgeTheme.colors.toolbar,
        contentColor = BridgeTheme.colors.toolbarContent,
        elevation = elevation,
    ) {
        // Padding is applied before height, so the 56dp height covers only the inner content and
        // the padding adds to it. For example, 8dp of top and bottom padding gives a 72dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { backDispatcher?.onBackPressed() }
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(8.dp))
            // A weight of 1 gives the title all the width left over by the buttons and spacers,
            // which keeps the share button at the right edge. A null article shows an empty title.
            Text(
                modifier = Modifier.weight(1.0f),
                text = article?.title ?: "",
                color = LocalContentColor.current,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Both conditions are needed. Because article is a parameter, the null check
            // smart-casts it, so the click lambda can pass it as a non-null Article.
            if (showShareButton && article != null) {
                // The toolbar does no sharing itself; it only hands the whole article to
                // handleEvent, wrapped in a ShareArticleEvent.
                IconButton(onClick = {
                    ICBridgeUICompose.handleEvent(
                        BridgeEvent.ShareArticleEvent(
                            article
                        )
                    )
                }) {
                    Icon(imageVector = Icons.Filled.Share, contentDescription = null)
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewBridgeArticleToolbar() {
    // Arguments are positional and must match the Article and HeroBlock constructor order. The
    // preview only needs a non-null article so that the share button shows.
    val article = Article(
        "123",
        "client",
        listOf(
            ContentBlock.HeroBlock(
                "123",
                "client",
                null,
                null,
                "Article Title",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                emptyList<Sponsor>()
            )
        ),
        null,
        null,
        emptyList(),
        emptyList(),
        null,
        null,
        emptyList(),
        emptyList(),
        false,
        false,
        false
    )

    BridgeTheme {
        // This is the receiver of the BridgeTheme content lambda, passed on as the required scope.
        BridgeArticleToolbar(
            scope = this,
            article = article,
            showShareButton = true
        )
    }
}

/**
 * LocalContentColor is read wherever the lambda is composed. Inside the toolbar Surface it would
 * therefore take the toolbarContent color.
 */
private val bridgeArticleToolbarBackLambda: @Composable () -> Unit =  {
    Icon(
        painter = painterResource(id = com.cysanix.bridge.ui.compose.R.drawable.bridge_ui_compose_ic_back),
        contentDescription = null,
        tint = LocalContentColor.current
    )
}

private val bridgeArticleToolbarShareLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = com.cysanix.bridge.ui.compose.R.drawable.bridge_ui_compose_ic_share),
        contentDescription = null,
        tint = LocalContentColor.current
    )
}
