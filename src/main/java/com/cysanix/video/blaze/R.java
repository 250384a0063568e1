package com.cysanix.video.blaze;

public final class R {
   private R() {}
}
