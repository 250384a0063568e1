package com.cysanix.tracker2.compose;

public final class R {
   private R() {}
}
