package io.sentry.android;

public final class R {

  private R() {}

  public static final class anim {

    private anim() {}

    public static int fragment_fast_out_extra_slow_in = 2130772005;
  }

  public static final class animator {

    private animator() {}

    public static int fragment_close_enter = 2130837507;
    public static int fragment_close_exit = 2130837508;
    public static int fragment_fade_enter = 2130837509;
    public static int fragment_fade_exit = 2130837510;
    public static int fragment_open_enter = 2130837511;
    public static int fragment_open_exit = 2130837512;
  }

  public static final class attr {

    private attr() {}

    public static int action = 2130968578;
    public static int alpha = 2130968630;
    public static int argType = 2130968643;
    public static int data = 2130969038;
    public static int dataPattern = 2130969039;
    public static int destination = 2130969055;
    public static int enterAnim = 2130969118;
    public static int exitAnim = 2130969131;
    public static int font = 2130969202;
    public static int fontProviderAuthority = 2130969204;
    public static int fontProviderCerts = 2130969205;
    public static int fontProviderFetchStrategy = 2130969206;
    public static int fontProviderFetchTimeout = 2130969207;
    public static int fontProviderPackage = 2130969208;
    public static int fontProviderQuery = 2130969209;
    public static int fontProviderSystemFontFamily = 2130969210;
    public static int fontStyle = 2130969211;
    public static int fontVariationSettings = 2130969212;
    public static int fontWeight = 2130969213;
    public static int graph = 2130969223;
    public static int launchSingleTop = 2130969327;
    public static int mimeType = 2130969496;
    public static int navGraph = 2130969556;
    public static int nullable = 2130969567;
    public static int popEnterAnim = 2130969617;
    public static int popExitAnim = 2130969618;
    public static int popUpTo = 2130969619;
    public static int popUpToInclusive = 2130969620;
    public static int popUpToSaveState = 2130969621;
    public static int restoreState = 2130969672;
    public static int route = 2130969679;
    public static int startDestination = 2130969773;
    public static int targetPackage = 2130969853;
    public static int ttcIndex = 2130969998;
    public static int uri = 2130970002;
  }

  public static final class color {

    private color() {}

    public static int androidx_core_ripple_material_light = 2131099676;
    public static int androidx_core_secondary_text_default_material_light = 2131099677;
    public static int notification_action_color_filter = 2131100531;
    public static int notification_icon_bg_color = 2131100532;
    public static int ripple_material_light = 2131100564;
    public static int secondary_text_default_material_light = 2131100568;
    public static int vector_tint_color = 2131100585;
    public static int vector_tint_theme_color = 2131100586;
  }

  public static final class dimen {

    private dimen() {}

    public static int compat_button_inset_horizontal_material = 2131165348;
    public static int compat_button_inset_vertical_material = 2131165349;
    public static int compat_button_padding_horizontal_material = 2131165350;
    public static int compat_button_padding_vertical_material = 2131165351;
    public static int compat_control_corner_material = 2131165352;
    public static int compat_notification_large_icon_max_height = 2131165353;
    public static int compat_notification_large_icon_max_width = 2131165354;
    public static int notification_action_icon_size = 2131166053;
    public static int notification_action_text_size = 2131166054;
    public static int notification_big_circle_margin = 2131166055;
    public static int notification_content_margin_start = 2131166056;
    public static int notification_large_icon_height = 2131166057;
    public static int notification_large_icon_width = 2131166058;
    public static int notification_main_column_padding_top = 2131166059;
    public static int notification_media_narrow_margin = 2131166060;
    public static int notification_right_icon_size = 2131166061;
    public static int notification_right_side_padding_top = 2131166062;
    public static int notification_small_icon_background_padding = 2131166063;
    public static int notification_small_icon_size_as_large = 2131166064;
    public static int notification_subtext_size = 2131166065;
    public static int notification_top_pad = 2131166066;
    public static int notification_top_pad_large_text = 2131166067;
  }

  public static final class drawable {

    private drawable() {}

    public static int notification_action_background = 2131231213;
    public static int notification_bg = 2131231214;
    public static int notification_bg_low = 2131231215;
    public static int notification_bg_low_normal = 2131231216;
    public static int notification_bg_low_pressed = 2131231217;
    public static int notification_bg_normal = 2131231218;
    public static int notification_bg_normal_pressed = 2131231219;
    public static int notification_icon_background = 2131231220;
    public static int notification_template_icon_bg = 2131231222;
    public static int notification_template_icon_low_bg = 2131231223;
    public static int notification_tile_bg = 2131231224;
    public static int notify_panel_notification_icon_bg = 2131231225;
  }

  public static final class id {

    private id() {}

