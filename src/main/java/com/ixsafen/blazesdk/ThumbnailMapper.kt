/*
 * Maps one thumbnail DTO at a time, and the shared object is also exposed to Java as a static
 * field.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.dto.ThumbnailDto
import com.ixsafen.blazesdk.features.stories.models.dto.ThumbnailModelTypeDto
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType

/** Maps thumbnail DTOs to [ThumbnailModel]s: the first rendition and the type. */
internal object ThumbnailMapper : ListMapper() {
    /**
     * JvmField makes instance a plain static field for Java callers; it refers to this same
     * object.
     */
    @JvmField
    val instance: ThumbnailMapper = this

    /**
     * Input that is not a ThumbnailDto throws at the cast; a missing rendition gives an empty URL
     * with a null bit rate and file size.
     */
    override fun map(responseModel: Any?): Any? {
        val dto = responseModel as ThumbnailDto
        val rendition = dto.rendition
        return ThumbnailModel(
            MediaRendition(rendition?.url.orEmpty(), rendition?.bitRate, rendition?.fileSize),
            when (dto.type) {
                ThumbnailModelTypeDto.SQUARE_ICON -> ThumbnailModelType.SQUARE_ICON
                // MAIN_THUMBNAIL becomes CUSTOM, and every other DTO type falls to
                // VERTICAL_TWO_BY_THREE.
                ThumbnailModelTypeDto.MAIN_THUMBNAIL -> ThumbnailModelType.CUSTOM
                else -> ThumbnailModelType.VERTICAL_TWO_BY_THREE
            },
        )
    }
}
