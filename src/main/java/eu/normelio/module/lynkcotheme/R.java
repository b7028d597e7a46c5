package eu.normelio.module.lynkcotheme;

public final class R {
  private R() {}

  public static final class anim {
    public static final int no_change = 0x7f010040;
    public static final int slide_out_down = 0x7f01004b;
    public static final int slide_up_in = 0x7f01004d;

    private anim() {}
  }

  public static final class attr {
    public static final int barDesc = 0x7f04006d;
    public static final int barTitle = 0x7f04006f;
    public static final int leftBtnDrawable = 0x7f0402f8;
    public static final int rightBtnDrawable = 0x7f040437;

    private attr() {}
  }

  public static final class color {
    public static final int app_grey = 0x7f060020;
    public static final int background_almost_black = 0x7f06002b;
    public static final int background_almost_black_90 = 0x7f06002c;
    public static final int background_dark = 0x7f06002d;
    public static final int background_dark_70 = 0x7f06002e;
    public static final int black = 0x7f060033;
    public static final int black_70 = 0x7f060034;
    public static final int black_90 = 0x7f060035;
    public static final int blue = 0x7f060036;
    public static final int button_color = 0x7f060042;
    public static final int checkbox_color = 0x7f06004c;
    public static final int dark_grey = 0x7f060074;
    public static final int error = 0x7f0600a3;
    public static final int gray = 0x7f0600b7;
    public static final int green = 0x7f0600b8;
    public static final int green_70 = 0x7f0600b9;
    public static final int green_90 = 0x7f0600ba;
    public static final int light_grey = 0x7f0600c5;
    public static final int lines_grey = 0x7f0600c6;
    public static final int medium_grey = 0x7f060299;
    public static final int medium_grey_80 = 0x7f06029a;
    public static final int neutral_200 = 0x7f0602d3;
    public static final int neutral_300 = 0x7f0602d4;
    public static final int neutral_400 = 0x7f0602d5;
    public static final int neutral_500 = 0x7f0602d6;
    public static final int notification_error = 0x7f0602de;
    public static final int pink = 0x7f060321;
    public static final int plum = 0x7f060333;
    public static final int primary_button_text_color = 0x7f06033a;
    public static final int purple = 0x7f060344;
    public static final int secondary_button_text_color = 0x7f0604ce;
    public static final int shortcut_bg_blue = 0x7f0604d8;
    public static final int shortcut_bg_dark_turquoise = 0x7f0604d9;
    public static final int shortcut_bg_orange = 0x7f0604da;
    public static final int shortcut_bg_turquoise = 0x7f0604db;
    public static final int shortcut_icon_blue = 0x7f0604dc;
    public static final int shortcut_icon_dark_turquoise = 0x7f0604dd;
    public static final int shortcut_icon_orange = 0x7f0604de;
    public static final int switch_turquoise_color = 0x7f0604e7;
    public static final int transparent = 0x7f0604f0;
    public static final int turquoise = 0x7f0604f2;
    public static final int turquoise_10 = 0x7f0604f3;
    public static final int turquoise_30 = 0x7f0604f4;
    public static final int turquoise_700 = 0x7f0604f5;
    public static final int urban_jungle_green = 0x7f060510;
    public static final int urban_jungle_green_60 = 0x7f060511;
    public static final int urban_jungle_green_70 = 0x7f060512;
    public static final int warning = 0x7f060515;
    public static final int white = 0x7f060516;
    public static final int white_10 = 0x7f060517;
    public static final int white_20 = 0x7f060518;
    public static final int white_70 = 0x7f060519;

    private color() {}
  }

  public static final class dimen {
    public static final int booking_card_corner_radius = 0x7f07005b;
    public static final int button_corner_no_radius = 0x7f070065;
    public static final int button_corner_radius = 0x7f070066;
    public static final int button_corner_radius_20 = 0x7f070067;
    public static final int button_corner_radius_300 = 0x7f070068;
    public static final int lynk_timestamp_height = 0x7f070130;
    public static final int map_car_marker_padding = 0x7f070258;
    public static final int map_car_marker_size = 0x7f070259;

    private dimen() {}
  }

