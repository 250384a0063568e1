/*
 * Runs the suspending article loader and emits its result as a success resource. If the loader
 * throws, nothing is emitted and the exception propagates.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import org.fensatro.app.ui.items.MediaItem

private suspend fun FlowCollector<Resource<List<MediaItem.ArticleItem>>>.emitToResource(
    toResource: suspend () -> List<MediaItem.ArticleItem>
) {
    emit(Resource.success(toResource()))
}
