package com.cysanix.tracker.core;

public final class R {
   private R(){}
}
