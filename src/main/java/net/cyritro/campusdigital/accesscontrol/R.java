package net.cyritro.campusdigital.accesscontrol;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int insidePaddingEnd = 0x7f010229;

    public static final int insidePaddingStart = 0x7f01022a;
  }

  public static final class color {
    private color() {}

    public static final int ble_ble_button_dark_mode_ripple_color = 0x7f060025;

    public static final int ble_ble_button_error_background_color = 0x7f060026;

    public static final int ble_ble_button_error_icon_color = 0x7f060027;

    public static final int ble_ble_button_in_scanning_background_color = 0x7f060028;

    public static final int ble_ble_button_in_scanning_icon_color = 0x7f060029;

    public static final int ble_ble_button_light_mode_ripple_color = 0x7f06002a;

    public static final int ble_ble_button_ready_to_scanning_background_color = 0x7f06002b;

    public static final int ble_ble_button_ready_to_scanning_icon_color = 0x7f06002c;

    public static final int ble_ble_text_dark_mode_color = 0x7f06002d;

    public static final int ble_ble_text_light_mode_color = 0x7f06002e;

    public static final int campus_access_control_qr_button_reload_default_background_color = 0x7f06004a;

    public static final int campus_access_control_qr_button_reload_default_text_color = 0x7f06004b;

    public static final int campus_access_control_qr_text_generate_code_black = 0x7f06004c;

    public static final int campus_access_control_qr_text_generate_code_white = 0x7f06004d;

    public static final int qr_template_banner_background_black = 0x7f0602c7;

    public static final int qr_template_banner_background_white = 0x7f0602c8;

    public static final int qr_template_banner_text_black = 0x7f0602c9;

    public static final int qr_template_banner_text_white = 0x7f0602ca;
  }

  public static final class dimen {
    private dimen() {}

    public static final int bl_component_RippleBackground_height = 0x7f07034e;

    public static final int bl_component_RippleBackground_height_status_error = 0x7f07034f;

    public static final int bl_component_RippleBackground_width = 0x7f070350;

    public static final int bl_component_one_line_ble_message_textview_height = 0x7f070351;

    public static final int bl_component_parent_padding = 0x7f070352;

    public static final int bl_component_three_line_ble_message_textview_height = 0x7f070353;

    public static final int bl_component_two_line_ble_message_textview_height = 0x7f070354;

    public static final int qr_fragment_component_qr_container_view_height = 0x7f070562;

    public static final int qr_fragment_component_qr_container_view_width = 0x7f070563;

    public static final int qr_fragment_component_separate_textView_Up_And_qr_view_height = 0x7f070566;

    public static final int qr_fragment_component_separate_top_view = 0x7f070567;
  }

  public static final class drawable {
    private drawable() {}

    public static final int button_template_qr_need_reload = 0x7f080073;

    public static final int credential_nfc_banner = 0x7f080093;

    public static final int ic_informative_banner_exclamation = 0x7f0800d3;

    public static final int ic_template_ble_button_icon = 0x7f0800f1;

    public static final int ic_template_ble_circular_shape = 0x7f0800f2;

    public static final int ic_template_ble_inactive_point = 0x7f0800f3;

    public static final int ic_template_qr_error = 0x7f0800f4;

    public static final int ic_template_qr_reload = 0x7f0800f5;
  }

  public static final class id {
    private id() {}

    public static final int bt_ble = 0x7f0a00c2;

    public static final int ble_template_container = 0x7f0a00a9;

    public static final int cd_ble_tv_inactive_point = 0x7f0a00e1;

    public static final int custom_informative_banner_container = 0x7f0a0137;

    public static final int custom_informative_banner_iv_icon = 0x7f0a0138;

    public static final int custom_informative_banner_tv_text = 0x7f0a0139;

    public static final int progress_bar = 0x7f0a032a;

    public static final int qr_error = 0x7f0a032f;

    public static final int qr_fragment_component_banner_info = 0x7f0a0330;

    public static final int qr_fragment_component_error_separate_48dp_view = 0x7f0a0331;

    public static final int qr_fragment_component_separate_textView_Up_And_qr_view = 0x7f0a0332;

    public static final int qr_fragment_component_separate_top_view = 0x7f0a0333;

    public static final int qr_fragment_component_tv_text = 0x7f0a0334;

    public static final int tempalte_qr_cardView = 0x7f0a03b0;

    public static final int template_item_qr_button_reload = 0x7f0a03b7;

    public static final int template_item_qr_need_to_reload_container = 0x7f0a03b8;

    public static final int template_qr_im_error = 0x7f0a03b9;

    public static final int template_qr_im_qr = 0x7f0a03ba;

    public static final int template_qr_progress_bar = 0x7f0a03bb;

    public static final int tv_message_ble = 0x7f0a0427;

    public static final int waving = 0x7f0a0469;
  }

  public static final class layout {
    private layout() {}

    public static final int campus_access_control_qr_informative_banner = 0x7f0d0028;

    public static final int campus_access_control_template_item_ble = 0x7f0d0029;

    public static final int campus_access_control_template_item_qr_need_to_reload = 0x7f0d002a;

    public static final int campus_access_control_template_qr = 0x7f0d002b;
  }

  public static final class string {
    private string() {}

    public static final int ble_template_ble_error_not_has_key = 0x7f120021;

    public static final int ble_template_ble_error_not_has_key_inactive = 0x7f120022;

    public static final int ble_template_ble_ready_to_scanning = 0x7f120023;

    public static final int ble_template_ble_scanning = 0x7f120024;

    public static final int digital_cred_template_qr_button_reload = 0x7f1200d6;

    public static final int error_dialog_ble_title = 0x7f1200da;

    public static final int error_dialog_cancel_button = 0x7f1200db;

    public static final int error_dialog_go_to_setting_button = 0x7f1200de;

    public static final int error_dialog_incompatible_driver_message = 0x7f1200df;

    public static final int error_dialog_incompatible_driver_positive_button = 0x7f1200e0;

    public static final int error_dialog_loc_title = 0x7f1200e1;

    public static final int error_dialog_permit_location_rejeted_text = 0x7f1200e2;

    public static final int error_dialog_permit_location_rejeted_title = 0x7f1200e3;

    public static final int error_dialog_permit_nearby_devices_rejeted_text = 0x7f1200e4;

    public static final int qr_fragment_component_banner_text_error = 0x7f12022f;

    public static final int qr_fragment_component_banner_text_success = 0x7f120230;

    public static final int qr_fragment_component_top_text_need_reload = 0x7f120231;

    public static final int qr_fragment_component_top_text_success = 0x7f120232;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CampusDigitalBLE = { 0x7f010229, 0x7f01022a };

    public static final int CampusDigitalBLE_insidePaddingEnd = 0;

    public static final int CampusDigitalBLE_insidePaddingStart = 1;
  }
}
