package com.cysanix.fs.settings.ui;

/** Resources from the app or library module */
@SuppressWarnings(value={"unused"})
public final class R {
  private R() {
  }

  /** boolean resources */
  public static final class bool {
    private bool() {
    }

    public static int fanscore_settings_show_profile = 2131034122;

    public static int fanscore_settings_show_support = 2131034124;

    public static int fanscore_settings_ui__show_delete_account_option = 2131034125;

    public static int fanscore_settings_ui__show_language_option = 2131034126;

    public static int fanscore_settings_ui__show_licenses_agreement_option = 2131034127;
  }

  /** color resources */
  public static final class color {
    private color() {
    }

    public static int fanscore_primary_text_color = 2131099869;

    public static int fanscore_prizes_background_color = 2131099870;

    public static int fanscore_secondary_text_color = 2131099872;

    public static int fanscore_settings_ui_default_background_color = 2131099873;

    public static int fanscore_settings_ui_divider_color = 2131099874;

    public static int fanscore_settings_ui_rules_background_color = 2131099875;

    public static int fanscore_settings_ui_sign_in_prompt_header_background = 2131099876;

    public static int fanscore_settings_ui_sign_in_prompt_heading_color = 2131099877;
  }

  /** drawable resources */
  public static final class drawable {
    private drawable() {
    }

    public static int fanscore_settings_ui_button_secondary_background = 2131231025;

    public static int ic_chevron_right_24dp = 2131231047;
  }

  /** id resources */
  public static final class id {
    private id() {
    }

    public static int club_logo = 2131362091;

    public static int fanscore_prizes_container = 2131362263;

    public static int fanscore_rules_container = 2131362264;

    public static int line_1 = 2131362388;

    public static int line_2 = 2131362389;

    public static int line_3 = 2131362390;

    public static int line_4 = 2131362391;

    public static int line_5 = 2131362392;

    public static int settings_fragment = 2131362692;

    public static int sign_in_button = 2131362699;

    public static int sign_up_button = 2131362715;

    public static int sing_up_title = 2131362719;

    public static int sub_title_1 = 2131362762;

    public static int sub_title_2 = 2131362763;

    public static int support_contact = 2131362767;

    public static int support_delete_account = 2131362768;

    public static int support_language = 2131362769;

    public static int support_license_agreement = 2131362770;

    public static int support_terms = 2131362771;

    public static int support_title = 2131362772;

    public static int tab_layout = 2131362784;

    public static int title_1 = 2131362847;

    public static int title_2 = 2131362848;

    public static int top_panel = 2131362863;

    public static int view_pager = 2131362890;
  }

  /** layout resources */
  public static final class layout {
    private layout() {
    }

    public static int fragment_fanscore_prizes = 2131558496;

    public static int fragment_fanscore_rules = 2131558497;

    public static int fragment_settings = 2131558513;

    public static int fragment_settings_home = 2131558514;

    public static int fragment_settings_sign_in_prompt = 2131558515;

    public static int fragment_settings_support = 2131558516;

    public static int layout_fanscore_prize = 2131558575;

    public static int layout_fanscore_prize_empty = 2131558576;

    public static int layout_fanscore_rule = 2131558577;

    public static int layout_fanscore_rules_empty = 2131558578;
  }

  /** string resources. */
  public static final class string {
    private string() {
    }

    public static int fanscore_prizes_empty = 2131952011;

    public static int fanscore_rules_empty = 2131952013;

    public static int fanscore_settings_ui_app_logos_url = 2131952014;

    public static int fanscore_settings_ui_contact = 2131952015;

    public static int fanscore_settings_ui_delete_account = 2131952016;

    public static int fanscore_settings_ui_language = 2131952017;

    public static int fanscore_settings_ui_licences_agreement = 2131952018;

    public static int fanscore_settings_ui_privacy_policy = 2131952019;

    public static int fanscore_settings_ui_sign_in_prompt_sign_in_button = 2131952020;

    public static int fanscore_settings_ui_sign_in_prompt_sign_up_button = 2131952021;

    public static int fanscore_settings_ui_sign_in_prompt_sign_up_to_fanscore = 2131952022;

    public static int fanscore_settings_ui_sign_in_prompt_sub_title_1 = 2131952023;

    public static int fanscore_settings_ui_sign_in_prompt_sub_title_2 = 2131952024;

    public static int fanscore_settings_ui_sign_in_prompt_title_1 = 2131952025;

    public static int fanscore_settings_ui_sign_in_prompt_title_2 = 2131952026;

    public static int fanscore_settings_ui_support_email = 2131952027;

    public static int fanscore_settings_ui_support_subject = 2131952028;

    public static int fanscore_settings_ui_support_title = 2131952029;

    public static int fanscore_settings_ui_terms_and_conditions = 2131952030;

    public static int tab_prizes = 2131952410;

    public static int tab_profile = 2131952411;

    public static int tab_rules = 2131952412;

    public static int tab_support = 2131952413;
  }

  /** style resources */
  public static final class style {
    private style() {
    }

    public static int fanscore_prizes_empty = 2132018541;

    public static int fanscore_rule = 2132018542;

    public static int fanscore_rules_empty = 2132018543;

    public static int fanscore_rules_title = 2132018544;

    public static int fanscore_settings_ui_button_primary = 2132018547;

    public static int fanscore_settings_ui_button_primary_base = 2132018548;

    public static int fanscore_settings_ui_button_secondary = 2132018549;

    public static int fanscore_settings_ui_button_secondary_base = 2132018550;

    public static int fanscore_settings_ui_sign_in_prompt_club_logo = 2132018551;

    public static int fanscore_settings_ui_sign_in_prompt_heading = 2132018552;

    public static int fanscore_settings_ui_sign_in_prompt_heading_base = 2132018553;

    public static int fanscore_settings_ui_sign_in_prompt_sub_title = 2132018554;

    public static int fanscore_settings_ui_sign_in_prompt_sub_title_base = 2132018555;

    public static int fanscore_settings_ui_sign_in_prompt_title = 2132018556;

    public static int fanscore_settings_ui_sign_in_prompt_title_base = 2132018557;

    public static int fanscore_settings_ui_support_contact = 2132018558;

    public static int fanscore_settings_ui_support_contact_base = 2132018559;

    public static int fanscore_settings_ui_support_delete_account = 2132018560;

    public static int fanscore_settings_ui_support_delete_account_base = 2132018561;

    public static int fanscore_settings_ui_support_language = 2132018562;

    public static int fanscore_settings_ui_support_language_base = 2132018563;

    public static int fanscore_settings_ui_support_license_agreement = 2132018564;

    public static int fanscore_settings_ui_support_license_agreement_base = 2132018565;

    public static int fanscore_settings_ui_support_terms = 2132018566;

    public static int fanscore_settings_ui_support_terms_base = 2132018567;

    public static int fanscore_settings_ui_support_title = 2132018568;

    public static int fanscore_settings_ui_support_title_base = 2132018569;
  }
}
