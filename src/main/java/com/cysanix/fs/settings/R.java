package com.cysanix.fs.settings;

/** Resources from the app or library module */
@SuppressWarnings(value={"unused"})
public final class R {
  private R() {
  }

  /** boolean resources */
  public static final class bool {
    private bool() {
    }

    public static int fanscore_settings_prizes_and_rules_restricted_to_uk_and_roi = 2131034120;

    public static int fanscore_settings_show_prizes = 2131034121;

    public static int fanscore_settings_show_rules = 2131034123;
  }

  /** string resources. */
  public static final class string {
    private string() {
    }

    public static int app_name = 2131951647;

    public static int fanscore_client_id = 2131951999;

    public static int fanscore_content_cdn_url = 2131952001;
  }
}
