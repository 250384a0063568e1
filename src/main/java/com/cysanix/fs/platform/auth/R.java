package com.cysanix.fs.platform.auth;

/** Resources from the app or library module */
@SuppressWarnings(value={"unused"})
public final class R {
  private R() {
  }

  /** string resources. */
  public static final class string {
    private string() {
    }

    public static int fanscore_auth_core__auth_url = 2131951913;

    public static int fanscore_auth_error_message_acccount_account_locked = 2131951914;

    public static int fanscore_auth_error_message_acccount_already_exists = 2131951915;

    public static int fanscore_auth_error_message_acccount_bad_credentials = 2131951916;

    public static int fanscore_auth_error_message_acccount_email_invalid = 2131951917;

    public static int fanscore_auth_error_message_acccount_max_reset_email = 2131951918;

    public static int fanscore_auth_error_message_acccount_password_invalid = 2131951919;

    public static int fanscore_auth_error_message_screen_name_already_exists = 2131951920;

    public static int fanscore_client_id = 2131951999;
  }
}
