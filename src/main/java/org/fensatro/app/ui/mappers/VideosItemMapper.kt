/*
 * Assembles the videos screen list from up to three Blaze widgets, found by fixed widget ids and
 * each given its own title and layout type. They go in the fixed order trending, highlights,
 * popular, and the content blocks stored under video1 and video2 are then inserted among them.
 */
package org.fensatro.app.ui.mappers

import com.belralin.icutils.utils.safeAdd
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.video.blaze.items.BlazeWidgetItem

import org.fensatro.app.R
import org.fensatro.app.data.BLAZE_WIDGET_ID_VIDEO_HIGHLIGHT
import org.fensatro.app.data.BLAZE_WIDGET_ID_VIDEO_POPULAR
import org.fensatro.app.data.BLAZE_WIDGET_ID_VIDEO_TOP
import org.fensatro.app.ui.items.BlazeWidgetType
import org.fensatro.app.ui.items.VideosItem

object VideosItemMapper {

    fun map(pcbs: Map<String, ContentBlock>, blazeWidgets: List<BlazeWidgetItem>): List<VideosItem> {
        // Takes the first widget with each id; a missing one is left out, which changes the
        // positions the content blocks land at below.
        val topVideoBlaze = blazeWidgets.find { it.widgetId == BLAZE_WIDGET_ID_VIDEO_TOP }
        val hightlightsBlaze = blazeWidgets.find { it.widgetId == BLAZE_WIDGET_ID_VIDEO_HIGHLIGHT }
        val popularBlaze = blazeWidgets.find { it.widgetId == BLAZE_WIDGET_ID_VIDEO_POPULAR }

        val video1 = pcbs["video1"]
        val video2 = pcbs["video2"]


        val videos = mutableListOf<VideosItem>()
        topVideoBlaze?.let {
            videos.add(
                VideosItem.BlazeWidget(
                    blazeWidgetItem = topVideoBlaze,
                    titleRes = R.string.videos_title_trending,
                    blazeWidgetType = BlazeWidgetType.STORIES
                )
            )
        }
        hightlightsBlaze?.let {
            videos.add(
                VideosItem.BlazeWidget(
                    blazeWidgetItem = hightlightsBlaze,
                    titleRes = R.string.videos_title_highlight,
                    blazeWidgetType = BlazeWidgetType.MOMENTS_SMALL
                )
            )
        }
        popularBlaze?.let {
            videos.add(
                VideosItem.BlazeWidget(
                    blazeWidgetItem = popularBlaze,
                    titleRes = R.string.videos_title_popular,
                    blazeWidgetType = BlazeWidgetType.MOMENTS
                )
            )
        }

        // video2 goes in before video1 so that video1's insert shifts it along: with all three
        // widgets, [T,H,P] becomes [T,H,v2,P] and then [T,v1,H,v2,P].
        video2?.let { videos.safeAdd(2, VideosItem.PCB(video2)) }
        video1?.let { videos.safeAdd(1, VideosItem.PCB(video1)) }

        return videos
    }
}
