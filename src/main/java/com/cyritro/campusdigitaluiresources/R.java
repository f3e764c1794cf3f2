package com.cyritro.campusdigitaluiresources;

public final class R {
  private R() {
  }


  public static final class anim {
    public static final int error_template_animation_slide_up = 2130837533;
    public static final int error_template_animation_slide_down = 2130837532;

    private anim() {
    }
  }


  public static final class attr {
    public static final int colorButtonBack = 2130772201;
    public static final int isVisibleTitle = 2130772528;
    public static final int insidePaddingBottom = 2130772520;
    public static final int colorTitle = 2130772240;
    public static final int isShowSecondaryButton = 2130772527;

    private attr() {
    }
  }


  public static final class color {
    public static final int pinkish_grey_50 = 2131100336;
    public static final int purple_700 = 2131100353;
    public static final int message_click = 2131100261;
    public static final int message_unselected = 2131100265;
    public static final int message_carousel_Ad_separator = 2131100260;
    public static final int azul = 2131099677;
    public static final int buttonMainColorCampus = 2131099715;
    public static final int brownish_grey = 2131099707;
    public static final int warm_grey = 2131100407;
    public static final int warm_blue = 2131100406;
    public static final int message_separator = 2131100264;
    public static final int campus_digital_header_color_background = 2131099736;
    public static final int campus_digital_error_template_card_information_background_color = 2131099735;
    public static final int textSecondaryColorCampus = 2131100395;
    public static final int black = 2131099684;
    public static final int textPrimaryColorCampus;
    static {
      textPrimaryColorCampus = 2131100394;
    }
    public static final int teal_700 = 2131100386;
    public static final int redsantander = 2131100366;
    public static final int greyish_brown = 2131099828;
    public static final int textButtonSecondaryColorCampus = 2131100393;
    public static final int completeItemProfileColorCampus = 2131099766;
    public static final int campus_digital_button_color_secondary_text = 2131099730;
    public static final int white;
    static {
      white = 2131100409;
    }
    public static final int radioButtonColorCampus = 2131100363;
    public static final int informativeBannerColorCampus = 2131099833;
    public static final int message_notification = 2131100263;
    public static final int backgroundTextColorCampus = 2131099678;
    public static final int buttonDisabledColorCampus = 2131099714;
    public static final int informativeIconBannerColorCampus;
    static {
      informativeIconBannerColorCampus = 2131099834;
    }
    public static final int campus_digital_header_color_text = 2131099738;
    public static final int textButtonMainColorCampus = 2131100392;
    public static final int campus_digital_header_color_icon = 2131099737;
    public static final int colorAccent = 2131099752;
    public static final int campus_digital_button_color_disabled = 2131099727;
    public static final int campus_digital_button_color_text = 2131099731;
    public static final int purple_200 = 2131100351;
    public static final int colorPrimary = 2131099753;
    public static final int colorPrimaryDark = 2131099754;
    public static final int campus_digital_button_color_disabled_text = 2131099728;
    public static final int mainColorCampus = 2131100153;
    public static final int purple_500 = 2131100352;
    public static final int campus_digital_snackbar_text_color;
    static {
      campus_digital_snackbar_text_color = 2131099741;
    }
    public static final int campus_digital_error_template_button_primary_session_error_text_color;
    static {
      campus_digital_error_template_button_primary_session_error_text_color = 2131099734;
    }
    public static final int unselectedInterestTagTextColorCampus = 2131100403;
    public static final int campus_digital_error_template_behind_background_color;
    static {
      campus_digital_error_template_behind_background_color = 2131099733;
    }
    public static final int campus_digital_error_template_background_color;
    static {
      campus_digital_error_template_background_color = 2131099732;
    }
    public static final int secondaryColorCampus = 2131100370;
    public static final int campus_digital_button_color;
    static {
      campus_digital_button_color = 2131099726;
    }
    public static final int unselectedInterestTagColorCampus = 2131100402;
    public static final int buttonSecondaryColorCampus = 2131099716;
    public static final int message_not_view_notification_background = 2131100262;
    public static final int credentialTextColorCampus = 2131099768;
    public static final int campus_digital_button_color_secondary = 2131099729;
    public static final int shadow_white = 2131100378;
    public static final int campus_digital_snackbar_action_text_color;
    static {
      campus_digital_snackbar_action_text_color = 2131099739;
    }
    public static final int credentialTextMainColor = 2131099769;
    public static final int teal_200 = 2131100385;
    public static final int credentialColorCampus = 2131099767;
    public static final int shadow_grey = 2131100377;
    public static final int campus_digital_snackbar_background_color;
    static {
      campus_digital_snackbar_background_color = 2131099740;
    }
    public static final int campus_digital_sticky_background = 2131099742;

