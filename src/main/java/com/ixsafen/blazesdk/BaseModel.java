/*
 * Abstract base class; its int constructor discards the argument and does nothing else.
 */
package com.ixsafen.blazesdk;

public abstract class BaseModel {
    public BaseModel(int i) {
        this();
    }

    public BaseModel() {}
}