  public static final class drawable {
    public static final int activity_bar = 0x7f08007e;
    public static final int alarm_off = 0x7f08007f;
    public static final int alarm_on = 0x7f080080;
    public static final int arrow_back = 0x7f080084;
    public static final int arrow_forward = 0x7f080085;
    public static final int arrow_open = 0x7f080086;
    public static final int attic_and_booking_bg = 0x7f080087;
    public static final int attic_and_booking_inactive_bg = 0x7f080088;
    public static final int black_fade = 0x7f080091;
    public static final int black_fade_reverse = 0x7f080093;
    public static final int black_grey_round_button_bg = 0x7f080094;
    public static final int bluetooth_off = 0x7f080098;
    public static final int bluetooth_on = 0x7f080099;
    public static final int booking_avatar_circle = 0x7f08009a;
    public static final int booking_bg = 0x7f08009b;
    public static final int booking_delegated_driver_bg = 0x7f08009c;
    public static final int bottom_to_top_black_shadow_gradient = 0x7f0800a5;
    public static final int brake_failure = 0x7f0800a6;
    public static final int brake_fluid_level = 0x7f0800a7;
    public static final int brake_light_system = 0x7f0800a8;
    public static final int button_active_dark = 0x7f0800b4;
    public static final int button_active_primary = 0x7f0800b5;
    public static final int button_active_primary_small = 0x7f0800b6;
    public static final int button_active_secondary = 0x7f0800b7;
    public static final int button_active_secondary_small = 0x7f0800b8;
    public static final int button_disabled = 0x7f0800be;
    public static final int button_disabled_small = 0x7f0800bf;
    public static final int button_pressed = 0x7f0800c0;
    public static final int button_pressed_small = 0x7f0800c1;
    public static final int buy = 0x7f0800c8;
    public static final int camera = 0x7f0800cf;
    public static final int car_connection = 0x7f0800d4;
    public static final int car_front = 0x7f0800d7;
    public static final int car_side = 0x7f0800e0;
    public static final int charging = 0x7f0800e7;
    public static final int chat = 0x7f0800e8;
    public static final int check = 0x7f0800e9;
    public static final int checkmark = 0x7f0800ed;
    public static final int circle = 0x7f0800ee;
    public static final int climate = 0x7f0800f3;
    public static final int close = 0x7f0800f4;
    public static final int close_24 = 0x7f0800f5;
    public static final int cogwheel = 0x7f0800f6;
    public static final int cogwheel_24 = 0x7f0800f7;
    public static final int cogwheel_white = 0x7f0800f8;
    public static final int diagonal_arrow = 0x7f08011d;
    public static final int dot = 0x7f08011e;
    public static final int driving_license = 0x7f080122;
    public static final int drop = 0x7f080123;
    public static final int electrical = 0x7f080126;
    public static final int empty_divider = 0x7f080127;
    public static final int empty_state_bg = 0x7f080128;
    public static final int engine_coolant_level = 0x7f080129;
    public static final int engine_coolant_temperature = 0x7f08012a;
    public static final int engine_oil = 0x7f08012b;
    public static final int engine_oil_fault = 0x7f08012c;
    public static final int explore = 0x7f08017f;
    public static final int failed = 0x7f080180;
    public static final int filter = 0x7f080181;
    public static final int flip_camera = 0x7f080186;
    public static final int folder = 0x7f080187;
    public static final int fuel_battery = 0x7f08018a;
    public static final int high_beam = 0x7f080193;
    public static final int high_beam_auto = 0x7f080194;
    public static final int horn = 0x7f080196;
    public static final int house = 0x7f080197;
    public static final int ic_button_outline = 0x7f0801ad;
    public static final int ic_location = 0x7f0801e5;
    public static final int ic_low_beam_24px = 0x7f0801eb;
    public static final int ic_x = 0x7f08022d;
    public static final int info_24 = 0x7f080281;
    public static final int information = 0x7f080282;
    public static final int key_phone = 0x7f080287;
    public static final int keytag_m = 0x7f080288;
    public static final int keytag_s = 0x7f080289;
    public static final int light_switching = 0x7f08028e;
    public static final int line = 0x7f08028f;
    public static final int loading = 0x7f080290;
    public static final int lock_locked = 0x7f080293;
    public static final int lock_unlocked = 0x7f080294;
    public static final int low_beam = 0x7f080296;
    public static final int lynk_app_bar_drop_shadow = 0x7f080297;
    public static final int lynk_button_main_primary = 0x7f080298;
    public static final int lynk_button_main_secondary = 0x7f080299;
    public static final int lynk_button_small_primary = 0x7f08029a;
    public static final int lynk_button_small_secondary = 0x7f08029b;
    public static final int lynk_map_marker_item_bg_disabled = 0x7f08029c;
    public static final int lynk_map_marker_item_bg_selected = 0x7f08029d;
    public static final int lynk_map_marker_item_bg_unselected = 0x7f08029e;
    public static final int lynk_round_button_main_primary = 0x7f08029f;
    public static final int lynk_round_button_main_secondary = 0x7f0802a0;
    public static final int lynk_toggle_background = 0x7f0802a2;
    public static final int lynk_toggle_thumb = 0x7f0802a3;
    public static final int lynk_top_gradient_bg = 0x7f0802a4;
    public static final int mail = 0x7f0802b0;
    public static final int map_marker_pin = 0x7f0802b6;
    public static final int marker_info_window = 0x7f0802b7;
    public static final int menu = 0x7f0802c2;
    public static final int menu_dots = 0x7f0802c3;
    public static final int my_vehicle_empty_state = 0x7f0802ea;
    public static final int oil_pressure = 0x7f080305;
    public static final int parking = 0x7f08038e;
    public static final int person = 0x7f080393;
    public static final int phone = 0x7f080394;
    public static final int pin_club = 0x7f080396;
    public static final int pin_destination = 0x7f080397;
    public static final int pin_destination_white = 0x7f080398;
    public static final int pin_home = 0x7f080399;
    public static final int play = 0x7f08039e;
    public static final int pointer = 0x7f0803a0;
    public static final int position_lights = 0x7f0803a1;
    public static final int profile = 0x7f0803a2;
    public static final int question = 0x7f0803a7;
    public static final int rear_fog_lights = 0x7f0803b2;
    public static final int reload = 0x7f0803b6;
    public static final int round_button_pressed = 0x7f0803b7;
    public static final int round_button_white_gradient_border = 0x7f0803b8;
    public static final int rounded_corner_button_active_primary = 0x7f0803bd;
    public static final int rounded_corner_button_active_secondary = 0x7f0803be;
    public static final int rounded_corner_button_disabled_primary = 0x7f0803bf;
    public static final int rounded_corner_button_disabled_secondary = 0x7f0803c0;
    public static final int rounded_corner_button_pressed_secondary = 0x7f0803c1;
    public static final int screen_washer = 0x7f080415;
    public static final int searchview_active = 0x7f080416;
    public static final int searchview_back = 0x7f080417;
    public static final int searchview_close = 0x7f080418;
    public static final int searchview_inactive = 0x7f080419;
    public static final int searchview_selector = 0x7f08041a;
    public static final int send = 0x7f080434;
    public static final int service = 0x7f080435;
    public static final int share = 0x7f080436;
    public static final int smartphone = 0x7f080439;
    public static final int star = 0x7f08043f;
    public static final int telltale = 0x7f080442;
    public static final int temperature = 0x7f080443;
    public static final int thumb_up = 0x7f080445;
    public static final int time = 0x7f080446;
    public static final int top_to_bottom_black_shadow_gradient = 0x7f08044d;
    public static final int turn_signals = 0x7f08044e;
    public static final int user_marker_item_bg = 0x7f080464;
    public static final int warning = 0x7f080465;
    public static final int wifi = 0x7f08046b;

