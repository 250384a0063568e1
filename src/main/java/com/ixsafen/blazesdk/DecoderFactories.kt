package com.ixsafen.blazesdk

import coil.decode.BitmapFactoryDecoder
import coil.decode.Decoder

/** The decoder the SDK's image requests use. */
internal object DecoderFactories {
    val decoderFactory: Decoder.Factory = BitmapFactoryDecoder.Factory()
}
