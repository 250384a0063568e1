/*
 * Builds one fixed sample article in memory and renders it through the article toolbar and article
 * content layouts, so the full article screen can be viewed in the Compose preview pane without
 * loading any data. The file-level article holds a hero block followed by text, video, quote,
 * image, gallery, related-content and button blocks, with one shared paragraph of filler text
 * reused for every text block. BridgeArticlePreview first sets up the image loader with a preview
 * adapter, then stacks the toolbar above the content in a single column, handing the same article
 * to both. The annotated preview function wraps that call in BridgeTheme and uses the default
 * flags.
 */
package com.cysanix.bridge.ui.compose.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.Category
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.localBridgeThemeScope
import com.cysanix.bridge.ui.compose.layouts.BridgeArticleContent
import com.cysanix.bridge.ui.compose.layouts.BridgeArticleToolbar
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter
import com.cysanix.network2.core.resource.Resource

import java.time.LocalDateTime

/**
 * Top-level property, so it is built once when the file's top-level state is initialised, and
 * every LocalDateTime.now() inside is fixed at that moment rather than refreshed on recomposition.
 * The HeroBlock constructors take positional arguments, so changing that class's parameter order
 * would silently shift values here. Text blocks alternate with the other block kinds. The two
 * gallery blocks carry the same four item ids and differ only in their GalleryType, so the same
 * images appear once as a grid and once as a carousel. Of the two related articles, the second
 * passes three extra string values to its hero, so the related-content block shows two differing
 * entries.
 */
private val previewArticle = Article(
    id = "articleId",
    clientId = "client",
    content = listOf(
        ContentBlock.HeroBlock(
            "heroBlock",
            "repudiare",
            null,
            null,
            "Title: Justo vitae nisl nisi hendrerit ante at.",
            null,
            null,
            null,
            "Category",
            LocalDateTime.now(),
            "Summary: Vitae tortor arcu ultricies netus.",
            22,
            null,
            null,
            null,
            null,
            Author(
                name = "Author Name",
                title = "Author Title",
                image = "www.image.com",
                socialLinks = listOf(
                    AuthorSocialHandle(
                        type = BridgeAuthorHandle.TWITTER,
                        handle = "@authorname",
                        link = ""
                    ),
                    AuthorSocialHandle(
                        type = BridgeAuthorHandle.FACEBOOK,
                        handle = "@authorname",
                        link = ""
                    )
                )
            ),
            listOf(
                Sponsor(
                    name = "Sponsor",
                    icon = null,
                    link = "www.google.com"
                ),
                Sponsor(
                    name = "Sponsor2",
                    icon = "www.image.com",
                    link = "www.google.com"
                )
            )
        ),
        ContentBlock.TextBlock(
            id = "textBlock1",
            content = textBlockContent,
            nativeAd = false,
            clientId = "client"
        ),
        ContentBlock.VideoBlock(
            id = "videoBlock1",
            title = "Video title: Vitae tortor arcu.",
            description = "Video description: Orci diam.",
            duration = 0L,
            clientId = "client"
        ),
        ContentBlock.TextBlock(
            id = "textBlock2",
            content = textBlockContent,
            nativeAd = false,
            clientId = "client"
        ),
        ContentBlock.QuoteBlock(
            id = "quote1",
            clientId = "client",
            quote = "Quote: A, nunc montes, nunc tempus senectus pretium ipsum dignissim. Volutpat lacus",
            authorName = "Author: Cursus id non leo nulla mauris. ",
            authorJobTitle = "Job Title: Augue viverra magna feugiat.",
        ),
        ContentBlock.TextBlock(
            id = "textBlock3",
            content = textBlockContent,
            nativeAd = false,
            clientId = "client"
        ),
        ContentBlock.ImageBlock(
            id = "imageBlock1",
            title = "Image title: Vitae tortor arcu.",
            description = "Image description: Orci diam.",
            clientId = "client"
        ),
        ContentBlock.TextBlock(
            id = "textBlock4",
            content = textBlockContent,
            nativeAd = false,
            clientId = "client"
        ),
        ContentBlock.ImageBlock(
            id = "imageBlock2",
            clientId = "client",
            targetUrl = "www.link.com",
            sponsor = Sponsor(
                name = null,
                icon = "www.image.com",
                link = null
            )
        ),
        ContentBlock.TextBlock(
            id = "textBlock5",
            content = textBlockContent,
            nativeAd = false,
            clientId = "client"
        ),
        ContentBlock.GalleryBlock(
            id = "galleryBlock1",
            clientId = "client",
            title = "Gallery title: Vitae tortor arcu.",
            type = ContentBlock.GalleryBlock.GalleryType.GRID,
            items = listOf(
                ContentBlock.ImageBlock(
                    id = "galleryImage1",
                    clientId = "client",
                    image = "www.image.com",
                    thumb = "www.image.com"
                ),
                ContentBlock.ImageBlock(
                    id = "galleryImage2",
                    clientId = "client",
                    image = "www.image.com",
                    thumb = "www.image.com"
                ),
                ContentBlock.ImageBlock(
                    id = "galleryImage3",
                    clientId = "client",
                    description = "Image description: Orci diaosijdajsidojis",
                    image = "www.image.com",
                    thumb = "www.image.com"
                ),
                ContentBlock.ImageBlock(
                    id = "galleryImage4",
                    clientId = "client",
                    image = "www.image.com",
                    thumb = "www.image.com"
                )
            )
        ),
        ContentBlock.GalleryBlock(
            id = "galleryBlock2",
            clientId = "client",
            title = "Gallery title: Vitae tortor arcu.",
            type = ContentBlock.GalleryBlock.GalleryType.CAROUSEL,
            items = listOf(
                ContentBlock.ImageBlock(
                    id = "galleryImage1",
                    clientId = "client",
                    image = "www.image.com",
                    thumb = "www.image.com"
                ),
                ContentBlock.ImageBlock(
                    id = "galleryImage2",
                    clientId = "client",
                    image = "www.image.com",
                    thumb = "www.image.com"
                ),
                ContentBlock.ImageBlock(
                    id = "galleryImage3",
                    clientId = "client",
                    description = "Image description: Orci diaosijdajsidojis",
                    image = "www.image.com",
                    thumb = "www.image.com"
                ),
                ContentBlock.ImageBlock(
                    id = "galleryImage4",
                    clientId = "client",
                    image = "www.image.com",
                    thumb = "www.image.com"
                )
            )
        ),
        ContentBlock.RelatedContentBlock(
            id = "relatedContentBlock1",
            clientId = "client",
            title = "Related Content",
            relatedArticles = listOf(
                Article(
                    id = "relatedArticle1",
                    clientId = "client",
                    date = LocalDateTime.now(),
                    category = Category(
                        id = "category",
                        title = "Category Title"
                    ),
                    content = listOf(
                        ContentBlock.HeroBlock(
                            "hero",
                            "client",
                            "www.image.com",
                            null,
                            "Pulvinar sit viverra in erat amet. Quam etiam non cras id. Metus",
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
                            emptyList()
                        )
                    )
                ),
                Article(
                    id = "relatedArticle2",
                    clientId = "client",
                    content = listOf(
                        ContentBlock.HeroBlock(
                            "hero",
                            "client",
                            "www.image.com",
                            null,
                            "Pulvinar sit viverra in erat amet. Quam etiam non cras id. Metus",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "video",
                            "videoId",
                            "www.video.com",
                            null,
                            null,
                            emptyList()
                        )
                    ),
                    date = LocalDateTime.now(),
                    category = Category(
                        id = "category",
                        title = "Category Title"
                    )
                )
            ),
            authors = listOf<String>(),
            favouriteTeamTopics = listOf<String>()
        ),
        ContentBlock.ButtonBlock(
            id = "buttonBlock1",
            clientId = "client",
            title = "Default Button",
            link = "www.link.com"
        )
    ),
    date = LocalDateTime.now()
)

