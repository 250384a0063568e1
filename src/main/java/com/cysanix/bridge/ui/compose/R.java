package com.cysanix.bridge.ui.compose;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bridge_ui_compose_gallery_preview_close_icon = 2131230878;

    public static int bridge_ui_compose_gallery_preview_next_icon = 2131230879;

    public static int bridge_ui_compose_gallery_preview_prev_icon = 2131230880;

    public static int bridge_ui_compose_ic_back = 2131230881;

    public static int bridge_ui_compose_ic_error = 2131230882;

    public static int bridge_ui_compose_ic_link = 2131230883;

    public static int bridge_ui_compose_ic_play = 2131230884;

    public static int bridge_ui_compose_ic_share = 2131230885;

    public static int bridge_ui_compose_image_preview = 2131230886;

    private drawable() {
    }
  }

  public static final class plurals {
    public static int bridge_ui_compose_fuzzy_dates_hours_ago = 2131820546;

    public static int bridge_ui_compose_fuzzy_dates_minutes_ago = 2131820547;

    public static int bridge_ui_compose_gallery_image_count = 2131820548;

    public static int bridge_ui_compose_poll_days = 2131820549;

    public static int bridge_ui_compose_poll_hours = 2131820550;

    public static int bridge_ui_compose_poll_minutes = 2131820551;

    public static int bridge_ui_compose_poll_votes = 2131820552;

    public static int bridge_ui_compose_read_minutes = 2131820553;

    private plurals() {
    }
  }

  public static final class raw {
    public static int bridge_ui_compose_article_default_css = 2131886081;

    private raw() {
    }
  }

  public static final class string {
    public static int bridge_ui_compose_article_error_body = 2131951725;

    public static int bridge_ui_compose_article_error_title = 2131951726;

    public static int bridge_ui_compose_form_block_button = 2131951727;

    public static int bridge_ui_compose_form_block_button_closed = 2131951728;

    public static int bridge_ui_compose_form_block_button_not_open = 2131951729;

    public static int bridge_ui_compose_fuzzy_dates_just_now = 2131951730;

    public static int bridge_ui_compose_fuzzy_dates_yesterday = 2131951731;

    public static int bridge_ui_compose_gallery_preview_indicator = 2131951732;

    public static int bridge_ui_compose_hero_block_info_separator = 2131951733;

    public static int bridge_ui_compose_live_blog_block_button = 2131951734;

    public static int bridge_ui_compose_poll_block_button_pending = 2131951735;

    public static int bridge_ui_compose_poll_block_button_see_options = 2131951736;

    public static int bridge_ui_compose_poll_block_button_see_results = 2131951737;

    public static int bridge_ui_compose_poll_block_button_see_vote = 2131951738;

    public static int bridge_ui_compose_poll_block_button_vote_now = 2131951739;

    public static int bridge_ui_compose_poll_block_time_closed = 2131951740;

    public static int bridge_ui_compose_poll_block_time_open = 2131951741;

    public static int bridge_ui_compose_poll_block_time_pending = 2131951742;

    public static int bridge_ui_compose_poll_block_time_results = 2131951743;

    public static int bridge_ui_compose_poll_fragment_button_finish = 2131951744;

    public static int bridge_ui_compose_poll_fragment_button_see_results = 2131951745;

    public static int bridge_ui_compose_poll_fragment_button_see_vote = 2131951746;

    public static int bridge_ui_compose_poll_fragment_button_share_poll = 2131951747;

    public static int bridge_ui_compose_poll_fragment_button_share_results = 2131951748;

    public static int bridge_ui_compose_poll_fragment_button_vote = 2131951749;

    public static int bridge_ui_compose_poll_fragment_share_chooser_title = 2131951750;

    public static int bridge_ui_compose_poll_fragment_share_message_results = 2131951751;

    public static int bridge_ui_compose_poll_fragment_share_message_results_app_link = 2131951752;

    public static int bridge_ui_compose_poll_fragment_share_message_voted = 2131951753;

    public static int bridge_ui_compose_poll_fragment_share_message_voted_app_link = 2131951754;

    public static int bridge_ui_compose_poll_vote_error = 2131951755;

    public static int bridge_ui_compose_social_platform_facebook = 2131951756;

    public static int bridge_ui_compose_social_platform_interest = 2131951757;

    public static int bridge_ui_compose_social_platform_linkedin = 2131951758;

    public static int bridge_ui_compose_social_platform_reddit = 2131951759;

    public static int bridge_ui_compose_social_platform_twitch = 2131951760;

    public static int bridge_ui_compose_social_platform_twitter = 2131951761;

    public static int bridge_ui_compose_social_platform_whatsapp = 2131951762;

    public static int bridge_ui_compose_social_platform_youtube = 2131951763;

    public static int bridge_ui_compose_sponsor_sponsored_by = 2131951764;

    private string() {
    }
  }
}