    public static int accessibility_action_clickable_span = 2131361808;
    public static int accessibility_custom_action_0 = 2131361809;
    public static int accessibility_custom_action_1 = 2131361810;
    public static int accessibility_custom_action_10 = 2131361811;
    public static int accessibility_custom_action_11 = 2131361812;
    public static int accessibility_custom_action_12 = 2131361813;
    public static int accessibility_custom_action_13 = 2131361814;
    public static int accessibility_custom_action_14 = 2131361815;
    public static int accessibility_custom_action_15 = 2131361816;
    public static int accessibility_custom_action_16 = 2131361817;
    public static int accessibility_custom_action_17 = 2131361818;
    public static int accessibility_custom_action_18 = 2131361819;
    public static int accessibility_custom_action_19 = 2131361820;
    public static int accessibility_custom_action_2 = 2131361821;
    public static int accessibility_custom_action_20 = 2131361822;
    public static int accessibility_custom_action_21 = 2131361823;
    public static int accessibility_custom_action_22 = 2131361824;
    public static int accessibility_custom_action_23 = 2131361825;
    public static int accessibility_custom_action_24 = 2131361826;
    public static int accessibility_custom_action_25 = 2131361827;
    public static int accessibility_custom_action_26 = 2131361828;
    public static int accessibility_custom_action_27 = 2131361829;
    public static int accessibility_custom_action_28 = 2131361830;
    public static int accessibility_custom_action_29 = 2131361831;
    public static int accessibility_custom_action_3 = 2131361832;
    public static int accessibility_custom_action_30 = 2131361833;
    public static int accessibility_custom_action_31 = 2131361834;
    public static int accessibility_custom_action_4 = 2131361835;
    public static int accessibility_custom_action_5 = 2131361836;
    public static int accessibility_custom_action_6 = 2131361837;
    public static int accessibility_custom_action_7 = 2131361838;
    public static int accessibility_custom_action_8 = 2131361839;
    public static int accessibility_custom_action_9 = 2131361840;
    public static int action_container = 2131361852;
    public static int action_divider = 2131361854;
    public static int action_image = 2131361855;
    public static int action_text = 2131361861;
    public static int actions = 2131361862;
    public static int androidx_compose_ui_view_composition_context = 2131361874;
    public static int async = 2131361888;
    public static int blocking = 2131362051;
    public static int chronometer = 2131362083;
    public static int compose_view_saveable_id_tag = 2131362099;
    public static int dialog_button = 2131362154;
    public static int forever = 2131362293;
    public static int fragment_container_view_tag = 2131362301;
    public static int hide_in_inspector_tag = 2131362330;
    public static int icon = 2131362338;
    public static int icon_group = 2131362340;
    public static int info = 2131362350;
    public static int inspection_slot_table_set = 2131362351;
    public static int italic = 2131362355;
    public static int line1 = 2131362386;
    public static int line3 = 2131362387;
    public static int nav_controller_view_tag = 2131362494;
    public static int normal = 2131362512;
    public static int notification_background = 2131362516;
    public static int notification_main_column = 2131362517;
    public static int notification_main_column_container = 2131362518;
    public static int right_icon = 2131362639;
    public static int right_side = 2131362640;
    public static int special_effects_controller_view_tag = 2131362730;
    public static int tag_accessibility_actions = 2131362785;
    public static int tag_accessibility_clickable_spans = 2131362786;
    public static int tag_accessibility_heading = 2131362787;
    public static int tag_accessibility_pane_title = 2131362788;
    public static int tag_on_apply_window_listener = 2131362789;
    public static int tag_on_receive_content_listener = 2131362790;
    public static int tag_on_receive_content_mime_types = 2131362791;
    public static int tag_screen_reader_focusable = 2131362792;
    public static int tag_state_description = 2131362793;
    public static int tag_transition_group = 2131362794;
    public static int tag_unhandled_key_event_manager = 2131362795;
    public static int tag_unhandled_key_listeners = 2131362796;
    public static int tag_window_insets_animation_callback = 2131362797;
    public static int text = 2131362820;
    public static int text2 = 2131362821;
    public static int time = 2131362840;
    public static int title = 2131362843;
    public static int view_tree_lifecycle_owner = 2131362892;
    public static int view_tree_saved_state_registry_owner = 2131362894;
    public static int view_tree_view_model_store_owner = 2131362895;
    public static int visible_removing_fragment_view_tag = 2131362897;
    public static int wrapped_composition_tag = 2131362919;
  }

  public static final class integer {

    private integer() {}

    public static int status_bar_notification_info_maxnum = 2131427403;
  }

  public static final class layout {

    private layout() {}

    public static int custom_dialog = 2131558455;
    public static int notification_action = 2131558651;
    public static int notification_action_tombstone = 2131558652;
    public static int notification_template_custom_big = 2131558659;
    public static int notification_template_icon_group = 2131558660;
    public static int notification_template_part_chronometer = 2131558664;
    public static int notification_template_part_time = 2131558665;
  }

