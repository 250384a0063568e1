package com.cysanix.fs.common;

public final class R {
  private R() {}

  public static final class string {
    public static int app_name = 2131951647;

    public static int fanscore_client_id = 2131951999;

    private string() {}
  }
}
