package com.cysanix.bridge.ui.renderers

/**
 * Thrown when a [HeroBridgeRenderer] is asked for its view through the parent-only getContentView.
 */
class HeroBridgeRendererWrongGetContentViewInvoked :
    IllegalStateException("HeroBridgeRenderer needs getContentView(parent, viewLifecycleOwner, verticalOffset, toolbarTitle)")
