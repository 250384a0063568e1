/*
 * Renders a hero content block as a column: a clickable image area with an optional video overlay,
 * an optional caption band, then padded text content with title, a wrapping info row, sponsors, an
 * optional author section and a summary. Taps do not go to caller callbacks; the image and each
 * author social link build a BridgeEvent and pass it to ICBridgeUICompose.handleEvent.
 * AuthorLayout draws the author header and hands each social handle to AuthorHandleLayout, which
 * turns it into underlined, URL-annotated text. The private wrappers at the end adapt the argument
 * names used here to the sponsor and image library composables. The previews set up the image
 * loader with a preview adapter before composing so images can resolve in the IDE.
 */
package com.cysanix.bridge.ui.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.bridge.core.domain.models.isSpecialBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.pluralResource
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.bridge.ui.compose.util.formatDurationMillis
import com.cysanix.bridge.ui.compose.util.toFuzzyDates
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout
import java.time.LocalDateTime

/**
 * Bridge Hero Block Layout (Compose-based)
 *
 * Layout for a [ContentBlock.HeroBlock].
 * Clicks on videos are sent as a [BridgeEvent.VideoEvent] through [ICBridgeUICompose];
 * no callback needs to be provided via layout parameters. When [ContentBlock.HeroBlock.isSpecialBlock]
 * is true, a scrim, a play icon and the video duration are drawn over the image.
 *
 * @param scope Theme scope the layout is drawn in
 * @param block Content block to display
 * @param modifier Modifier to be applied to the Layout
 * @param contentPadding Padding around the text content below the image
 * @param style Theme-dependent styling for the layout
 */
