package com.cysanix.fs.auth.ui;

public final class R {
  private R() {
  }

  public static final class color {
    public static int dark_grey = 2131099779;

    public static int fanscore_auth_ui__disabled_button_color = 2131099846;

    public static int fanscore_auth_ui__edit_background_color = 2131099847;

    public static int fanscore_auth_ui__enabled_button_color = 2131099848;

    public static int fanscore_auth_ui__enabled_button_text_color = 2131099849;

    public static int fanscore_auth_ui__hint_text_color = 2131099850;

    public static int fanscore_auth_ui__primary_color = 2131099851;

    public static int fanscore_auth_ui__primary_text_color = 2131099852;

    public static int fanscore_auth_ui__snackbar_error_background_color = 2131099853;

    public static int fanscore_auth_ui__snackbar_error_text_color = 2131099854;

    public static int fanscore_auth_ui__text_link_color = 2131099855;

    public static int fanscore_auth_ui_disabled_button_text_color = 2131099856;

    public static int fanscore_primary_color = 2131099867;

    public static int fanscore_primary_text_color = 2131099869;

    public static int light_grey = 2131099895;

    public static int white = 2131100593;

    private color() {
    }
  }

  public static final class drawable {
    public static int fanscore_auth_ui___chevron_right_24dp = 2131231005;

    public static int fanscore_auth_ui__avatar_placeholder = 2131231006;

    public static int fanscore_auth_ui__button_background = 2131231007;

    public static int fanscore_auth_ui__button_background_disabled = 2131231008;

    public static int fanscore_auth_ui__button_background_enabled = 2131231009;

    public static int fanscore_auth_ui__button_secondary_background = 2131231010;

    public static int fanscore_auth_ui__chevron_down = 2131231011;

    public static int fanscore_auth_ui__edit_icon = 2131231012;

    public static int fanscore_auth_ui__edit_icon_background = 2131231013;

    public static int fanscore_auth_ui__text_view_border = 2131231014;

    public static int fanscore_auth_ui_selector_button_background = 2131231015;

    public static int fanscore_auth_ui_selector_button_background_tint = 2131231016;

    private drawable() {
    }
  }

  public static final class id {
    public static int address_form = 2131361865;

    public static int auth_fragment = 2131361889;

    public static int confirm_button = 2131362101;

    public static int contact_opt_in_no_button = 2131362104;

    public static int contact_opt_in_terms = 2131362105;

    public static int contact_opt_in_text = 2131362106;

    public static int contact_opt_in_title = 2131362107;

    public static int contact_opt_in_yes_button = 2131362108;

    public static int country_edit_text = 2131362126;

    public static int country_layout = 2131362127;

    public static int dob_day_text = 2131362163;

    public static int dob_month_text = 2131362164;

    public static int dob_selector = 2131362165;

    public static int dob_title = 2131362166;

    public static int dob_year_text = 2131362167;

    public static int edit_email_button = 2131362184;

    public static int edit_email_email = 2131362185;

    public static int edit_email_email_layout = 2131362186;

    public static int edit_email_password = 2131362187;

    public static int edit_email_password_layout = 2131362188;

    public static int edit_password_button = 2131362189;

    public static int edit_password_new_password = 2131362190;

    public static int edit_password_new_password_layout = 2131362191;

    public static int edit_password_old_password = 2131362192;

    public static int edit_password_old_password_layout = 2131362193;

    public static int fanscore_edit_profile_avatar_icon = 2131362258;

    public static int fanscore_forgot_password_button = 2131362259;

    public static int fanscore_forgot_password_hint = 2131362260;

    public static int fanscore_forgot_password_success_button = 2131362261;

    public static int fanscore_forgot_password_success_email = 2131362262;

    public static int fanscore_sign_in_button = 2131362265;

    public static int fanscore_sign_in_email = 2131362266;

    public static int fanscore_sign_in_forgot = 2131362267;

    public static int fanscore_sign_in_password = 2131362268;

    public static int fanscore_sign_up_button = 2131362269;

    public static int fanscore_sign_up_email = 2131362270;

    public static int fanscore_sign_up_password = 2131362271;

    public static int fanscore_sign_up_terms = 2131362272;

    public static int forgot_password_confirm_email = 2131362294;

    public static int forgot_password_confirm_email_layout = 2131362295;

