package com.cysanix.bridge.ui.compose.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.blocks.BridgeBlockLayout
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError

/**
 * Layout for article pages. The content blocks of the article are contained within a
 * [LazyColumn] so that the user can scroll freely between them.
 *
 * @param scope exposes custom colors, typography and content insets
 * @param resource the [Resource] of the article to display
 * @param showHero whether or not to show hero content blocks. When false, hero blocks are
 * filtered out and the top content padding is [itemSpacing] instead of none.
 * @param modifier the [Modifier] to be applied to the [LazyColumn]
 * @param itemSpacing the spacing between elements in the [LazyColumn]
 * @param errorSlot the error slot composable which will be shown when [resource] is in an
 * error state
 */
@Composable
fun BridgeArticleContent(
    scope: BridgeThemeScope,
    resource: Resource<Article>?,
    showHero: Boolean,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = 24.dp,
    errorSlot: @Composable (Modifier) -> Unit = {
        BridgeArticleErrorState(
            scope = scope,
            modifier = it,
        )
    },
) {
    // A null resource or null data yields an empty list, which renders no items. The list is
    // rebuilt only when the resource instance changes.
    val allBlocks = remember(resource) {
        resource?.data?.blocks.orEmpty()
    }

    // Filtering is cached per block list and hero flag, so recomposition does not refilter.
    val blocks = remember(allBlocks, showHero) {
        if (!showHero) {
            allBlocks.filter { block -> !block.isHero }
        } else {
            allBlocks
        }
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = if (showHero) {
                // With heroes shown, the first item sits flush against the top. Otherwise the list
                // starts one itemSpacing down, 24dp by default.
                0.dp
            } else {
                itemSpacing
            },
            bottom = itemSpacing,
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = itemSpacing,
            alignment = if (resource.isError) {
                // The spacedBy alignment only takes effect while the items are shorter than the
                // viewport, which centres the single error item on screen.
                Alignment.CenterVertically
            } else {
                Alignment.Top
            },
        ),
    ) {
        if (resource.isError) {
            // The error state replaces every block, even when the resource still carries article
            // data.
            item(key = "ERROR") {
                errorSlot(
                    Modifier.fillMaxWidth()
                )
            }
        } else {
            // Each block id is its item key, so ids must be unique within the article, because
            // LazyColumn rejects duplicate keys. A null contentType puts all blocks in one reuse
            // pool.
            items(
                count = blocks.size,
                key = { index -> blocks[index].id },
                contentType = { null },
                itemContent = { index ->
                    BridgeBlockLayout(
                        scope = scope,
                        block = blocks[index],
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(
                            horizontal = 16.dp,
                        ),
                        false,
                    )
                },
            )
        }
    }
}

/**
 * The composable to be used as the default error slot for [BridgeArticleContent].
 *
 * @param scope exposes custom colors, typography and content insets
 * @param modifier a [Modifier] to be applied to the content
 */
@Composable
fun BridgeArticleErrorState(
    scope: BridgeThemeScope,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The icon is decorative, and the title text carries the meaning for accessibility.
        Icon(
            painter = painterResource(R.drawable.bridge_ui_compose_ic_error),
            contentDescription = null,
            modifier = Modifier
                .size(88.dp)
                .align(Alignment.CenterHorizontally),
            tint = BridgeTheme.colors.primary,
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.bridge_ui_compose_article_error_title),
            modifier = Modifier.fillMaxWidth(),
            color = BridgeTheme.colors.textPrimary,
            style = BridgeTheme.typography.title1,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.bridge_ui_compose_article_error_body),
            modifier = Modifier.fillMaxWidth(),
            color = BridgeTheme.colors.textPrimary,
            style = BridgeTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun PreviewBridgeArticleErrorState() {
    // BridgeTheme supplies the BridgeThemeScope that is passed as this.
    BridgeTheme {
        BridgeArticleErrorState(
            scope = this,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Kept top-level so every use passes the same lambda instance.
 */
private val bridgeArticleErrorStateLambda: @Composable BridgeThemeScope.() -> Unit =  {
    BridgeArticleErrorState(scope = this, modifier = Modifier.fillMaxWidth())
}

// BridgeBlockLayout under the argument name the list above gives it.
@Composable
private fun BridgeBlockLayout(
    scope: BridgeThemeScope,
    block: com.cysanix.bridge.core.domain.models.ContentBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    ignoreImageBlockPadding: Boolean = true
) = BridgeBlockLayout(
    scope = scope,
    contentBlock = block,
    modifier = modifier,
    contentPadding = contentPadding,
    ignoreImageBlockPadding = ignoreImageBlockPadding
)