    private color() {
    }
  }


  public static final class dimen {
    public static final int snackbar_font_size;
    static {
      snackbar_font_size = 2131166584;
    }
    public static final int sizeMarginStartInfoUserCard = 2131166578;
    public static final int sizeBySantander = 2131166570;
    public static final int sizeMarginEndBySantander = 2131166576;
    public static final int spacing_32dp = 2131166589;
    public static final int activity_horizontal_margin = 2131166026;
    public static final int indicator_size = 2131166130;
    public static final int marginCredencialCard = 2131166294;
    public static final int textSize_4sp = 2131166638;
    public static final int title_on_boarding = 2131166644;
    public static final int sizeMarginBottomySantander = 2131166575;
    public static final int text_edit_profile_sub_title = 2131166641;
    public static final int textSize_10sp = 2131166628;
    public static final int textSize_16sp = 2131166631;
    public static final int sizeWidthUniversityLogo = 2131166581;
    public static final int textSize_36sp = 2131166636;
    public static final int spacing_48dp = 2131166591;
    public static final int snackbar_bottom_margin;
    static {
      snackbar_bottom_margin = 2131166583;
    }
    public static final int error_template_part_below_view_visible_in_first_scroll;
    static {
      error_template_part_below_view_visible_in_first_scroll = 2131166112;
    }
    public static final int sizeImageCardUser = 2131166574;
    public static final int ic_dim_base = 2131166129;
    public static final int appbar_padding_top = 2131166028;
    public static final int activity_vertical_margin = 2131166027;
    public static final int sizeCardCredencialWidth = 2131166572;
    public static final int textSize_12sp = 2131166629;
    public static final int snackbar_left_margin;
    static {
      snackbar_left_margin = 2131166585;
    }
    public static final int error_template_part_below_view_margin_top;
    static {
      error_template_part_below_view_margin_top = 2131166111;
    }
    public static final int textSize_30sp = 2131166635;
    public static final int spacing_24dp = 2131166588;
    public static final int snackbar_right_margin;
    static {
      snackbar_right_margin = 2131166586;
    }
    public static final int spacing_4dp = 2131166592;
    public static final int letter_spacing_on_boarding = 2131166134;
    public static final int error_template_scroll_view_margin_top;
    static {
      error_template_scroll_view_margin_top = 2131166115;
    }
    public static final int textSize_24sp = 2131166634;
    public static final int error_template_bottom_area_interactivity_height = 2131166110;
    public static final int sticky_button_padding_bottom_only_show_primary_button;
    static {
      sticky_button_padding_bottom_only_show_primary_button = 2131166610;
    }
    public static final int textSize_20sp = 2131166633;
    public static final int error_template_secondary_button_margin_bottom = 2131166116;
    public static final int fab_margin = 2131166117;
    public static final int spacing_16dp = 2131166587;
    public static final int sizeMarginStartCardUser = 2131166577;
    public static final int error_template_part_middle_view_margin_top = 2131166113;
    public static final int textSize_18sp = 2131166632;
    public static final int sizeMarginTopCardUser = 2131166579;
    public static final int textSize_42sp = 2131166637;
    public static final int text_on_boarding = 2131166643;
    public static final int textSize_14sp = 2131166630;
    public static final int error_template_scroll_gradient_view_height = 2131166114;
    public static final int text_edit_profile_text = 2131166642;
    public static final int sizeMarginTopInfoUserCard = 2131166580;
    public static final int spacing_8dp = 2131166593;
    public static final int sizeCardCredencialHeight = 2131166571;
    public static final int spacing_40dp = 2131166590;
    public static final int textSize_6sp = 2131166639;
    public static final int textSize_8sp = 2131166640;
    public static final int sizeHeightUniversityLogo = 2131166573;