  public static final class string {

    private string() {}

    public static int close_drawer = 2131951778;
    public static int close_sheet = 2131951779;
    public static int default_error_message = 2131951844;
    public static int default_popup_window_title = 2131951845;
    public static int dropdown_menu = 2131951848;
    public static int in_progress = 2131952080;
    public static int indeterminate = 2131952081;
    public static int navigation_menu = 2131952296;
    public static int not_selected = 2131952308;
    public static int off = 2131952335;
    public static int on = 2131952336;
    public static int selected = 2131952390;
    public static int status_bar_notification_info_overflow = 2131952405;
    public static int tab = 2131952409;
    public static int template_percent = 2131952426;
  }

  public static final class style {

    private style() {}

    public static int DialogWindowTheme = 2132017471;
    public static int TextAppearance_Compat_Notification = 2132017761;
    public static int TextAppearance_Compat_Notification_Info = 2132017762;
    public static int TextAppearance_Compat_Notification_Line2 = 2132017764;
    public static int TextAppearance_Compat_Notification_Time = 2132017767;
    public static int TextAppearance_Compat_Notification_Title = 2132017769;
    public static int Widget_Compat_NotificationActionContainer = 2132018138;
    public static int Widget_Compat_NotificationActionText = 2132018139;
  }

  public static final class styleable {

    private styleable() {}

    public static int[] ActivityNavigator = {
      16842755, 2130968578, 2130969038, 2130969039, 2130969853
    };
    public static int ActivityNavigator_action = 1;
    public static int ActivityNavigator_android_name = 0;
    public static int ActivityNavigator_data = 2;
    public static int ActivityNavigator_dataPattern = 3;
    public static int ActivityNavigator_targetPackage = 4;
    public static int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968630, 2130969321
    };
    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_lStar = 4;
    public static int[] FontFamily = {
      2130969204,
      2130969205,
      2130969206,
      2130969207,
      2130969208,
      2130969209,
      2130969210
    };
    public static int[] FontFamilyFont = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969202,
      2130969211,
      2130969212,
      2130969213,
      2130969998
    };
    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 2;
    public static int FontFamily_fontProviderFetchTimeout = 3;
    public static int FontFamily_fontProviderPackage = 4;
    public static int FontFamily_fontProviderQuery = 5;
    public static int FontFamily_fontProviderSystemFontFamily = 6;
    public static int[] Fragment = {16842755, 16842960, 16842961};
    public static int[] FragmentContainerView = {16842755, 16842961};
    public static int Fragment_android_id = 1;
    public static int Fragment_android_name = 0;
    public static int Fragment_android_tag = 2;
    public static int FragmentContainerView_android_name = 0;
    public static int FragmentContainerView_android_tag = 1;
    public static int[] GradientColor = {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor = 0;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] GradientColorItem = {16843173, 16844052};
    public static int GradientColorItem_android_color = 0;
    public static int GradientColorItem_android_offset = 1;
    public static int[] NavAction = {
      16842960,
      2130969055,
      2130969118,
      2130969131,
      2130969327,
      2130969617,
      2130969618,
      2130969619,
      2130969620,
      2130969621,
      2130969672
    };
    public static int NavAction_android_id = 0;
    public static int NavAction_destination = 1;
    public static int NavAction_enterAnim = 2;
    public static int NavAction_exitAnim = 3;
    public static int NavAction_launchSingleTop = 4;
    public static int NavAction_popEnterAnim = 5;
    public static int NavAction_popExitAnim = 6;
    public static int NavAction_popUpTo = 7;
    public static int NavAction_popUpToInclusive = 8;
    public static int NavAction_popUpToSaveState = 9;
    public static int NavAction_restoreState = 10;
    public static int[] NavArgument = {
      16842755, 16843245, 2130968643, 2130969567
    };
    public static int NavArgument_android_defaultValue = 1;
    public static int NavArgument_android_name = 0;
    public static int NavArgument_argType = 2;
    public static int NavArgument_nullable = 3;
    public static int[] NavDeepLink = {
      16844014, 2130968578, 2130969496, 2130970002
    };
    public static int NavDeepLink_action = 1;
    public static int NavDeepLink_android_autoVerify = 0;
    public static int NavDeepLink_mimeType = 2;
    public static int NavDeepLink_uri = 3;
    public static int[] NavGraphNavigator = {2130969773};
    public static int NavGraphNavigator_startDestination = 0;
    public static int[] NavHost = {2130969556};
    public static int NavHost_navGraph = 0;
    public static int[] NavInclude = {2130969223};
    public static int NavInclude_graph = 0;
    public static int[] Navigator = {16842753, 16842960, 2130969679};
    public static int Navigator_android_id = 1;
    public static int Navigator_android_label = 0;
    public static int Navigator_route = 2;
  }
}