    private drawable() {}
  }

  public static final class font {
    public static final int normelio_type_bold = 0x7f090000;
    public static final int normelio_type_light = 0x7f090001;
    public static final int normelio_type_medium = 0x7f090002;
    public static final int normelio_type_regular = 0x7f090003;

    private font() {}
  }

  public static final class id {
    public static final int appBar = 0x7f0a008e;
    public static final int appBarDesc = 0x7f0a008f;
    public static final int appBarLeftBtn = 0x7f0a0090;
    public static final int appBarModalDivider = 0x7f0a0091;
    public static final int appBarRightBtn = 0x7f0a0092;
    public static final int appBarRightBtnText = 0x7f0a0093;
    public static final int appBarTitle = 0x7f0a0094;
    public static final int appBarView = 0x7f0a0095;
    public static final int backItemId = 0x7f0a00a6;
    public static final int bookingItemBgView = 0x7f0a00d4;
    public static final int bookingItemCarName = 0x7f0a00d5;
    public static final int bookingItemContentView = 0x7f0a00d6;
    public static final int bookingItemInfoContainerText = 0x7f0a00d7;
    public static final int bookingItemPinView = 0x7f0a00d8;
    public static final int bookingItemSideBar = 0x7f0a00d9;
    public static final int bookingItemTextState = 0x7f0a00da;
    public static final int bookingItemTimestamp = 0x7f0a00db;
    public static final int bookingItemUserImageView = 0x7f0a00dc;
    public static final int bookingItemUserName = 0x7f0a00dd;
    public static final int bookingItemUserPicture = 0x7f0a00de;
    public static final int buttons_layout = 0x7f0a0135;
    public static final int checkbox = 0x7f0a0179;
    public static final int close = 0x7f0a018a;
    public static final int close_action_container = 0x7f0a018c;
    public static final int close_icon = 0x7f0a018f;
    public static final int containerInfo = 0x7f0a01ae;
    public static final int description = 0x7f0a01f4;
    public static final int dialogRoot = 0x7f0a0204;
    public static final int divider = 0x7f0a0211;
    public static final int dividerGradient = 0x7f0a0217;
    public static final int gradientTopDoubleBack = 0x7f0a0302;
    public static final int gradientTopDoubleBackBox = 0x7f0a0303;
    public static final int gradientTopDoubleBackFrontGradient = 0x7f0a0304;
    public static final int gradientTopDoubleBackGradient = 0x7f0a0305;
    public static final int headerView = 0x7f0a0320;
    public static final int imageView = 0x7f0a0359;
    public static final int imgIcon = 0x7f0a0369;
    public static final int layoutButtons = 0x7f0a03dc;
    public static final int layoutCheckbox = 0x7f0a03dd;
    public static final int layoutSections = 0x7f0a03e0;
    public static final int lynkLoadingDialogAnimContainer = 0x7f0a041d;
    public static final int lynkLoadingDialogBackground = 0x7f0a041e;
    public static final int lynkLoadingDialogFailureAnim = 0x7f0a041f;
    public static final int lynkLoadingDialogLoadingAnim = 0x7f0a0420;
    public static final int lynkLoadingDialogPrimaryBtn = 0x7f0a0421;
    public static final int lynkLoadingDialogSecondaryBtn = 0x7f0a0422;
    public static final int lynkLoadingDialogSubtitle = 0x7f0a0423;
    public static final int lynkLoadingDialogSuccessAnim = 0x7f0a0424;
    public static final int lynkLoadingDialogTitle = 0x7f0a0425;
    public static final int lynkTimestampBarBluetoothIndicator = 0x7f0a0428;
    public static final int lynkTimestampBarText = 0x7f0a0429;
    public static final int lynkTimestampView = 0x7f0a042a;
    public static final int map_marker_image = 0x7f0a043f;
    public static final int primaryButton = 0x7f0a057b;
    public static final int secondaryButton = 0x7f0a0618;
    public static final int snack_constraint = 0x7f0a066d;
    public static final int textCheckboxDescription = 0x7f0a06e4;
    public static final int textDescription = 0x7f0a06ec;
    public static final int textTitle = 0x7f0a071d;
    public static final int title = 0x7f0a074f;
    public static final int tv_action = 0x7f0a07a8;
    public static final int tv_description = 0x7f0a07a9;
    public static final int tv_message = 0x7f0a07aa;
    public static final int webView = 0x7f0a081e;

