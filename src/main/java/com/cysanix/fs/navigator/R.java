package com.cysanix.fs.navigator;

/** Resources from the app or library module */
@SuppressWarnings(value={"unused"})
public final class R {
  private R() {
  }

  /** string resources. */
  public static final class string {
    private string() {
    }

    public static int fanscore_navigator_core__error_email_client = 2131952009;

    public static int fanscore_navigator_core__feedback_email_body = 2131952010;
  }
}
