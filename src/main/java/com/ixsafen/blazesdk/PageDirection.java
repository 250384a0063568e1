/*
 * Three-way paging direction, ordered previous, idle, next by ordinal.
 */
package com.ixsafen.blazesdk;

public enum PageDirection {
    PREV,
    IDLE,
    NEXT
}
