package com.cysanix.tracker2.firebase;

public final class R {
   private R() {}
}
