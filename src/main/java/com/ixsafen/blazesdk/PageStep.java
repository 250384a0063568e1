/*
 * Paging step with a signed offset: FORWARD is +1 and BACKWARD is -1.
 */
package com.ixsafen.blazesdk;

public enum PageStep {
    FORWARD(1),
    BACKWARD(-1);

    public final int step;

    PageStep(int i) {
        this.step = i;
    }
}
