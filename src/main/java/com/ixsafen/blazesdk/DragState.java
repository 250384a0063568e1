/*
 * Tracks whether nothing, the view pager, or the bottom sheet is being dragged.
 */
package com.ixsafen.blazesdk;

public enum DragState {
  IDLE,
  DRAGGING_VIEW_PAGER,
  DRAGGING_BOTTOM_SHEET
}
