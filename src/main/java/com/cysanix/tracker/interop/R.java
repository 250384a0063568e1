package com.cysanix.tracker.interop;

public final class R {
   private R(){}
}