@Composable
fun BridgeHeroBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.HeroBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeHeroBlockStyle = BridgeTheme.styles.heroBlockStyle
) {
    // The context is read once in composable scope and passed to toFuzzyDates inside the info row.
    val context = LocalContext.current

    // Decides whether the scrim, play icon and duration overlay are drawn over the image.
    val special = block.isSpecialBlock()

    // Keyed on the block, so the duration is formatted again only when a different block is shown,
    // not on every recomposition; a null result is shown as an empty string in the overlay.
    val videoDuration = remember(block) { block.videoDurationMs.formatDurationMillis() }
    // A null event means the block has nothing to play, and the plain Modifier below leaves the
    // image without a click handler.
    val event = BridgeEvent.VideoEvent.fromHeroBlock(block)
    // Only the image Box gets this modifier, so taps on the caption, title or summary never fire
    // the video event.
    val clickable =
        if (event != null) Modifier.clickable { ICBridgeUICompose.handleEvent(event) } else Modifier
    Column(
        modifier = modifier
    ) {
        // Box stacks its children in call order, so the scrim, icon and duration that come after
        // the image draw on top of it.
        Box(modifier = clickable) {
            // The URL falls back from the video thumbnail to the thumbnail to the main image; the
            // video preview below has imageUrl null and videoThumbnail set, so that thumbnail is
            // the one loaded.
            AsyncImageLayout(
                modifier = Modifier.fillMaxWidth(),
                imageUrl = block.videoThumbnail ?: block.thumbnailUrl ?: block.imageUrl,
                crossfade = true,
                parameters = ImageParameters(contentScale = ContentScale.FillWidth)
            )

            // The three overlay children are pinned to different bottom anchors of the same Box:
            // the 120dp gradient spans the full width, the play icon sits bottom-left and the
            // duration bottom-right, each inset by 16dp.
            if (special) {
                // The scrim is drawn before the icon and text so that they stay readable on top of
                // the gradient.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(120.dp)
                        .background(style.videoScrimGradient)
                )
                Icon(
                    painterResource(R.drawable.bridge_ui_compose_ic_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp)
                        .size(48.dp),
                    tint = style.videoPlayIconColor
                )
                Text(
                    videoDuration ?: "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    style = style.videoDurationTextStyle
                )
            }
        }

        // Null, empty and whitespace-only captions all skip the caption band, so no empty colored
        // strip appears.
        if (!block.caption.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(style.captionBackgroundColor)
            ) {
                // The empty-string fallback only satisfies the String type; the check above has
                // already ruled out null.
                Text(
                    text = block.caption ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }
        }
        // This 16dp gap always separates the media area from the text content, whether or not a
        // caption is shown.
        Spacer(modifier = Modifier.height(16.dp))
        // contentPadding applies only to this inner column, so the image and caption stay edge to
        // edge while the text is inset.
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title goes through the style's text transform before display, and the result is
            // remembered against the title and transform.
            val title = rememberTextTransform(
                block.title,
                style.titleTextTransform
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                style = style.titleTextStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Date, category and reading time wrap onto further lines when they do not fit, with
            // 8dp between items and vertical centering within each line.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
                mainAxisSpacing = 8.dp
            ) {
                block.date?.let { date ->
                    Text(
                        toFuzzyDates(
                            date,
                            context,
                            style.dateFormat
                        ),
                        style = style.infoTextStyle
                    )
                }
                // A vertical 1dp divider goes before the category only when a date precedes it, so
                // a row never starts with a divider.
                block.category?.let { category ->
                    if (block.date != null) {
                        Divider(
                            modifier = Modifier.width(1.dp),
                            color = style.dividerColor,
                            thickness = 16.dp
                        )
                    }
                    Text(category, style = style.infoTextStyle)
                }

                // The divider before the reading time depends on whether anything came before it:
                // with date null, category "News" and readMinutes 5, the row is "News | 5 …" with
                // one divider; with both date and category null there is none.
                block.readMinutes?.let {
                    if (block.date != null || block.category != null) {
                        Divider(
                            modifier = Modifier.width(1.dp),
                            color = style.dividerColor,
                            thickness = 16.dp
                        )
                    }
                    // readMinutes is passed both as the plural quantity and as the format
                    // argument, so a value of 5 picks the plural form for 5 and puts 5 into it.
                    Text(
                        pluralResource(
                            R.plurals.bridge_ui_compose_read_minutes,
                            it,
                            *arrayOf(it)
                        ),
                        style = style.infoTextStyle
                    )
                }
            }

            // The sponsor section and its 24dp lead-in gap appear only when the block lists at
            // least one sponsor.
            if (block.sponsors.isNotEmpty()) {
                Spacer(modifier = Modifier.height(24.dp))
                BridgeSponsorLayout(
                    modifier = Modifier.fillMaxWidth(),
                    sponsors = block.sponsors,
                    style = style.infoTextStyle
                )
            }

            // With an author the section is framed by a divider above and the divider below;
            // without one only the lower divider is drawn after this gap.
            Spacer(modifier = Modifier.height(24.dp))
            val author = block.author
            if (author != null) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = style.dividerColor
                )
                Spacer(modifier = Modifier.height(16.dp))
                // No style is passed, so AuthorLayout takes its styles from
                // BridgeTheme.styles.heroBlockStyle rather than from this layout's style argument.
                AuthorLayout(
                    modifier = Modifier.fillMaxWidth(),
                    author = author
                )
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = style.dividerColor
            )
            // isNullOrBlank has already excluded null here, which the non-null assertion below
            // depends on; a blank summary skips the summary and its spacer.
            if (!block.summary.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(24.dp))
                val summary = rememberTextTransform(
                    block.summary!!,
                    style.summaryTextTransform
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = summary,
                    style = style.summaryTextStyle
                )
            }
        }
    }
}

/**
 * Lays out the author's avatar, name and title in a row, then the social handles wrapped onto as
 * many lines as they need, with fixed bottom spacing for whichever branch is taken.
 */
