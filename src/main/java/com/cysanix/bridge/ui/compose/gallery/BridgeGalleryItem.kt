/*
 * Turns a gallery content block into a Parcelable copy that can travel inside an Intent, and turns
 * it back again. fromGalleryBlock copies the block's fields and each of its images into nested
 * Image values. The private Parcel constructors read fields in exactly the order writeToParcel
 * writes them. toGalleryBlock then rebuilds a block from the copy. Sponsors and the original
 * gallery type are not carried, so the rebuilt block always has null sponsors and the PREVIEW
 * type.
 */
package com.cysanix.bridge.ui.compose.gallery

import android.os.Parcel
import android.os.Parcelable

import com.cysanix.bridge.core.domain.models.ContentBlock

data class BridgeGalleryItem(
	val id: String,
	val title: String?,
	val clientId: String,
	val images: List<Image>
) : Parcelable {

	companion object {
		fun fromGalleryBlock(block: ContentBlock.GalleryBlock) = BridgeGalleryItem(
			id = block.id,
			title = block.title,
			clientId = block.clientId,
			images = block.images.map {
				Image(
					id = it.id,
					imageUrl = it.imageUrl,
					thumbnailUrl = it.thumbnailUrl,
					title = it.title,
					caption = it.caption,
					link = it.link,
					deepLink = it.deepLink
				)
			}
		)

		@JvmField
		val CREATOR = object : Parcelable.Creator<BridgeGalleryItem> {
			override fun createFromParcel(parcel: Parcel): BridgeGalleryItem {
				return BridgeGalleryItem(parcel)
			}

			override fun newArray(size: Int): Array<BridgeGalleryItem?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Reads id, title, clientId, then an image count followed by that many Image records. id and
	 * clientId must have been written non-null, or the !! throws a NullPointerException.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString()!!,
		mutableListOf<Image>().apply {
			// The count is read once, when the range is built, so the loop runs exactly the
			// written number of times; for example, a written 3 means three Image reads.
			for (i in 0 until parcel.readInt()) {
				add(Image.CREATOR.createFromParcel(parcel))
			}
		}
	)

	data class Image(
		val id: String,
		val imageUrl: String?,
		val thumbnailUrl: String?,
		val title: String?,
		val caption: String?,
		val link: String?,
		val deepLink: String?
	) : Parcelable {
		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<Image> {
				override fun createFromParcel(parcel: Parcel): Image {
					return Image(parcel)
				}

				override fun newArray(size: Int): Array<Image?> {
					return arrayOfNulls(size)
				}
			}
		}

		// Must read in the same order as writeToParcel below: the required id first, then six
		// nullable strings.
		private constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)
			parcel.writeString(imageUrl)
			parcel.writeString(thumbnailUrl)
			parcel.writeString(title)
			parcel.writeString(caption)
			parcel.writeString(link)
			parcel.writeString(deepLink)
		}

	}

	fun toGalleryBlock(): ContentBlock.GalleryBlock {
		return ContentBlock.GalleryBlock(
			id = id,
			clientId = clientId,
			images = images.map {
				// Image keeps no clientId of its own, so every rebuilt ImageBlock takes the
				// gallery's clientId.
				ContentBlock.ImageBlock(
					id = it.id,
					clientId = clientId,
					imageUrl = it.imageUrl,
					thumbnailUrl = it.thumbnailUrl,
					title = it.title,
					caption = it.caption,
					link = it.link,
					deepLink = it.deepLink
					, sponsor = null
				)
			},
			title = title,
			galleryType = ContentBlock.GalleryBlock.GalleryType.PREVIEW,
			sponsor = null
		)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(title)
		parcel.writeString(clientId)
		// The count goes first so that the reading constructor knows how many nested Image records
		// follow.
		parcel.apply {
			writeInt(images.size)
			images.forEach {
				it.writeToParcel(this, flags)
			}
		}
	}
}