    private dimen() {
    }
  }


  public static final class drawable {
    public static final int campus_digital_snackbar_close_icon = 2131230839;
    public static final int ic_image_back = 2131230930;
    public static final int ic_icon_info = 2131230927;
    public static final int icon_cd_back = 2131230968;
    public static final int icon_cd_close = 2131230969;
    public static final int shape = 2131231034;
    public static final int shadow = 2131231033;
    public static final int ic_error_template_close = 2131230912;
    public static final int ic_error_template_rain;
    static {
      ic_error_template_rain = 2131230916;
    }
    public static final int button_round_corners = 2131230833;
    public static final int ic_error_template_arrow_up = 2131230911;
    public static final int ic_error_template_fullscreen = 2131230914;
    public static final int background_dialog = 2131230814;
    public static final int ic_close = 2131230905;
    public static final int spinner_background = 2131231036;
    public static final int error_template_information_rounded_corners = 2131230883;
    public static final int error_template_gradient_top_to_bottom_drawable = 2131230882;
    public static final int ic_error_template_cloud_slash;
    static {
      ic_error_template_cloud_slash = 2131230913;
    }
    public static final int campus_digital_sticky_button_secondary_background = 2131230840;
    public static final int error_template_gradient_bottom_to_top_drawable = 2131230881;
    public static final int error_template_rounded_corners = 2131230884;
    public static final int ic_error_template_info_circle = 2131230915;
    public static final int ic_arrow_right = 2131230893;
    public static final int ic_arrow_back = 2131230891;
    public static final int down = 2131230873;
    public static final int shape_border = 2131231035;
    public static final int password_shape_disabled = 2131231022;
    public static final int campus_digital_ic_close = 2131230837;

    private drawable() {
    }
  }


  public static final class font {
    public static final int sourcesanspro_semibold;
    static {
      sourcesanspro_semibold = 2131296258;
    }
    public static final int custom_font = 2131296256;
    public static final int sourcesanspro_regular;
    static {
      sourcesanspro_regular = 2131296257;
    }

    private font() {
    }
  }


