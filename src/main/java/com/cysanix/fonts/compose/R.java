package com.cysanix.fonts.compose;

public final class R {
    private R() {}
}
