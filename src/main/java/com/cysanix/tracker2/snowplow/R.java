package com.cysanix.tracker2.snowplow;

public final class R {
   private R() {}
}