    public static int forgot_password_email = 2131362296;

    public static int forgot_password_email_layout = 2131362297;

    public static int gender_text = 2131362304;

    public static int gender_title = 2131362305;

    public static int page_indicator = 2131362543;

    public static int page_title = 2131362544;

    public static int profile_avatar = 2131362590;

    public static int profile_avatar_image = 2131362591;

    public static int profile_dob = 2131362592;

    public static int profile_dob_layout = 2131362593;

    public static int profile_email = 2131362594;

    public static int profile_email_layout = 2131362595;

    public static int profile_first_name = 2131362596;

    public static int profile_first_name_layout = 2131362597;

    public static int profile_form = 2131362598;

    public static int profile_gender = 2131362599;

    public static int profile_gender_layout = 2131362600;

    public static int profile_last_name = 2131362601;

    public static int profile_last_name_layout = 2131362602;

    public static int profile_password = 2131362603;

    public static int profile_password_layout = 2131362604;

    public static int profile_screen_name = 2131362605;

    public static int profile_screen_name_layout = 2131362606;

    public static int sign_in_email_layout = 2131362700;

    public static int sign_in_password_layout = 2131362701;

    public static int sign_out_button = 2131362702;

    public static int sign_up_address_country = 2131362703;

    public static int sign_up_address_country_layout = 2131362704;

    public static int sign_up_address_county = 2131362705;

    public static int sign_up_address_county_layout = 2131362706;

    public static int sign_up_address_line_1 = 2131362707;

    public static int sign_up_address_line_1_layout = 2131362708;

    public static int sign_up_address_line_2 = 2131362709;

    public static int sign_up_address_line_2_layout = 2131362710;

    public static int sign_up_address_postcode = 2131362711;

    public static int sign_up_address_postcode_layout = 2131362712;

    public static int sign_up_address_town = 2131362713;

    public static int sign_up_address_town_layout = 2131362714;

    public static int sign_up_email_layout = 2131362716;

    public static int sign_up_password_layout = 2131362717;

    public static int view = 2131362886;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_create_profile = 2131558487;

    public static int fragment_create_profile_address = 2131558488;

    public static int fragment_edit_email = 2131558489;

    public static int fragment_edit_password = 2131558490;

    public static int fragment_edit_profile = 2131558491;

    public static int fragment_fanscore_auth = 2131558492;

    public static int fragment_fanscore_forgot_password = 2131558493;

    public static int fragment_fanscore_forgot_password_success = 2131558494;

    public static int fragment_fanscore_opt_in = 2131558495;

    public static int fragment_register_account = 2131558512;

    public static int fragment_sign_in = 2131558517;

    public static int layout_address_form = 2131558573;

    public static int layout_profile_form = 2131558581;

    private layout() {
    }
  }

  public static final class string {
    public static int fanscore_auth_ui__address_country_dialog_title = 2131951921;

    public static int fanscore_auth_ui__address_country_hint = 2131951922;

    public static int fanscore_auth_ui__address_county_hint = 2131951923;

    public static int fanscore_auth_ui__address_line_1_hint = 2131951924;

    public static int fanscore_auth_ui__address_line_2_hint = 2131951925;

    public static int fanscore_auth_ui__address_postcode_hint = 2131951926;

    public static int fanscore_auth_ui__address_town_hint = 2131951927;

    public static int fanscore_auth_ui__contact_opt_in_no_button_text = 2131951928;

    public static int fanscore_auth_ui__contact_opt_in_yes_button_text = 2131951929;

    public static int fanscore_auth_ui__create_account_title = 2131951930;

    public static int fanscore_auth_ui__create_profile_avatar_picker = 2131951931;

    public static int fanscore_auth_ui__create_profile_button = 2131951932;

    public static int fanscore_auth_ui__create_profile_country_error = 2131951933;

    public static int fanscore_auth_ui__create_profile_first_name_error = 2131951934;

    public static int fanscore_auth_ui__create_profile_first_name_hint = 2131951935;

    public static int fanscore_auth_ui__create_profile_generic_error = 2131951936;

    public static int fanscore_auth_ui__create_profile_last_name_error = 2131951937;

    public static int fanscore_auth_ui__create_profile_last_name_hint = 2131951938;

    public static int fanscore_auth_ui__create_profile_screen_name_exists_error = 2131951939;