/**
 * Public, so other previews can call it with other flag values. Both flags go straight through
 * unchanged: showShareButton to the toolbar and showHero to the content. With no arguments the
 * hero is shown and the share button is hidden. The function reads theme values, so it must be
 * called inside a BridgeTheme, as the preview function below does.
 */
@Composable
fun BridgeArticlePreview(
    showHero: Boolean = true,
    showShareButton: Boolean = false,
) {
    // Runs before the toolbar and content are composed, so the image loader is already set up with
    // an adapter built from a local drawable resource by the time any child asks it for an image.
    // The call is not wrapped in remember or an effect, so it runs again on every recomposition of
    // this function.
    ICImageLoaderCompose.init(
        PreviewImageAdapter(com.cysanix.bridge.ui.compose.R.drawable.bridge_ui_compose_image_preview)
    )
    // The column fills all available space and paints the theme's background colour behind both
    // children. Top arrangement and start alignment keep the toolbar pinned at the top-left, with
    // the content placed directly below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BridgeTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gets the same previewArticle as the content below and reads its theme scope from the
        // same composition local, so the toolbar and the body always show one article under one
        // theme scope.
        BridgeArticleToolbar(
            themeScope = localBridgeThemeScope.current,
            article = previewArticle,
            showShareButton = showShareButton,
        )
        // The article is wrapped with Resource.success, so the content layout receives an article
        // that is already loaded and this preview shows only that state. Column measures its
        // children in order, so fillMaxSize here takes the height left under the toolbar rather
        // than the whole screen.
        BridgeArticleContent(
            themeScope = localBridgeThemeScope.current,
            articleResource = Resource.success(previewArticle),
            modifier = Modifier.fillMaxSize(),
            showHero = showHero,
        )
    }
}

@Preview
@Composable
private fun PreviewBridgeArticlePreview() {
    // BridgeTheme wraps the call so that BridgeArticlePreview runs inside the theme it reads its
    // background colour and theme scope from. It is called with its default flags, so this preview
    // shows the hero and hides the share button.
    BridgeTheme {
        BridgeArticlePreview()
    }
}

/**
 * Declared const, so the compiler inlines the string wherever it is used. That lets previewArticle
 * above refer to it even though it is declared later. As a plain val it would not yet be set when
 * previewArticle is built, because top-level properties are initialised in the order they appear
 * in the file.
 */
private const val textBlockContent =
    "Text: Odio dictum vulputate porttitor rhoncus imperdiet rhoncus risus. Aliquam et nunc porta egestas aliquam tellus risus. Tincidunt egestas urna, eget a, libero. Ultrices et morbi viverra netus ac ornare hac. Blandit ullamcorper nunc aliquam et arcu arcu. Varius nunc semper proin vulputate odio facilisi varius nec, molestie."
