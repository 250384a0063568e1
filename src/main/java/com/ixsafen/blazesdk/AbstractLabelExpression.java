/*
 * Abstract IBlazeWidgetLabelExpression base with no state; the int constructor ignores its
 * argument and delegates to the no-argument one.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.widgets.labels.IBlazeWidgetLabelExpression;

public abstract class AbstractLabelExpression implements IBlazeWidgetLabelExpression {
    public AbstractLabelExpression(int i) {
        this();
    }

    public AbstractLabelExpression() {
    }
}
