package com.ixsafen.blazesdk;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Monitors touch events on a recycler view to decide whether dragging should be enabled.
 */
public abstract class RecyclerTouchInterceptor{

  /**
   * Start point and drag flag carry across the events of one gesture; they begin as 0 and false.
   */
  public float startX = 0f;
  public float startY = 0f;
  public boolean isDragging = false;

  /**
   * Monitors touch event to decide if drag should be enabled or not
   */
  public abstract boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
}