    public static int fanscore_auth_ui__create_profile_screen_name_hint = 2131951940;

    public static int fanscore_auth_ui__dialog_ok = 2131951941;

    public static int fanscore_auth_ui__dob_not_selected = 2131951942;

    public static int fanscore_auth_ui__dob_title = 2131951943;

    public static int fanscore_auth_ui__edit_email_button = 2131951944;

    public static int fanscore_auth_ui__edit_email_error = 2131951945;

    public static int fanscore_auth_ui__edit_password_button = 2131951946;

    public static int fanscore_auth_ui__edit_password_error = 2131951947;

    public static int fanscore_auth_ui__edit_password_new_password_hint = 2131951948;

    public static int fanscore_auth_ui__edit_password_old_password_hint = 2131951949;

    public static int fanscore_auth_ui__edit_profile_confirm_button = 2131951950;

    public static int fanscore_auth_ui__edit_profile_dob_hint = 2131951951;

    public static int fanscore_auth_ui__edit_profile_email_hint = 2131951952;

    public static int fanscore_auth_ui__edit_profile_gender_hint = 2131951953;

    public static int fanscore_auth_ui__edit_profile_password_hint = 2131951954;

    public static int fanscore_auth_ui__edit_profile_sign_out_button = 2131951955;

    public static int fanscore_auth_ui__edit_profile_success_message = 2131951956;

    public static int fanscore_auth_ui__enter_user_info_title = 2131951957;

    public static int fanscore_auth_ui__fanscore_contact_terms_part1 = 2131951958;

    public static int fanscore_auth_ui__fanscore_contact_terms_part2 = 2131951959;

    public static int fanscore_auth_ui__forgot_password_button = 2131951960;

    public static int fanscore_auth_ui__forgot_password_confirm_email_hint = 2131951961;

    public static int fanscore_auth_ui__forgot_password_email_error = 2131951962;

    public static int fanscore_auth_ui__forgot_password_email_hint = 2131951963;

    public static int fanscore_auth_ui__forgot_password_error = 2131951964;

    public static int fanscore_auth_ui__forgot_password_success_button = 2131951965;

    public static int fanscore_auth_ui__forgot_password_success_message = 2131951966;

    public static int fanscore_auth_ui__gender_female = 2131951967;

    public static int fanscore_auth_ui__gender_male = 2131951968;

    public static int fanscore_auth_ui__gender_not_selected = 2131951969;

    public static int fanscore_auth_ui__gender_other = 2131951970;

    public static int fanscore_auth_ui__gender_title = 2131951971;

    public static int fanscore_auth_ui__profile_address_page_indicator = 2131951972;

    public static int fanscore_auth_ui__register_account_account_exists = 2131951973;

    public static int fanscore_auth_ui__register_account_account_exists_button = 2131951974;

    public static int fanscore_auth_ui__register_account_account_exists_dialog_message = 2131951975;

    public static int fanscore_auth_ui__register_account_account_exists_dialog_title = 2131951976;

    public static int fanscore_auth_ui__register_account_button_text = 2131951977;

    public static int fanscore_auth_ui__register_account_email_error = 2131951978;

    public static int fanscore_auth_ui__register_account_email_hint = 2131951979;

    public static int fanscore_auth_ui__register_account_page_indicator = 2131951980;

    public static int fanscore_auth_ui__register_account_password_error = 2131951981;

    public static int fanscore_auth_ui__register_account_password_hint = 2131951982;

    public static int fanscore_auth_ui__register_account_registration_error = 2131951983;

    public static int fanscore_auth_ui__register_account_sign_in_button_text = 2131951984;

    public static int fanscore_auth_ui__register_account_terms = 2131951985;

    public static int fanscore_auth_ui__select_gender = 2131951986;

    public static int fanscore_auth_ui__sign_in_account_exists_dialog_message = 2131951987;

    public static int fanscore_auth_ui__sign_in_account_exists_dialog_title = 2131951988;

    public static int fanscore_auth_ui__sign_in_button = 2131951989;

    public static int fanscore_auth_ui__sign_in_email_error = 2131951990;

    public static int fanscore_auth_ui__sign_in_email_hint = 2131951991;

    public static int fanscore_auth_ui__sign_in_error = 2131951992;

