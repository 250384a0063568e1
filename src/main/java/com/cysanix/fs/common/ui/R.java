package com.cysanix.fs.common.ui;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int fanscore_common_ui__toolbar_show_back_button = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static int black = 2131099690;
        public static int fanscore_common_ui__toolbar_text_color = 2131099857;
        public static int fanscore_dark_grey = 2131099858;
        public static int fanscore_disabled_button_text_color = 2131099859;
        public static int fanscore_light_grey = 2131099864;
        public static int fanscore_off_white = 2131099865;
        public static int fanscore_primary_button_text_color = 2131099866;
        public static int fanscore_primary_color = 2131099867;
        public static int fanscore_primary_dark_color = 2131099868;
        public static int fanscore_primary_text_color = 2131099869;
        public static int fanscore_secondary_button_text_color = 2131099871;
        public static int fanscore_tab_indicator_color = 2131099878;
        public static int fanscore_tab_text_color = 2131099879;
        public static int fanscore_tertiary_button_text_color = 2131099880;
        public static int white = 2131100593;

        private color() {
        }
    }

    public static final class drawable {
        public static int fanscore_disabled_button_background = 2131231017;
        public static int fanscore_logo = 2131231018;
        public static int fanscore_logo_f = 2131231019;
        public static int fanscore_logo_powered = 2131231020;
        public static int fanscore_predictor = 2131231021;
        public static int fanscore_primary_button_background = 2131231022;
        public static int fanscore_rounded_corner_white_background = 2131231023;
        public static int fanscore_secondary_button_background = 2131231024;
        public static int fanscore_tertiary_button_background = 2131231026;
        public static int fanscore_toolbar_back_arrow = 2131231027;
        public static int fanscore_toolbar_background = 2131231028;
        public static int fanscore_toolbar_image_gradient = 2131231029;
        public static int fanscore_toolbar_settings = 2131231030;

        private drawable() {
        }
    }

    public static final class id {
        public static int countdown_days = 2131362121;
        public static int countdown_hours = 2131362122;
        public static int countdown_minutes = 2131362123;
        public static int countdown_seconds = 2131362124;
        public static int days_container = 2131362140;
        public static int hours_container = 2131362337;
        public static int listview_background_shape = 2131362402;
        public static int minutes_container = 2131362456;
        public static int play_icon = 2131362572;
        public static int seconds_container = 2131362680;
        public static int toolbar_back = 2131362853;
        public static int toolbar_background = 2131362854;
        public static int toolbar_background_image = 2131362855;
        public static int toolbar_logo = 2131362856;
        public static int toolbar_settings = 2131362857;
        public static int toolbar_sub_title = 2131362858;
        public static int toolbar_title = 2131362859;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_countdown_bar = 2131558574;
        public static int layout_fanscore_simple_toolbar = 2131558579;
        public static int layout_fanscore_toolbar = 2131558580;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131951647;
        public static int fanscore_countdown = 2131952002;
        public static int fanscore_countdown_bar_days = 2131952003;
        public static int fanscore_countdown_bar_hours = 2131952004;
        public static int fanscore_countdown_bar_minutes = 2131952005;
        public static int fanscore_countdown_bar_seconds = 2131952006;

        private string() {
        }
    }

    public static final class style {
        public static int fanscore_avatar_shape = 2132018527;
        public static int fanscore_button = 2132018528;
        public static int fanscore_button_base = 2132018529;
        public static int fanscore_disabled_button = 2132018530;
        public static int fanscore_disabled_button_base = 2132018531;
        public static int fanscore_nested_tab = 2132018537;
        public static int fanscore_nested_tab_base = 2132018538;
        public static int fanscore_primary_button = 2132018539;
        public static int fanscore_primary_button_base = 2132018540;
        public static int fanscore_secondary_button = 2132018545;
        public static int fanscore_secondary_button_base = 2132018546;
        public static int fanscore_tab = 2132018570;
        public static int fanscore_tab_base = 2132018571;
        public static int fanscore_tab_text_appearance = 2132018572;
        public static int fanscore_tab_text_appearance_base = 2132018573;
        public static int fanscore_tertiary_button = 2132018574;
        public static int fanscore_tertiary_button_base = 2132018575;

        private style() {
        }
    }
}