  public static final class id {
    public static final int cd_sticky_button_constraint_layout = 2131362029;
    public static final int frameLayout;
    static {
      frameLayout = 2131362246;
    }
    public static final int error_template_part_below_tv_final;
    static {
      error_template_part_below_tv_final = 2131362192;
    }
    public static final int scrollview_parent;
    static {
      scrollview_parent = 2131362648;
    }
    public static final int cl_banner_container = 2131362060;
    public static final int cd_sticky_button_primary;
    static {
      cd_sticky_button_primary = 2131362030;
    }
    public static final int cd_sticky_button_secondary;
    static {
      cd_sticky_button_secondary = 2131362031;
    }
    public static final int error_template_group_in_loading;
    static {
      error_template_group_in_loading = 2131362188;
    }
    public static final int cd_error_template_image_arrow_up;
    static {
      cd_error_template_image_arrow_up = 2131362019;
    }
    public static final int campus_digital_header_content;
    static {
      campus_digital_header_content = 2131362002;
    }
    public static final int top_gradient_view;
    static {
      top_gradient_view = 2131362798;
    }
    public static final int bottom_gradient_view;
    static {
      bottom_gradient_view = 2131361971;
    }
    public static final int cd_error_template_image_arrow_up_click_view;
    static {
      cd_error_template_image_arrow_up_click_view = 2131362020;
    }
    public static final int triggerLastTimeKey;
    static {
      triggerLastTimeKey = 2131362810;
    }
    public static final int cd_error_template_tv_error_system_operative;
    static {
      cd_error_template_tv_error_system_operative = 2131362024;
    }
    public static final int triggerDelayKey;
    static {
      triggerDelayKey = 2131362808;
    }
    public static final int imageNavigationBack;
    static {
      imageNavigationBack = 2131362298;
    }
    public static final int clProgressBar = 2131362056;
    public static final int cd_error_template_tv_error_device;
    static {
      cd_error_template_tv_error_device = 2131362021;
    }
    public static final int cd_error_template_tv_error_name;
    static {
      cd_error_template_tv_error_name = 2131362022;
    }
    public static final int template_base_webView;
    static {
      template_base_webView = 2131362737;
    }
    public static final int bt_secondary;
    static {
      bt_secondary = 2131361994;
    }
    public static final int cd_error_template_tv_error_sds_version;
    static {
      cd_error_template_tv_error_sds_version = 2131362023;
    }
    public static final int cd_error_template_tv_error_version_app;
    static {
      cd_error_template_tv_error_version_app = 2131362025;
    }
    public static final int layout_navigation_separation_view;
    static {
      layout_navigation_separation_view = 2131362355;
    }
    public static final int error_template_ib_close;
    static {
      error_template_ib_close = 2131362189;
    }
    public static final int bt_primary;
    static {
      bt_primary = 2131361991;
    }
    public static final int frame_layout_close;
    static {
      frame_layout_close = 2131362247;
    }
    public static final int imageView;
    static {
      imageView = 2131362300;
    }
    public static final int progress;
    static {
      progress = 2131362599;
    }
    public static final int textView;
    static {
      textView = 2131362776;
    }
    public static final int error_template_scrollview_cl;
    static {
      error_template_scrollview_cl = 2131362195;
    }
    public static final int error_template_loading_progressBar;
    static {
      error_template_loading_progressBar = 2131362190;
    }
    public static final int include_error_template_part_top;
    static {
      include_error_template_part_top = 2131362312;
    }
    public static final int tv_text;
    static {
      tv_text = 2131362868;
    }
    public static final int include_error_template_part_below;
    static {
      include_error_template_part_below = 2131362310;
    }
    public static final int template_base_web_view_header;
    static {
      template_base_web_view_header = 2131362738;
    }
    public static final int error_template_parte_below_tv_title;
    static {
      error_template_parte_below_tv_title = 2131362194;
    }
    public static final int error_template_parent_cl = 2131362191;
    public static final int imageNavigationClose;
    static {
      imageNavigationClose = 2131362299;
    }
    public static final int tv_part_top_error_title;
    static {
      tv_part_top_error_title = 2131362860;
    }
    public static final int error_template_parte_below_tv_screenshot;
    static {
      error_template_parte_below_tv_screenshot = 2131362193;
    }
    public static final int include_error_template_part_middle;
    static {
      include_error_template_part_middle = 2131362311;
    }
    public static final int cd_button;
    static {
      cd_button = 2131362018;
    }
    public static final int tv_part_top_error_sub_title;
    static {
      tv_part_top_error_sub_title = 2131362859;
    }
    public static final int iv_icon;
    static {
      iv_icon = 2131362337;
    }
    public static final int image_part_top_error;
    static {
      image_part_top_error = 2131362306;
    }
    public static final int txtTitle;
    static {
      txtTitle = 2131362887;
    }

    private id() {
    }
  }


  public static final class layout {
    public static final int campus_digital_error_template_part_top;
    static {
      campus_digital_error_template_part_top = 2131558452;
    }
    public static final int campus_digital_error_template_part_below;
    static {
      campus_digital_error_template_part_below = 2131558450;
    }
    public static final int campus_digital_header;
    static {
      campus_digital_header = 2131558453;
    }
    public static final int campus_digital_sticky_button;
    static {
      campus_digital_sticky_button = 2131558457;
    }
    public static final int snackbar_close_button;
    static {
      snackbar_close_button = 2131558657;
    }
    public static final int campus_digital_web_view_fragment;
    static {
      campus_digital_web_view_fragment = 2131558458;
    }
    public static final int campus_digital_error_template;
    static {
      campus_digital_error_template = 2131558449;
    }
    public static final int campus_digital_error_template_part_middle;
    static {
      campus_digital_error_template_part_middle = 2131558451;
    }
    public static final int campus_digital_button;
    static {
      campus_digital_button = 2131558448;
    }
    public static final int layout_progressbar;
    static {
      layout_progressbar = 2131558557;
    }
    public static final int template_informative_banner;
    static {
      template_informative_banner = 2131558663;
    }

    private layout() {
    }
  }


  public static final class raw {
    public static final int certificate = 2131820544;

    private raw() {
    }
  }


