package eu.normelio.module.evreza;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int slide_in_fragment = 2130772042;

    public static final int slide_out_fragment = 2130772044;

    private anim() {
    }
  }

  public static final class drawable {
    public static final int ic_phone_onboarding = 2131231230;

    public static final int onboarding_activate_key_bg = 2131231494;

    private drawable() {
    }
  }

  public static final class id {
    public static final int activateKeyTagButton = 2131361900;

    public static final int activatePhoneAsKeyButton = 2131361901;

    public static final int addNewKey = 2131361906;

    public static final int borrowedCarsInfo = 2131362020;

    public static final int borrowedCarsTitle = 2131362021;

    public static final int borrowedCarsView = 2131362022;

    public static final int buttons = 2131362100;

    public static final int buyKeyTagButton = 2131362102;

    public static final int checkIcon = 2131362160;

    public static final int date_info = 2131362264;

    public static final int date_title = 2131362267;

    public static final int deactivationButton = 2131362275;

    public static final int details_image = 2131362307;

    public static final int evreZaFragmentContainer = 2131362310;

    public static final int edit = 2131362372;

    public static final int emptyStateInfo = 2131362393;

    public static final int emptyStateTitle = 2131362394;

    public static final int endContainer = 2131362399;

    public static final int icon = 2131362628;

    public static final int imgBackground = 2131362662;

    public static final int keyState = 2131362767;

    public static final int keySwitch = 2131362768;

    public static final int keysRecyclerView = 2131362770;

    public static final int lynkAppBar = 2131362841;

    public static final int lynkEvreZaFrameLayout = 2131362842;

    public static final int lynkDoubleGradient = 2131362843;

    public static final int subtitle = 2131363501;

    public static final int textKeyActivated = 2131363586;

    public static final int title = 2131363663;

    public static final int top = 2131363678;

    public static final int yourCarsInfo = 2131363890;

    public static final int yourCarsTitle = 2131363891;

    public static final int yourCarsView = 2131363892;

    public static final int yourCheckIcon = 2131363893;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_lynk_routing_digital_key = 2131558436;

    public static final int digital_key_list_item_car_binding = 2131558505;

    public static final int digital_key_list_item_key = 2131558506;

    public static final int fragment_evreza = 2131558541;

    public static final int fragment_empty = 2131558546;

    public static final int fragment_empty_state = 2131558548;

    public static final int fragment_key_details = 2131558553;

    public static final int fragment_keys = 2131558554;

    private layout() {
    }
  }

  public static final class string {
    public static final int digital_key_activate_pak = 2132018023;

    public static final int digital_key_activate_tag = 2132018024;

    public static final int digital_key_activating = 2132018025;

    public static final int digital_key_activation_failed = 2132018026;

    public static final int digital_key_add_new_key = 2132018027;

    public static final int digital_key_allow_camera_access = 2132018029;

    public static final int digital_key_are_you_sure_deactivate = 2132018030;

    public static final int digital_key_ask_for_access = 2132018032;

    public static final int digital_key_auth_error_subtitle = 2132018033;

    public static final int digital_key_auth_error_title = 2132018034;

    public static final int digital_key_awaiting_owner = 2132018035;

    public static final int digital_key_bluetooth_requirement_info = 2132018039;

    public static final int digital_key_borrowed_cars = 2132018040;

    public static final int digital_key_borrowed_cars_info = 2132018041;

    public static final int digital_key_borrowed_cars_info_keytag = 2132018042;

    public static final int digital_key_buy_key_tag_hint = 2132018045;

    public static final int digital_key_buy_tag = 2132018046;

    public static final int digital_key_close = 2132018048;

    public static final int digital_key_code = 2132018049;

    public static final int digital_key_code_location = 2132018050;

    public static final int digital_key_date_activated = 2132018057;

    public static final int digital_key_deactivate = 2132018058;

    public static final int digital_key_deactivate_failed_subtitle = 2132018059;

    public static final int digital_key_deactivate_failed_title = 2132018060;

    public static final int digital_key_deactivate_key_error = 2132018062;

    public static final int digital_key_deactivate_pending_message = 2132018063;

    public static final int digital_key_deactivate_pending_message_point_1 = 2132018064;

    public static final int digital_key_deactivate_pending_message_point_2 = 2132018065;

    public static final int digital_key_deactivate_pending_message_point_3 = 2132018066;

    public static final int digital_key_deactivate_pending_title = 2132018067;

    public static final int digital_key_deactivating_key = 2132018068;

    public static final int digital_key_device = 2132018069;

    public static final int digital_key_dont_remove = 2132018070;

    public static final int digital_key_edit = 2132018071;

    public static final int digital_key_enter_code_manually = 2132018072;

    public static final int digital_key_enter_the_code = 2132018073;

    public static final int digital_key_failed = 2132018074;

    public static final int digital_key_generic_alert_message = 2132018075;

    public static final int digital_key_generic_alert_title = 2132018076;

    public static final int digital_key_got_it = 2132018077;

    public static final int digital_key_identification_number = 2132018078;

    public static final int digital_key_if_you_change_your_mind = 2132018079;

    public static final int digital_key_if_you_deactivate_access_to_names_car = 2132018080;

    public static final int digital_key_it_will_also_remove_access_for_phone = 2132018081;

    public static final int digital_key_key_active = 2132018082;

    public static final int digital_key_key_inactive = 2132018083;

    public static final int digital_key_key_pending = 2132018084;

    public static final int digital_key_key_tag_activated = 2132018085;

    public static final int digital_key_key_tag_m = 2132018086;

    public static final int digital_key_key_tag_s = 2132018087;

    public static final int digital_key_master_key_tag = 2132018088;

    public static final int digital_key_missing_permission_send_request = 2132018089;

    public static final int digital_key_name = 2132018090;

    public static final int digital_key_no_permission_for_this_key = 2132018092;

    public static final int digital_key_onboarding_got_phone = 2132018097;

    public static final int digital_key_pak_activated = 2132018104;

    public static final int digital_key_pak_caution_description = 2132018106;

    public static final int digital_key_pak_with_caution = 2132018107;

    public static final int digital_key_phone = 2132018119;

    public static final int digital_key_private_phone = 2132018120;

    public static final int digital_key_remove_access_to_car = 2132018121;

    public static final int digital_key_scan_the_qr_code = 2132018124;

    public static final int digital_key_server_error_subtitle = 2132018126;

    public static final int digital_key_server_error_title = 2132018127;

    public static final int digital_key_sharing_key_tag = 2132018128;

    public static final int digital_key_this_phone = 2132018130;

    public static final int digital_key_title = 2132018131;

    public static final int digital_key_to_many_keys_error_subtitle = 2132018132;

    public static final int digital_key_to_many_keys_error_title = 2132018133;

    public static final int digital_key_try_again = 2132018134;

    public static final int digital_key_unlock_car = 2132018136;

    public static final int digital_key_would_you_like_to_send_request_to = 2132018137;

    public static final int digital_key_yes_remove = 2132018138;

    public static final int digital_key_your_cars = 2132018140;

    public static final int digital_key_your_cars_info = 2132018141;

    public static final int digital_keys_qr_code_location = 2132018152;

    public static final int overlay_loading_title = 2132019836;

    private string() {
    }
  }
}
