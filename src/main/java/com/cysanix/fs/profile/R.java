package com.cysanix.fs.profile;

/** Resources from the app or library module */
@SuppressWarnings(value={"unused"})
public final class R {
  private R() {
  }

  /** string resources. */
  public static final class string {
    private string() {
    }

    public static int fanscore_client_id = 2131951999;

    public static int fanscore_profile_core__profile_url = 2131952012;
  }
}