  public static final class string {
    public static final int error_template_part_below_error_block_retry_title;
    static {
      error_template_part_below_error_block_retry_title = 2131886324;
    }
    public static final int error_template_system_info;
    static {
      error_template_system_info = 2131886340;
    }
    public static final int error_template_part_below_error_block_session_title;
    static {
      error_template_part_below_error_block_session_title = 2131886325;
    }
    public static final int error_template_part_below_error_block_data_title;
    static {
      error_template_part_below_error_block_data_title = 2131886323;
    }
    public static final int error_template_part_top_error_block_before_retry_title;
    static {
      error_template_part_top_error_block_before_retry_title = 2131886330;
    }
    public static final int error_template_part_top_error_block_after_retry_title;
    static {
      error_template_part_top_error_block_after_retry_title = 2131886328;
    }
    public static final int error_template_part_top_error_not_block_title;
    static {
      error_template_part_top_error_not_block_title = 2131886337;
    }
    public static final int error_template_part_top_error_not_block_subtitle;
    static {
      error_template_part_top_error_not_block_subtitle = 2131886336;
    }
    public static final int dialog_permission_read_external_storage_positive_button;
    static {
      dialog_permission_read_external_storage_positive_button = 2131886289;
    }
    public static final int error_template_part_top_error_block_data_title;
    static {
      error_template_part_top_error_block_data_title = 2131886331;
    }
    public static final int error_template_part_below_error_not_block_title;
    static {
      error_template_part_below_error_not_block_title = 2131886326;
    }
    public static final int error_template_part_top_error_block_not_network_connection_title;
    static {
      error_template_part_top_error_block_not_network_connection_title = 2131886333;
    }
    public static final int error_template_button_secondary_text;
    static {
      error_template_button_secondary_text = 2131886321;
    }
    public static final int error_template_button_primary_error_block_after_retry_text;
    static {
      error_template_button_primary_error_block_after_retry_text = 2131886317;
    }
    public static final int dialog_permission_read_external_storage_message;
    static {
      dialog_permission_read_external_storage_message = 2131886287;
    }
    public static final int error_template_button_primary_error_block_retry_text;
    static {
      error_template_button_primary_error_block_retry_text = 2131886318;
    }
    public static final int error_template_parte_middle_title = 2131886339;
    public static final int error_template_device_info;
    static {
      error_template_device_info = 2131886322;
    }
    public static final int error_template_button_primary_error_not_block_text;
    static {
      error_template_button_primary_error_not_block_text = 2131886320;
    }
    public static final int error_template_part_top_error_block_not_network_connection_subtitle;
    static {
      error_template_part_top_error_block_not_network_connection_subtitle = 2131886332;
    }
    public static final int error_template_part_top_error_block_session_title;
    static {
      error_template_part_top_error_block_session_title = 2131886335;
    }
    public static final int app_name = 2131886111;
    public static final int dialog_permission_read_external_storage_title;
    static {
      dialog_permission_read_external_storage_title = 2131886290;
    }
    public static final int error_template_part_top_error_block_before_retry_subtitle;
    static {
      error_template_part_top_error_block_before_retry_subtitle = 2131886329;
    }
    public static final int dialog_permission_read_external_storage_negative_button;
    static {
      dialog_permission_read_external_storage_negative_button = 2131886288;
    }
    public static final int error_template_part_top_error_block_after_retry_subtitle;
    static {
      error_template_part_top_error_block_after_retry_subtitle = 2131886327;
    }
    public static final int dialog_permission_read_media_images_message;
    static {
      dialog_permission_read_media_images_message = 2131886291;
    }
    public static final int error_template_button_primary_error_block_session_after_retry_text;
    static {
      error_template_button_primary_error_block_session_after_retry_text = 2131886319;
    }
    public static final int error_template_part_top_error_block_session_subtitle;
    static {
      error_template_part_top_error_block_session_subtitle = 2131886334;
    }
    public static final int error_template_parte_below_to_screenshot = 2131886338;
    public static final int error_template_app_info;
    static {
      error_template_app_info = 2131886316;
    }
    public static final int dialog_permission_read_media_images_title;
    static {
      dialog_permission_read_media_images_title = 2131886292;
    }

    private string() {
    }
  }


