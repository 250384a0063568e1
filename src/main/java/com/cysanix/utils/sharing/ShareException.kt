/*
 * Two singleton errors that shareBitmap throws for file write failures.
 */
package com.cysanix.utils.sharing

sealed class ShareException(): Exception() {
  object ErrorAccessingFile : ShareException()
  object FileNotFound : ShareException()
}