    private id() {}
  }

  public static final class layout {
    public static final int booking_list_header = 0x7f0d0043;
    public static final int booking_list_item = 0x7f0d0044;
    public static final int booking_list_item_delegated_driver = 0x7f0d0045;
    public static final int gradient_top_double = 0x7f0d00c0;
    public static final int lynk_app_bar = 0x7f0d00d0;
    public static final int lynk_dialog = 0x7f0d00d4;
    public static final int lynk_dialog_section = 0x7f0d00d5;
    public static final int lynk_loading_dialog = 0x7f0d00d6;
    public static final int lynk_map_marker_item = 0x7f0d00d7;
    public static final int lynk_section_dialog = 0x7f0d00d8;
    public static final int lynk_snackbar = 0x7f0d00d9;
    public static final int lynk_snackbar_view = 0x7f0d00da;
    public static final int lynk_timestamp_bar = 0x7f0d00db;
    public static final int lynk_vertical_dialog = 0x7f0d00dc;
    public static final int lynk_webview = 0x7f0d00dd;
    public static final int marker_info_window = 0x7f0d00ed;
    public static final int user_map_marker_item = 0x7f0d022a;

    private layout() {}
  }

  public static final class mipmap {
    public static final int booking_avatar_dummy = 0x7f100000;
    public static final int dummy_avatar = 0x7f100001;

    private mipmap() {}
  }

  public static final class raw {
    public static final int climate_running = 0x7f130001;
    public static final int climate_starting = 0x7f130002;
    public static final int climate_stopping = 0x7f130003;
    public static final int doors_closing = 0x7f130004;
    public static final int doors_opening = 0x7f130005;
    public static final int lynk_fail = 0x7f130007;
    public static final int lynk_loading = 0x7f130008;
    public static final int lynk_success = 0x7f130009;
    public static final int map_style = 0x7f13000b;

