package com.cysanix.tracker2.views;

public final class R {
   private R() {}
}