@Composable
private fun AuthorLayout(
    modifier: Modifier = Modifier,
    author: Author,
    style: BridgeHeroBlockStyle = BridgeTheme.styles.heroBlockStyle
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar and its 8dp trailing gap are both skipped for a null or empty URL, so the
            // name then starts flush left; the first preview's empty imageUrl takes this path.
            if (!author.imageUrl.isNullOrEmpty()) {
                AsyncImageLayout(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape),
                    imageUrl = author.imageUrl,
                    crossfade = true,
                    parameters = ImageParameters(contentScale = ContentScale.Crop)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null name is drawn as an empty Text, which keeps the row's layout and leaves
                // the title's position unchanged.
                Text(
                    text = author.name ?: "",
                    style = style.authorNameTextStyle
                )
                // The 4dp gap is tied to the title, so a missing or blank title leaves no stray
                // space under the name.
                if (!author.title.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = author.title ?: "",
                        style = style.authorTitleTextStyle
                    )
                }
            }
        }

        // Each handle gets a 48dp minimum height, so a row of handles ends up at least 48dp tall.
        if (author.socialHandles.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 0.dp
            ) {
                author.socialHandles.forEach {
                    AuthorHandleLayout(
                        modifier = Modifier.heightIn(min = 48.dp),
                        authorHandle = it,
                        textStyle = style.authorSocialHandleTextStyle
                    )
                }
            }
        } else {
            // Without handles a 16dp spacer takes their place so the author section still has
            // space before the divider that follows.
            Spacer(modifier = Modifier.height(16.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Builds one social link as clickable text: the localized platform name plus the underlined
 * handle, or the underlined platform name alone when there is no handle.
 */
@Composable
private fun AuthorHandleLayout(
    modifier: Modifier = Modifier,
    authorHandle: AuthorSocialHandle,
    textStyle: TextStyle
) {
    // This when is an expression over the provider, so every BridgeAuthorHandle value needs a
    // branch here before the file compiles, and each picks the string resource for its platform
    // label.
    val platform = stringResource(
        when (authorHandle.provider) {
            BridgeAuthorHandle.FACEBOOK -> R.string.bridge_ui_compose_social_platform_facebook
            BridgeAuthorHandle.LINKEDIN -> R.string.bridge_ui_compose_social_platform_linkedin
            BridgeAuthorHandle.PINTEREST -> R.string.bridge_ui_compose_social_platform_interest
            BridgeAuthorHandle.REDDIT -> R.string.bridge_ui_compose_social_platform_reddit
            BridgeAuthorHandle.TWITTER -> R.string.bridge_ui_compose_social_platform_twitter
            BridgeAuthorHandle.WHATSAPP -> R.string.bridge_ui_compose_social_platform_whatsapp
            BridgeAuthorHandle.YOUTUBE -> R.string.bridge_ui_compose_social_platform_youtube
            BridgeAuthorHandle.TWITCH -> R.string.bridge_ui_compose_social_platform_twitch
        }
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val annotatedText = buildAnnotatedString {
            // The "platform: " prefix is appended before the annotation is pushed, so only the
            // handle carries the URL and the underline.
            if (authorHandle.handle != null) {
                append("$platform: ")
                // The annotation is never popped; it covers everything appended after this point,
                // which here is just the handle.
                pushStringAnnotation(tag = "URL", annotation = authorHandle.link)
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(authorHandle.handle!!)
                }
            } else {
                // With no handle the platform name itself is the link, so the whole visible text
                // is tappable.
                pushStringAnnotation(tag = "URL", annotation = authorHandle.link)
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(platform)
                }
            }
        }
        // onClick gets the character offset of the tap and looks up URL annotations at exactly
        // that offset; a tap on the unannotated "platform: " prefix finds none and does nothing.
        ClickableText(
            text = annotatedText, style = textStyle,
            onClick = { offset ->
                annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // The annotation's item is the handle's link, so the tapped URL is passed
                        // to ICBridgeUICompose.handleEvent as a web link event.
                        ICBridgeUICompose.handleEvent(BridgeEvent.WebLinkEvent(url = it.item))
                    }
            }
        )
    }
}

@Preview(device = "id:Nexus S")
@Composable
private fun PreviewHeroBlock() {
    // The image loader is initialised with a preview adapter before anything that uses
    // AsyncImageLayout is composed.
    ICImageLoaderCompose.init(PreviewImageAdapter())

    // This sample has an author with six Facebook handles of mixed lengths, including very long
    // ones, to show how the FlowRow wraps them, plus an empty avatar URL so no avatar is drawn.
    val block = ContentBlock.HeroBlock(
        id = "",
        clientId = "client",
        imageUrl = "IMG URL",
        caption = null,
        title = "Title",
        thumbnailUrl = null,
        link = null,
        deepLink = null,
        category = "Category",
        date = LocalDateTime.now(),
        summary = "Summary",
        readMinutes = 5,
        sourceSystem = null,
        sourceSystemId = null,
        videoThumbnail = null,
        videoDurationMs = null,
        author = Author(
            name = "John Doe",
            title = "Writer",
            imageUrl = "",
            socialHandles = listOf(
                AuthorSocialHandle(
                    provider = BridgeAuthorHandle.FACEBOOK,
                    link = "",
                    handle = "Something"
                ),
                AuthorSocialHandle(
                    provider = BridgeAuthorHandle.FACEBOOK,
                    link = "",
                    handle = "Short"
                ),
                AuthorSocialHandle(
                    provider = BridgeAuthorHandle.FACEBOOK,
                    link = "",
                    handle = "Something"
                ),
                AuthorSocialHandle(
                    provider = BridgeAuthorHandle.FACEBOOK,
                    link = "",
                    handle = "Somethingveryveryveryveryveryverylong"
                ),
                AuthorSocialHandle(
                    provider = BridgeAuthorHandle.FACEBOOK,
                    link = "",
                    handle = "@Something"
                ),
                AuthorSocialHandle(
                    provider = BridgeAuthorHandle.FACEBOOK,
                    link = "",
                    handle = "@Somethingveryveryveryveryveryverylong"
                )
            )
        ),
        sponsors = emptyList<Sponsor>()
    )

    Box {
        // BridgeTheme supplies the BridgeThemeScope receiver, which is passed on as this.
        BridgeTheme {
            BridgeHeroBlockLayout(this, block)
        }
    }
}