    public static int fanscore_auth_ui__sign_in_forgot_password = 2131951993;

    public static int fanscore_auth_ui__sign_in_no_account_button = 2131951994;

    public static int fanscore_auth_ui__sign_in_password_error = 2131951995;

    public static int fanscore_auth_ui__sign_in_password_hint = 2131951996;

    public static int fanscore_auth_ui__sign_in_title = 2131951997;

    public static int fanscore_auth_ui__storage_permissions_error = 2131951998;

    public static int fanscore_client_id = 2131951999;

    public static int fanscore_belralin_client_id = 2131952007;

    private string() {
    }
  }

  public static final class style {
    public static int fanscore_auth_ui__background = 2132018479;

    public static int fanscore_auth_ui__button_disabled = 2132018480;

    public static int fanscore_auth_ui__button_primary = 2132018481;

    public static int fanscore_auth_ui__button_secondary = 2132018482;

    public static int fanscore_auth_ui__dob_day_text = 2132018483;

    public static int fanscore_auth_ui__dob_day_text_base = 2132018484;

    public static int fanscore_auth_ui__dob_month_text = 2132018485;

    public static int fanscore_auth_ui__dob_month_text_base = 2132018486;

    public static int fanscore_auth_ui__dob_title = 2132018487;

    public static int fanscore_auth_ui__dob_title_base = 2132018488;

    public static int fanscore_auth_ui__dob_year_text = 2132018489;

    public static int fanscore_auth_ui__dob_year_text_base = 2132018490;

    public static int fanscore_auth_ui__edit_profile_avatar_icon = 2132018491;

    public static int fanscore_auth_ui__edit_profile_avatar_icon_base = 2132018492;

    public static int fanscore_auth_ui__fanscore_forgot_password_button = 2132018493;

    public static int fanscore_auth_ui__fanscore_forgot_password_button_base = 2132018494;

    public static int fanscore_auth_ui__forgot_password_hint = 2132018495;

    public static int fanscore_auth_ui__forgot_password_hint_base = 2132018496;

    public static int fanscore_auth_ui__forgot_password_success_button = 2132018497;

    public static int fanscore_auth_ui__forgot_password_success_button_base = 2132018498;

    public static int fanscore_auth_ui__forgot_password_success_email = 2132018499;

    public static int fanscore_auth_ui__forgot_password_success_email_base = 2132018500;

    public static int fanscore_auth_ui__gender_text = 2132018501;

    public static int fanscore_auth_ui__gender_text_base = 2132018502;

    public static int fanscore_auth_ui__gender_title = 2132018503;

    public static int fanscore_auth_ui__gender_title_base = 2132018504;

    public static int fanscore_auth_ui__link_button = 2132018505;

    public static int fanscore_auth_ui__page_indicator = 2132018506;

    public static int fanscore_auth_ui__page_indicator_base = 2132018507;

    public static int fanscore_auth_ui__page_title = 2132018508;

    public static int fanscore_auth_ui__page_title_base = 2132018509;

    public static int fanscore_auth_ui__sign_in_button_base = 2132018510;

    public static int fanscore_auth_ui__sign_in_button_login_screen = 2132018511;

    public static int fanscore_auth_ui__sign_in_button_register_screen = 2132018512;

    public static int fanscore_auth_ui__sign_up_button = 2132018513;

    public static int fanscore_auth_ui__sign_up_button_base = 2132018514;

    public static int fanscore_auth_ui__sign_up_button_login_screen = 2132018515;

    public static int fanscore_auth_ui__sign_up_button_register_screen = 2132018516;

    public static int fanscore_auth_ui__sign_up_terms = 2132018517;

    public static int fanscore_auth_ui__sign_up_terms_base = 2132018518;

    public static int fanscore_auth_ui__sign_up_terms_text = 2132018519;

    public static int fanscore_auth_ui__sign_up_terms_text_base = 2132018520;

    public static int fanscore_auth_ui__text_edit_text = 2132018521;

    public static int fanscore_auth_ui__text_input_edit_text = 2132018522;

    public static int fanscore_auth_ui__text_input_layout = 2132018523;

    public static int fanscore_auth_ui__text_input_layout_hint = 2132018524;

    public static int fanscore_auth_ui_opt_in__background = 2132018525;

    private style() {
    }
  }
}
