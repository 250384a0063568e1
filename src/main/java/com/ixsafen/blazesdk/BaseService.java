package com.ixsafen.blazesdk;

public abstract class BaseService {

    public BaseService(int i) {
        this();
    }

    public BaseService() {
    }

}