    private raw() {}
  }

  public static final class string {
    public static final int lynk_ui_active_booking = 0x7f140619;
    public static final int lynk_ui_overdue = 0x7f14061b;
    public static final int lynk_ui_upcoming_booking = 0x7f14061c;
    public static final int normelio_close = 0x7f14061d;
    public static final int normelio_got_it = 0x7f14061e;
    public static final int normelio_loading_dialog_generic_alert_message = 0x7f14061f;
    public static final int normelio_loading_dialog_generic_alert_title = 0x7f140620;
    public static final int normelio_location_permission_denied_description = 0x7f140621;
    public static final int normelio_location_permission_denied_title = 0x7f140622;
    public static final int normelio_location_permission_request_description = 0x7f140623;
    public static final int normelio_location_permission_request_title = 0x7f140624;
    public static final int normelio_snackbar_no_internet = 0x7f140625;
    public static final int normelio_snackbar_no_internet_desc = 0x7f140626;
    public static final int normelio_snackbar_try_again_description = 0x7f140627;
    public static final int normelio_time_day_single_character = 0x7f140628;
    public static final int normelio_time_hour_single_character = 0x7f140629;
    public static final int normelio_time_minute_short = 0x7f14062a;
    public static final int normelio_time_minute_single_character = 0x7f14062b;
    public static final int normelio_time_today = 0x7f14062c;
    public static final int normelio_time_updated = 0x7f14062d;
    public static final int normelio_time_yesterday = 0x7f14062e;

    private string() {}
  }

  public static final class style {
    public static final int LynkAppBarTitle = 0x7f150244;
    public static final int Lynk_Body = 0x7f15021e;
    public static final int Lynk_Body_Medium_Medium = 0x7f150222;
    public static final int Lynk_Body_Small = 0x7f150224;
    public static final int Lynk_Body_Small_Medium = 0x7f150225;
    public static final int Lynk_Body_Small_Regular = 0x7f150226;
    public static final int Lynk_Button_Main = 0x7f150228;
    public static final int Lynk_Button_Primary = 0x7f150229;
    public static final int Lynk_Button_Primary_Small = 0x7f15022a;
    public static final int Lynk_Button_Secondary = 0x7f15022b;
    public static final int Lynk_Button_Secondary_Small = 0x7f15022c;
    public static final int Lynk_Dialog_Buttons = 0x7f15022d;
    public static final int Lynk_Dialog_Desc = 0x7f15022e;
    public static final int Lynk_Dialog_Title = 0x7f15022f;
    public static final int Lynk_List_Title = 0x7f150230;
    public static final int Lynk_Modal_Header = 0x7f150231;
    public static final int Lynk_Modal_Sub_Header = 0x7f150232;
    public static final int Lynk_Notification = 0x7f150233;
    public static final int Lynk_Overline = 0x7f150234;
    public static final int Lynk_RoundedButton_Primary = 0x7f150235;
    public static final int Lynk_RoundedButton_Secondary = 0x7f150236;
    public static final int Lynk_Snackbar = 0x7f150237;
    public static final int Lynk_Snackbar_Medium = 0x7f150238;
    public static final int Lynk_Sub_Header = 0x7f150239;
    public static final int Lynk_Sub_Header_Ext = 0x7f15023a;
    public static final int Lynk_Subtitle = 0x7f15023b;
    public static final int Lynk_Switch_Turquoise = 0x7f15023c;
    public static final int Lynk_Title = 0x7f15023d;
    public static final int Lynk_Title_Big = 0x7f15023e;
    public static final int Lynk_Title_Big_Ext = 0x7f15023f;
    public static final int Lynk_Title_Header = 0x7f150240;
    public static final int Lynk_Title_Header_Ext = 0x7f150241;
    public static final int Lynk_Title_Small = 0x7f150242;
    public static final int Lynk_checkbox = 0x7f150243;
    public static final int Theme_Normelio = 0x7f150497;
    public static final int lynk_button_circular = 0x7f15072b;
    public static final int lynk_button_colored = 0x7f15072c;
    public static final int lynk_button_transparent = 0x7f15072d;

    private style() {}
  }

  public static final class styleable {
    public static final int[] LynkAppBar = { 0x7f04006d, 0x7f04006f, 0x7f0402f8, 0x7f040437 };
    public static final int LynkAppBar_barDesc = 0;
    public static final int LynkAppBar_barTitle = 1;
    public static final int LynkAppBar_leftBtnDrawable = 2;
    public static final int LynkAppBar_rightBtnDrawable = 3;

    private styleable() {}
  }
}