  public static final class style {
    public static final int TextViewBold10 = 2131952192;
    public static final int TextViewRegular36 = 2131952208;
    public static final int SpinnerThemeDisabled = 2131952052;
    public static final int ErrorTemplateDialogAnimation;
    static {
      ErrorTemplateDialogAnimation = 2131951909;
    }
    public static final int TextViewBold = 2131952191;
    public static final int TextViewHeaderText = 2131952199;
    public static final int CampusDigitalButtonStyle;
    static {
      CampusDigitalButtonStyle = 2131951896;
    }
    public static final int Theme_AppCompat_Transparent_NoActionBar = 2131952240;
    public static final int TextViewBold18 = 2131952196;
    public static final int BaseTextView = 2131951895;
    public static final int CustomTextAppearance = 2131951902;
    public static final int Theme_CampusSharedComponents = 2131952242;
    public static final int SpinnerTheme = 2131952051;
    public static final int RatingBar = 2131951980;
    public static final int UiResourcesTheme_ButtonBase = 2131952427;
    public static final int TextInputLayoutAppearance = 2131952190;
    public static final int TextViewRegular16 = 2131952204;
    public static final int TextViewRegular10 = 2131952201;
    public static final int lyButtonsDialog = 2131952784;
    public static final int CustomTextAppearanceTab = 2131951903;
    public static final int UiResourcesTheme = 2131952426;
    public static final int UiResourcesTheme_NoActionBar = 2131952428;
    public static final int btnDialog = 2131952779;
    public static final int TextViewRegular24 = 2131952207;
    public static final int SecondaryButtonCampusDigital = 2131951999;
    public static final int TextViewRegular12 = 2131952202;
    public static final int MainButton = 2131951912;
    public static final int MainButtonCampusDigital = 2131951913;
    public static final int CampusDigitalSnackbar;
    static {
      CampusDigitalSnackbar = 2131951898;
    }
    public static final int DisabledButton = 2131951905;
    public static final int TextViewRegular14 = 2131952203;
    public static final int TextViewRegular18 = 2131952205;
    public static final int lyContentDialog = 2131952785;
    public static final int tvTitleDialog = 2131952791;
    public static final int TextViewRegular20 = 2131952206;
    public static final int customProgressBar = 2131952782;
    public static final int TextViewBold20 = 2131952197;
    public static final int TextViewBold16 = 2131952195;
    public static final int DisabledButtonCampusDigital = 2131951906;
    public static final int lyDialog = 2131952786;
    public static final int tvMessageDialog = 2131952790;
    public static final int SecondaryButton = 2131951998;
    public static final int TextViewBold24 = 2131952198;
    public static final int TextViewBold12 = 2131952193;
    public static final int TextViewBold14;
    static {
      TextViewBold14 = 2131952194;
    }
    public static final int SecondaryButtonSecondaryCampusDigital = 2131952000;
    public static final int TextViewRegular = 2131952200;

    private style() {
    }
  }


  public static final class styleable {
    public static final int[] CampusDigitalStickButton;
    static {
      CampusDigitalStickButton = new int[] { 2130772527 };
    }
    public static final int[] CampusDigitalButton;
    static {
      CampusDigitalButton = new int[] { 2130772520 };
    }
    public static final int CampusDigitalHeaderAttributeView_colorTitle;
    static {
      CampusDigitalHeaderAttributeView_colorTitle = 1;
    }
    public static final int CampusDigitalStickButton_isShowSecondaryButton;
    static {
      CampusDigitalStickButton_isShowSecondaryButton = 0;
    }
    public static final int CampusDigitalHeaderAttributeView_isVisibleTitle;
    static {
      CampusDigitalHeaderAttributeView_isVisibleTitle = 2;
    }
    public static final int CampusDigitalButton_insidePaddingBottom;
    static {
      CampusDigitalButton_insidePaddingBottom = 0;
    }
    public static final int[] CampusDigitalHeaderAttributeView;
    static {
      CampusDigitalHeaderAttributeView = new int[] { 2130772201,2130772240,2130772528};
    }
    public static final int CampusDigitalHeaderAttributeView_colorButtonBack;
    static {
      CampusDigitalHeaderAttributeView_colorButtonBack = 0;
    }

    private styleable() {
    }
  }


  public static final class xml {
    public static final int backup_rules = 2132082688;
    public static final int data_extraction_rules = 2132082689;

    private xml() {
    }
  }
}
