/*
 * Converts image files to and from Base64 text and turns an avatar image into a 400 by 400 PNG.
 * resizeAvatar decodes the file on a coroutine, turns it upright from its EXIF orientation through
 * rotateImage, scales and center-crops it to the square, then overwrites the same file and hands
 * it to the callback.
 */
package com.cysanix.fanscore2.ui.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileImageHelper {
  companion object {
    @Throws(IOException::class)
    fun imageToBase64(file: File): String {
      // NO_WRAP keeps the output on one line, and the encoded bytes are ASCII, so reading them as
      // UTF-8 gives the same characters.
      val base64 = Base64.encode(file.readBytes(), Base64.NO_WRAP)
      return String(base64, Charset.forName("UTF-8"))
    }

    @Throws(IOException::class)
    fun base64ToImage(base64: String): File? {
      var file: File? = null
      // Returns null for an empty string or one that decodes to no bytes; otherwise the bytes go
      // into a new temporary file.
      if (base64.isNotEmpty()) {
        val decodedString = Base64.decode(base64, Base64.DEFAULT)
        if (decodedString.isNotEmpty()) {
          file = createTempFile()
          val fos = FileOutputStream(file)
          fos.write(decodedString)
          fos.close()
        }
      }
      return file
    }

    fun resizeAvatar(newAvatarImage: File?, callback: (newImage: File?) -> Unit) {
      // GlobalScope.launch runs on the default background dispatcher, so the callback is also
      // invoked off the main thread and callers must switch threads before touching views.
      GlobalScope.launch {
        var originalBitmap = BitmapFactory.decodeFile(newAvatarImage?.absolutePath)
        if (originalBitmap == null) {
          callback.invoke(null)
          return@launch
        }

        try {
          val exif = ExifInterface(newAvatarImage?.absolutePath)
          val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

          when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 ->
              originalBitmap = rotateImage(originalBitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 ->
              originalBitmap = rotateImage(originalBitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 ->
              originalBitmap = rotateImage(originalBitmap, 270f)
          }
        } catch (e: Exception) {  // Orientation could not be read; keep the image as decoded
        }

        val targetSize = 400
        val bitmapWidth = originalBitmap.width
        val bitmapHeight = originalBitmap.height
        var scaleX = targetSize.toFloat() / bitmapWidth.toFloat()
        var scaleY = targetSize.toFloat() / bitmapHeight.toFloat()

        // Taking the larger factor makes the image cover the whole square. For example, 800x600
        // gives factors of 0.5 and about 0.667, so the image is drawn at about 533x400.
        val scale = Math.max(scaleX, scaleY)
        scaleX = bitmapWidth.toFloat() * scale
        scaleY = bitmapHeight.toFloat() * scale

        val scaleWidth = targetSize - scaleX
        val scaleHeight = targetSize - scaleY
        // Centering splits the overflow evenly: (400 - 533) / 2 gives an offset of about -67, so
        // equal strips fall outside the canvas on the left and right.
        val offsetX = scaleWidth / 2
        val offsetY = scaleHeight / 2
        val targetRect = RectF(offsetX, offsetY, offsetX + scaleX, offsetY + scaleY)

        val resizedBitmap = Bitmap.createBitmap(targetSize, targetSize, originalBitmap.config)
        val canvas = Canvas(resizedBitmap)
        canvas.drawBitmap(originalBitmap, null, targetRect, null)

        // The source file is overwritten in place, and PNG is lossless, so the quality value 0 is
        // ignored.
        FileOutputStream(newAvatarImage).use {
          resizedBitmap.compress(Bitmap.CompressFormat.PNG, 0, it)
        }

        callback.invoke(newAvatarImage)
      }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
      val matrix = Matrix().also { matrix -> matrix.postRotate(angle) }

      return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
  }
}