@Preview(device = "id:Nexus S")
@Composable
private fun PreviewVideoHeroBlock() {
    ICImageLoaderCompose.init(PreviewImageAdapter())

    // This sample fills the video fields and caption and leaves out the author, so the caption
    // band and the single closing divider are what it shows.
    val block = ContentBlock.HeroBlock(
        id = "",
        clientId = "client",
        imageUrl = null,
        caption = "Video Caption",
        title = "Title",
        thumbnailUrl = null,
        link = null,
        deepLink = null,
        category = "Category",
        date = LocalDateTime.now(),
        summary = "Summary",
        readMinutes = 5,
        sourceSystem = "SYSTEM",
        sourceSystemId = "ID",
        videoThumbnail = "IMG URL",
        videoDurationMs = 10000,
        author = null,
        sponsors = emptyList<Sponsor>()
    )

    Box {
        BridgeTheme {
            BridgeHeroBlockLayout(this, block)
        }
    }
}

@Preview(device = "id:Nexus S")
@Composable
private fun PreviewAuthorLayout() {
    ICImageLoaderCompose.init(PreviewImageAdapter())

    // The handles mix a null handle (a platform-name-only link) with normal and very long handles,
    // so both text shapes from AuthorHandleLayout and line wrapping appear together.
    val author = Author(
        name = "John Doe",
        title = "Writer",
        imageUrl = "s",
        socialHandles = listOf(
            AuthorSocialHandle(
                provider = BridgeAuthorHandle.FACEBOOK,
                link = "",
                handle = "@something"
            ),
            AuthorSocialHandle(
                provider = BridgeAuthorHandle.TWITTER,
                link = "",
                handle = null
            ),
            AuthorSocialHandle(
                provider = BridgeAuthorHandle.LINKEDIN,
                link = "",
                handle = "@linkedIn"
            ),
            AuthorSocialHandle(
                provider = BridgeAuthorHandle.FACEBOOK,
                link = "",
                handle = "@Somethingveryveryveryveryveryverylong"
            )
        )
    )

    Box {
        BridgeTheme {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The five variants drop the title, the avatar, the handles, and finally all
                // three, so each optional branch of AuthorLayout is shown side by side.
                AuthorLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    author = author
                )
                AuthorLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    author = author.copy(title = null)
                )
                AuthorLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    author = author.copy(imageUrl = null)
                )
                AuthorLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    author = author.copy(socialHandles = listOf())
                )
                AuthorLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    author = author.copy(title = null, imageUrl = null, socialHandles = listOf())
                )
            }
        }
    }
}
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, sponsors: List<com.cysanix.bridge.core.domain.models.Sponsor>, style: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = sponsors, textStyle = style)

// AsyncImageLayout and ImageParameters under the argument names the calls above use.
@Composable
private fun AsyncImageLayout(modifier: Modifier = Modifier, imageUrl: String?, crossfade: Boolean, parameters: ImageParameters) =
    AsyncImageLayout(
        modifier = modifier, url = imageUrl.orEmpty(), crossFade = crossfade, imageParameters = parameters, resizeBridgeImages = true
    )

/**
 * Fixes the content description to null, so images loaded through this helper are not announced by
 * accessibility services.
 */
private fun ImageParameters(contentScale: ContentScale) = ImageParameters(contentDescription = null, contentScale = contentScale)
