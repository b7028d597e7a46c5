package eu.normelio.module.myvehicle;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int slide_in_fragment = 2130772042;

    public static final int slide_out_fragment = 2130772044;

    public static final int wait_fragment = 2130772048;
  }

  public static final class attr {
    private attr() {}

    public static final int activate_anim = 2130968615;

    public static final int active_anim = 2130968616;

    public static final int active_card_color = 2130968617;

    public static final int active_disabled_card_color = 2130968618;

    public static final int active_disabled_icon_color = 2130968619;

    public static final int active_drawable = 2130968620;

    public static final int active_icon_color = 2130968621;

    public static final int active_message_id = 2130968622;

    public static final int deactivate_anim = 2130968969;

    public static final int default_card_color = 2130968977;

    public static final int default_drawable = 2130968978;

    public static final int default_message_id = 2130968979;

    public static final int loading_drawable = 2130969361;
  }

  public static final class color {
    private color() {}

    public static final int background = 2131099682;

    public static final int black = 2131099699;

    public static final int colorAccent = 2131099725;

    public static final int colorPrimary = 2131099727;

    public static final int colorPrimaryDark = 2131099728;

    public static final int indicatorUnselectedColor = 2131099839;

    public static final int medium_grey_80 = 2131100314;

    public static final int mediumGrey = 2131100312;

    public static final int neutral_800 = 2131100377;

    public static final int newTurquoise = 2131100379;

    public static final int shimmerBase = 2131100885;

    public static final int shimmerBaseOpacity = 2131100886;

    public static final int shimmerHighlight = 2131100887;

    public static final int textDefault = 2131100904;

    public static final int textDescription = 2131100905;

    public static final int textSubColor = 2131100906;

    public static final int text_input_layout_box_stroke = 2131100907;
  }

  public static final class dimen {
    private dimen() {}

    public static final int attic_card_icon_size = 2131165270;

    public static final int attic_card_nopadding_icon_size = 2131165271;

    public static final int bg_climate_width = 2131165272;

    public static final int bg_height = 2131165273;

    public static final int bg_lock_width = 2131165274;

    public static final int booking_card_height = 2131165276;

    public static final int booking_card_top_right_radius = 2131165277;

    public static final int booking_card_vertical_margin = 2131165278;

    public static final int booking_indicator_width = 2131165279;

    public static final int circle_button_icon_size = 2131165296;

    public static final int circle_button_size = 2131165297;

    public static final int dot_selector_size = 2131165409;

    public static final int illustration_height_offset = 2131165472;

    public static final int main_view_attic_margin = 2131165783;

    public static final int padding_large = 2131166314;

    public static final int shortcut_button_height = 2131166509;

    public static final int shortcuts_snackbar_height = 2131166510;

    public static final int snackbar_height = 2131166513;

    public static final int snackbar_interactable_size = 2131166514;

    public static final int text_size_massive = 2131166538;
  }

  public static final class drawable {
    private drawable() {}

    public static final int back_car_outline = 2131230859;

    public static final int base_car = 2131230860;

    public static final int base_closed_windows_closed_doors_car = 2131230861;

    public static final int bg_delegateddriver_info = 2131230863;

    public static final int bg_myvehicle_button_placeholder = 2131230864;

    public static final int blank_plate_day = 2131230869;

    public static final int blank_plate_night = 2131230870;

    public static final int dark_vertical_gradient = 2131230994;

    public static final int day_black_hev_1125 = 2131230995;

    public static final int day_black_phev_1125 = 2131230996;

    public static final int day_blue_hev_1125 = 2131230997;

    public static final int day_blue_phev_1125 = 2131230998;

    public static final int debug_img_ph = 2131230999;

    public static final int dummy_avatar = 2131231012;

    public static final int front_car_outline = 2131231113;

    public static final int fuel_battery = 2131231114;

    public static final int fuel_battery_bar_background = 2131231115;

    public static final int glow_green = 2131231118;

    public static final int glow_grey = 2131231119;

    public static final int ic_arrow = 2131231133;

    public static final int ic_chargelid_open = 2131231157;

    public static final int ic_door_backleft_closed = 2131231171;

    public static final int ic_door_backleft_closed_window = 2131231172;

    public static final int ic_door_backleft_open = 2131231173;

    public static final int ic_door_backleft_open_window = 2131231174;

    public static final int ic_door_backright_closed = 2131231175;

    public static final int ic_door_backright_closed_window = 2131231176;

    public static final int ic_door_backright_open = 2131231177;

    public static final int ic_door_backright_open_window = 2131231178;

    public static final int ic_door_frontleft_closed = 2131231179;

    public static final int ic_door_frontleft_closed_window = 2131231180;

    public static final int ic_door_frontleft_open = 2131231181;

    public static final int ic_door_frontleft_open_window = 2131231182;

    public static final int ic_door_frontright_closed = 2131231183;

    public static final int ic_door_frontright_closed_window = 2131231184;

    public static final int ic_door_frontright_open = 2131231185;

    public static final int ic_door_frontright_open_window = 2131231186;

    public static final int ic_fuel_open = 2131231192;

    public static final int ic_hood_open = 2131231194;

    public static final int ic_roof_open = 2131231243;

    public static final int ic_trunk_open = 2131231266;

    public static final int ic_wifi_disconnected = 2131231275;

    public static final int lynk_toggle_background = 2131231394;

    public static final int lynk_toggle_thumb = 2131231395;

    public static final int my_vehicle_dark_background = 2131231465;

    public static final int my_vehicle_gradient_background = 2131231467;

    public static final int my_vehicle_menu_gradient_background = 2131231468;

    public static final int my_vehicle_outline_back = 2131231469;

    public static final int my_vehicle_outline_front = 2131231470;

    public static final int night_black_hev_1125 = 2131231475;

    public static final int night_black_phev_1125 = 2131231476;

    public static final int night_blue_hev_1125 = 2131231477;

    public static final int night_blue_phev_1125 = 2131231478;

    public static final int no_car_view_bg = 2131231479;

    public static final int oil_pressure = 2131231493;

    public static final int orange_alpha_1125 = 2131231615;

    public static final int placeholder_no_car = 2131231642;

    public static final int shortcut_button_bg = 2131231799;

    public static final int small_alpha_1125 = 2131231800;

    public static final int solid_rectangle = 2131231802;

    public static final int white_alpha_1125 = 2131231850;
  }

  public static final class id {
    private id() {}

    public static final int action_carInfoFragment_to_carEditNameFragment = 2131361857;

    public static final int action_carInfoFragment_to_webViewFragment = 2131361858;

    public static final int action_climateFragment_to_climateLegalInfoFragment = 2131361859;

    public static final int action_descriptionFragment_to_webViewFragment = 2131361862;

    public static final int action_doorsAndWindowsFragment_to_descriptionFragment = 2131361864;

    public static final int action_emptyCarFragment_to_mainViewFragment = 2131361865;

    public static final int action_emptyCarFragment_to_webViewFragment = 2131361866;

    public static final int action_fuelAndBatteryFragment_to_descriptionFragment = 2131361867;

    public static final int action_initialNavFragment_to_emptyCarFragment = 2131361869;

    public static final int action_initialNavFragment_to_mainViewFragment = 2131361870;

    public static final int action_initialNavFragment_to_shortcutsEmptyFragment = 2131361871;

    public static final int action_initialNavFragment_to_shortcutsMainFragment = 2131361872;

    public static final int action_mainViewFragment_self = 2131361874;

    public static final int action_mainViewFragment_to_bookingDetailFragment = 2131361875;

    public static final int action_mainViewFragment_to_carInfoFragment = 2131361876;

    public static final int action_mainViewFragment_to_carOTAFragment = 2131361877;

    public static final int action_mainViewFragment_to_climateFragment = 2131361878;

    public static final int action_mainViewFragment_to_delegatedDriversFragment = 2131361879;

    public static final int action_mainViewFragment_to_doorsAndWindowsFragment = 2131361880;

    public static final int action_mainViewFragment_to_emptyCarFragment = 2131361881;

    public static final int action_mainViewFragment_to_fuelAndBatteryFragment = 2131361882;

    public static final int action_mainViewFragment_to_mapFragment = 2131361883;

    public static final int action_mainViewFragment_to_warningsFragment = 2131361884;

    public static final int action_shortcutsEmptyFragment_to_shortcutsMainFragment = 2131361895;

    public static final int action_shortcutsEmptyFragment_to_webViewFragment = 2131361896;

    public static final int action_shortcutsMainFragment_to_shortcutsEmptyFragment = 2131361897;

    public static final int appBar = 2131361934;

    public static final int appBarDesc = 2131361935;

    public static final int appBarLeftBtn = 2131361936;

    public static final int appBarRightBtn = 2131361938;

    public static final int appBarRightBtnText = 2131361939;

    public static final int appBarTitle = 2131361940;

    public static final int appBarView = 2131361941;

    public static final int backDoorLeft = 2131361956;

    public static final int backDoorRight = 2131361957;

    public static final int backItemId = 2131361958;

    public static final int barrier = 2131361959;

    public static final int bookingDetailActivity = 2131361970;

    public static final int bookingItemBgView = 2131362004;

    public static final int bookingUserName = 2131362015;

    public static final int btnAnimation = 2131362052;

    public static final int btnClimate = 2131362055;

    public static final int btnDdRemoveUser = 2131362058;

    public static final int btnFlash = 2131362061;

    public static final int btnHonk = 2131362062;

    public static final int btnIcon = 2131362063;

    public static final int btnLock = 2131362065;

    public static final int btnShortcutsEmptyBorrowCar = 2131362069;

    public static final int btnShortcutsEmptyExploreOffers = 2131362070;

    public static final int buttonCancel = 2131362079;

    public static final int buttonCarGuide = 2131362080;

    public static final int buttonContainer = 2131362082;

    public static final int buttonExploreCar = 2131362083;

    public static final int buttonExploreOffer = 2131362084;

    public static final int buttonSave = 2131362087;

    public static final int buttonSaveCarName = 2131362088;

    public static final int buttonViewBlocker = 2131362095;

    public static final int buttonWarrantyInfo = 2131362096;

    public static final int button_item = 2131362097;

    public static final int carEditNameFragment = 2131362114;

    public static final int carImageContainer = 2131362119;

    public static final int carInfoFragment = 2131362121;

    public static final int carOTAFragment = 2131362124;

    public static final int carSelector_layout = 2131362127;

    public static final int chargeLid = 2131362157;

    public static final int chargingAnimation = 2131362158;

    public static final int climateFragment = 2131362180;

    public static final int climateHev = 2131362181;

    public static final int climateLegalInfoFragment = 2131362182;

    public static final int containerDebug = 2131362218;

    public static final int containerDelegatedDriverValidInfo = 2131362220;

    public static final int containerIcon = 2131362221;

    public static final int containerInfo = 2131362222;

    public static final int containerLoading = 2131362223;

    public static final int containerOpenItemsList = 2131362224;

    public static final int containerSingleCar = 2131362227;

    public static final int containerTextInfo = 2131362228;

    public static final int containerValue = 2131362229;

    public static final int custom_slider = 2131362256;

    public static final int datePicker = 2131362263;

    public static final int delegatedDriverIcon = 2131362282;

    public static final int delegatedDriverRecycler = 2131362283;

    public static final int delegatedDriversFragment = 2131362285;

    public static final int description = 2131362292;

    public static final int descriptionFragment = 2131362294;

    public static final int dividerDdInfo = 2131362325;

    public static final int dividerGradient = 2131362327;

    public static final int dividerTopOfConsumption = 2131362332;

    public static final int dividerTopOfStaticValues = 2131362333;

    public static final int doorsAndWindowsFragment = 2131362341;

    public static final int doorsAndWindowsScroll = 2131362342;

    public static final int doorsAndWindowsView = 2131362343;

    public static final int drivingInfoContainer = 2131362358;

    public static final int emptyCarFragment = 2131362390;

    public static final int fragmentSingleCar = 2131362534;

    public static final int frontDoorLeft = 2131362544;

    public static final int frontDoorRight = 2131362545;

    public static final int fuelAndBatteryFragment = 2131362547;

    public static final int greenGlow = 2131362569;

    public static final int guideFuelIcon = 2131362573;

    public static final int hood = 2131362611;

    public static final int horizontal_guideline = 2131362616;

    public static final int iconBattery = 2131362630;

    public static final int iconFuel = 2131362633;

    public static final int imageDoorStatusSkeletonShadow = 2131362645;

    public static final int imageIcon = 2131362648;

    public static final int imgArrow = 2131362661;

    public static final int imgBackground = 2131362662;

    public static final int imgBluetooth = 2131362663;

    public static final int imgClimateFan = 2131362664;

    public static final int imgIcon = 2131362665;

    public static final int imgMyVehicleImage = 2131362666;

    public static final int imgSoftwareUpdate = 2131362667;

    public static final int initialNavFragment = 2131362688;

    public static final int keySwitch = 2131362768;

    public static final int keySwitchBottomText = 2131362769;

    public static final int labelDetailsInfo = 2131362771;

    public static final int labelLinkInfo = 2131362772;

    public static final int learnMoreButton = 2131362791;

    public static final int lineDelegatedDriverRemoveCar = 2131362810;

    public static final int linearDdKeyList = 2131362812;

    public static final int listContainer = 2131362814;

    public static final int loadingSpinner = 2131362826;

    public static final int loadingView = 2131362828;

    public static final int locked = 2131362835;

    public static final int lynkTimestampBar = 2131362855;

    public static final int mainViewFragment = 2131362864;

    public static final int mapFragment = 2131362869;

    public static final int myVehicleBaseHolder = 2131362986;

    public static final int myVehicleNavHost = 2131362987;

    public static final int navHost = 2131362993;

    public static final int navigation_lynk_routing_climate = 2131363005;

    public static final int navigation_lynk_routing_fuel_battery = 2131363006;

    public static final int navigation_lynk_routing_my_car = 2131363007;

    public static final int navigation_lynk_routing_software = 2131363008;

    public static final int navigation_lynk_routing_warnings = 2131363009;

    public static final int navigation_lynk_routing_windows_doors = 2131363010;

    public static final int navigation_my_vehicle = 2131363013;

    public static final int outlinedTextField = 2131363069;

    public static final int pendingBlocker = 2131363100;

    public static final int progressBarFuelPH = 2131363208;

    public static final int progressOverlay = 2131363214;

    public static final int rvcButtonBackground = 2131363297;

    public static final int recyclerShortcutsSingleBookingCardContainer = 2131363244;

    public static final int recyclerView = 2131363245;

    public static final int recyclerWarnings = 2131363246;

    public static final int scrollContainerDebug = 2131363318;

    public static final int scrollView = 2131363321;

    public static final int shimmerAnimation = 2131363412;

    public static final int shortcutsCarItemImage = 2131363415;

    public static final int shortcutsCarItemAnim = 2131363414;

    public static final int shortcutsEmptyBookingCard = 2131363416;

    public static final int shortcutsEmptyFragment = 2131363417;

    public static final int shortcutsEmptySubtitle = 2131363418;

    public static final int shortcutsEmptyTitle = 2131363419;

    public static final int shortcutsImageNoNetwork = 2131363420;

    public static final int shortcutsMainFragment = 2131363421;

    public static final int shortcuts_car_content_holder = 2131363422;

    public static final int simpleBooleanTextTitle = 2131363426;

    public static final int simpleBooleanTextValue = 2131363427;

    public static final int singleCarContainer = 2131363429;

    public static final int sliderClimate = 2131363433;

    public static final int sliderLockUnlock = 2131363434;

    public static final int someThingsNotRight = 2131363445;

    public static final int someThingsNotRightShortcuts = 2131363446;

    public static final int spaceUpdatedToContainer = 2131363448;

    public static final int space_top = 2131363449;

    public static final int subtitle = 2131363501;

    public static final int sunroof = 2131363511;

    public static final int tankFlap = 2131363535;

    public static final int textActionDelegatedDriverKey = 2131363540;

    public static final int textAverageConsumptionTitle = 2131363541;

    public static final int textAverageConsumptionValue = 2131363542;

    public static final int textBattery = 2131363543;

    public static final int textBluetoothStatus = 2131363545;

    public static final int textBookingInfo = 2131363547;

    public static final int textBookingInfoContainer = 2131363548;

    public static final int textBottom = 2131363551;

    public static final int textCarName = 2131363552;

    public static final int textCarRoleValue = 2131363553;

    public static final int textClimateDescr = 2131363557;

    public static final int textClimateState = 2131363558;

    public static final int textDdName = 2131363559;

    public static final int textDdUserRole = 2131363560;

    public static final int textDelegatedDriverItemPrimary = 2131363561;

    public static final int textDelegatedDriverItemSecondary = 2131363562;

    public static final int textDelegatedDriverRemoveCar = 2131363563;

    public static final int textDescription = 2131363564;

    public static final int textDetails = 2131363566;

    public static final int textDriversLabel = 2131363567;

    public static final int textDriversUnableToFetch = 2131363568;

    public static final int textEdit = 2131363569;

    public static final int textEmptyDescription = 2131363570;

    public static final int textEmptyState = 2131363571;

    public static final int textFirst = 2131363576;

    public static final int textFuel = 2131363578;

    public static final int textInputCarName = 2131363584;

    public static final int textLabel = 2131363587;

    public static final int textLocation = 2131363589;

    public static final int textMessage = 2131363590;

    public static final int textNotWhileDriving = 2131363592;

    public static final int textNotWhileDrivingDetails = 2131363593;

    public static final int textRange = 2131363596;

    public static final int textRangeLabel = 2131363597;

    public static final int textRangeLeft = 2131363598;

    public static final int textRangeValue = 2131363599;

    public static final int textSecond = 2131363601;

    public static final int textSharingState = 2131363603;

    public static final int textShortcutBtnLabel = 2131363604;

    public static final int textSoftwareStatus = 2131363605;

    public static final int textSoftwareTime = 2131363606;

    public static final int textSomethingsNotRight = 2131363607;

    public static final int textSomethingsNotRightDetailed = 2131363608;

    public static final int textStatus = 2131363612;

    public static final int textTitle = 2131363613;

    public static final int textTop = 2131363614;

    public static final int textUnit = 2131363615;

    public static final int textUpcomingBorrowerOrLender = 2131363616;

    public static final int textValue = 2131363617;

    public static final int textVehicleName = 2131363618;

    public static final int textViewAboutClimate = 2131363621;

    public static final int textViewAboutClimateDesc = 2131363622;

    public static final int textViewLegalDisclaimer = 2131363623;

    public static final int textViewLegalDisclaimerDesc = 2131363624;

    public static final int textViewSmallNote = 2131363625;

    public static final int textViewSmallNoteDesc = 2131363626;

    public static final int textVin = 2131363627;

    public static final int titleDescBox = 2131363665;

    public static final int toolbar = 2131363675;

    public static final int trunk = 2131363697;

    public static final int unlockDisableReasonLabel = 2131363776;

    public static final int unlocked = 2131363777;

    public static final int vehicleName = 2131363793;

    public static final int vertical_guideline = 2131363809;

    public static final int viewPager = 2131363842;

    public static final int viewPagerInterceptor = 2131363843;

    public static final int viewPagerViewOverlay = 2131363844;

    public static final int warningsFragment = 2131363865;

    public static final int webView = 2131363870;

    public static final int webViewFragment = 2131363871;
  }

  public static final class integer {
    private integer() {}

    public static final int bg_swipe_width = 2131427332;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_lynk_routing_climate = 2131558435;

    public static final int activity_lynk_routing_fuel_battery = 2131558437;

    public static final int activity_lynk_routing_my_car = 2131558440;

    public static final int activity_lynk_routing_software = 2131558441;

    public static final int activity_lynk_routing_warning = 2131558442;

    public static final int activity_lynk_routing_windows = 2131558443;

    public static final int activity_mycar_main = 2131558448;

    public static final int delegateddriver_user_info = 2131558479;

    public static final int fragment_car_carousel_item = 2131558530;

    public static final int fragment_car_edit_name = 2131558531;

    public static final int fragment_car_info = 2131558532;

    public static final int fragment_car_software = 2131558533;

    public static final int fragment_climate = 2131558535;

    public static final int fragment_climate_legal_info = 2131558536;

    public static final int fragment_delegated_drivers = 2131558539;

    public static final int fragment_description = 2131558540;

    public static final int fragment_doors_and_windows = 2131558542;

    public static final int fragment_empty_car = 2131558547;

    public static final int fragment_fuel_and_battery = 2131558551;

    public static final int fragment_main_owner = 2131558556;

    public static final int fragment_main_view = 2131558558;

    public static final int fragment_modal_container = 2131558564;

    public static final int fragment_my_vehicle_base = 2131558566;

    public static final int fragment_shortcuts_empty_view = 2131558583;

    public static final int fragment_shortcuts_main = 2131558584;

    public static final int fragment_shortcuts_rvc_button = 2131558585;

    public static final int fragment_shortcuts_single_vehicle = 2131558586;

    public static final int fragment_somethings_not_right = 2131558587;

    public static final int fragment_warnings = 2131558588;

    public static final int fragment_web_view = 2131558589;

    public static final int item_delegated_driver_key = 2131558595;

    public static final int item_log_recycler_message = 2131558597;

    public static final int item_shortcuts_car = 2131558599;

    public static final int layout_ph_empty = 2131558605;

    public static final int property_attic_card = 2131558809;

    public static final int property_attic_card_placeholder = 2131558810;

    public static final int property_boolean_simple = 2131558811;

    public static final int property_boolean_swipe = 2131558812;

    public static final int property_car_info_item = 2131558813;

    public static final int property_charging_bar = 2131558814;

    public static final int property_icon_info_title = 2131558815;

    public static final int property_info_title = 2131558816;

    public static final int property_item_button = 2131558817;

    public static final int property_myvehicle_sharing_info = 2131558818;

    public static final int property_simple_text = 2131558819;

    public static final int property_spread_text = 2131558820;

    public static final int property_timestamp = 2131558821;

    public static final int property_warning_item = 2131558822;
  }

  public static final class navigation {
    private navigation() {}

    public static final int navigation_lynk_routing_climate = 2131820546;

    public static final int navigation_lynk_routing_fuel_battery = 2131820547;

    public static final int navigation_lynk_routing_my_car = 2131820548;

    public static final int navigation_lynk_routing_software = 2131820549;

    public static final int navigation_lynk_routing_warnings = 2131820550;

    public static final int navigation_lynk_routing_windows_doors = 2131820551;

    public static final int navigation_my_vehicle = 2131820552;
  }

  public static final class string {
    private string() {}

    public static final int empty = 2132018236;

    public static final int normelio_time_day_single_character = 2132018728;

    public static final int normelio_time_hour_single_character = 2132018729;

    public static final int normelio_time_minute_short = 2132018730;

    public static final int normelio_time_minute_single_character = 2132018731;

    public static final int my_vehicle_base_fragment_tag = 2132018945;

    public static final int mycar_blank = 2132018946;

    public static final int mycar_borrowed_car = 2132018947;

    public static final int mycar_cancel = 2132018948;

    public static final int mycar_car_car_location = 2132018949;

    public static final int mycar_car_info_car_guide = 2132018951;

    public static final int mycar_car_info_car_model = 2132018952;

    public static final int mycar_car_info_car_model_code = 2132018953;

    public static final int mycar_car_info_car_type = 2132018954;

    public static final int mycar_car_info_disabled = 2132018957;

    public static final int mycar_car_info_edit = 2132018958;

    public static final int mycar_car_info_edit_name_characters_not_allowed = 2132018961;

    public static final int mycar_car_info_edit_name_title = 2132018963;

    public static final int mycar_car_info_engine = 2132018966;

    public static final int mycar_car_info_fuel_tank_volume = 2132018967;

    public static final int mycar_car_info_fuel_type = 2132018968;

    public static final int mycar_car_info_location_not_available = 2132018969;

    public static final int mycar_car_info_n_a = 2132018970;

    public static final int mycar_car_info_navigate = 2132018971;

    public static final int mycar_car_info_title = 2132018973;

    public static final int mycar_car_info_total_distance = 2132018974;

    public static final int mycar_car_info_towing_braked = 2132018976;

    public static final int mycar_car_info_towing_unbraked = 2132018977;

    public static final int mycar_car_info_unknown = 2132018979;

    public static final int mycar_car_info_vin = 2132018981;

    public static final int mycar_car_info_warranty_info = 2132018982;

    public static final int mycar_car_info_weight = 2132018983;

    public static final int mycar_car_locking_connecting_to_bluetooth = 2132018990;

    public static final int mycar_car_locking_no_bluetooth_connection = 2132018992;

    public static final int mycar_car_removed = 2132018993;

    public static final int mycar_car_sharing_booking = 2132018994;

    public static final int mycar_car_sharing_booking_ago = 2132018995;

    public static final int mycar_car_sharing_booking_ended = 2132018996;

    public static final int mycar_car_sharing_booking_ends_in = 2132018997;

    public static final int mycar_car_sharing_booking_starts_in = 2132018998;

    public static final int mycar_car_sharing_booking_unable_to_fetch_booking_info = 2132018999;

    public static final int mycar_car_sharing_card_borrower = 2132019001;

    public static final int mycar_car_sharing_card_lender = 2132019002;

    public static final int mycar_car_sharing_ongoing_booking = 2132019003;

    public static final int mycar_car_software = 2132019007;

    public static final int mycar_car_state_driving = 2132019008;

    public static final int mycar_car_state_location_not_available = 2132019009;

    public static final int mycar_car_state_parked = 2132019010;

    public static final int mycar_car_state_unknown = 2132019011;

    public static final int mycar_car_title = 2132019012;

    public static final int mycar_car_type_hev = 2132019013;

    public static final int mycar_car_type_hev_displayname = 2132019014;

    public static final int mycar_car_type_phev = 2132019015;

    public static final int mycar_car_type_phev_displayname = 2132019016;

    public static final int mycar_car_type_state_unknown = 2132019017;

    public static final int mycar_car_updated = 2132019018;

    public static final int mycar_car_user_role = 2132019019;

    public static final int mycar_climate_car_is_connected_without_power = 2132019020;

    public static final int mycar_climate_car_is_low_on_fuel = 2132019022;

    public static final int mycar_climate_car_is_not_plugged_in = 2132019023;

    public static final int mycar_climate_car_type_unknown = 2132019024;

    public static final int mycar_climate_climate_control_off = 2132019025;

    public static final int mycar_climate_climate_control_on = 2132019026;

    public static final int mycar_climate_climate_control_title = 2132019027;

    public static final int mycar_climate_climate_driving = 2132019028;

    public static final int mycar_climate_climate_not_available = 2132019029;

    public static final int mycar_climate_comfy = 2132019033;

    public static final int mycar_climate_disabled = 2132019037;

    public static final int mycar_climate_ends_at = 2132019038;

    public static final int mycar_climate_failed = 2132019039;

    public static final int mycar_climate_hev = 2132019040;

    public static final int mycar_climate_legal_about_climate_control = 2132019041;

    public static final int mycar_climate_legal_about_climate_control_desc = 2132019042;

    public static final int mycar_climate_legal_note_on_environmental_impact = 2132019043;

    public static final int mycar_climate_legal_note_on_environmental_impact_desc = 2132019044;

    public static final int mycar_climate_legal_notice = 2132019045;

    public static final int mycar_climate_legal_notice_desc = 2132019046;

    public static final int mycar_climate_not_running = 2132019048;

    public static final int mycar_climate_not_started = 2132019049;

    public static final int mycar_climate_not_stopped = 2132019050;

    public static final int mycar_climate_runs_for15minutes = 2132019052;

    public static final int mycar_climate_runs_until_22_degrees_celsius = 2132019054;

    public static final int mycar_climate_runs_until_temperature_reach_22_degrees_celsius = 2132019055;

    public static final int mycar_climate_sending_to_car = 2132019056;

    public static final int mycar_climate_started_climate_control = 2132019059;

    public static final int mycar_climate_starting = 2132019060;

    public static final int mycar_climate_stopped_climate_control = 2132019064;

    public static final int mycar_climate_stopping = 2132019065;

    public static final int mycar_climate_title = 2132019066;

    public static final int mycar_delegated_driver_dialog_owner_remove_user_description = 2132019069;

    public static final int mycar_delegated_driver_dialog_owner_remove_user_title = 2132019070;

    public static final int mycar_delegated_driver_dialog_remove_device_description = 2132019071;

    public static final int mycar_delegated_driver_dialog_remove_device_title = 2132019072;

    public static final int mycar_delegated_driver_dialog_self_remove_description = 2132019073;

    public static final int mycar_delegated_driver_dialog_self_remove_title = 2132019074;

    public static final int mycar_delegated_driver_driver = 2132019075;

    public static final int mycar_delegated_driver_drivers = 2132019076;

    public static final int mycar_delegated_driver_title = 2132019077;

    public static final int mycar_delegated_driver_unable_to_fetch_drivers = 2132019078;

    public static final int mycar_device_access_removed = 2132019079;

    public static final int mycar_device_deleted = 2132019080;

    public static final int mycar_doors_and_windows_any_open_door = 2132019082;

    public static final int mycar_doors_and_windows_any_open_window = 2132019083;

    public static final int mycar_doors_and_windows_disabled_reason_lock_unknown = 2132019085;

    public static final int mycar_doors_and_windows_doors = 2132019091;

    public static final int mycar_doors_and_windows_hood = 2132019092;

    public static final int mycar_doors_and_windows_info_body = 2132019093;

    public static final int mycar_doors_and_windows_info_title = 2132019094;

    public static final int mycar_doors_and_windows_lock_operation_locking = 2132019095;

    public static final int mycar_doors_and_windows_lock_operation_locking_done_descr = 2132019096;

    public static final int mycar_doors_and_windows_lock_operation_locking_done_title = 2132019097;

    public static final int mycar_doors_and_windows_lock_operation_locking_error_title = 2132019099;

    public static final int mycar_doors_and_windows_lock_operation_unlocking = 2132019100;

    public static final int mycar_doors_and_windows_lock_operation_unlocking_done_descr = 2132019101;

    public static final int mycar_doors_and_windows_lock_operation_unlocking_done_title = 2132019102;

    public static final int mycar_doors_and_windows_lock_operation_unlocking_error_title = 2132019104;

    public static final int mycar_doors_and_windows_locked = 2132019105;

    public static final int mycar_doors_and_windows_no_open_doors = 2132019106;

    public static final int mycar_doors_and_windows_not_available_when_driving = 2132019107;

    public static final int mycar_doors_and_windows_not_available_when_driving_details = 2132019108;

    public static final int mycar_doors_and_windows_not_available_while_driving = 2132019109;

    public static final int mycar_doors_and_windows_open_doors = 2132019110;

    public static final int mycar_doors_and_windows_sending_to_car = 2132019111;

    public static final int mycar_doors_and_windows_sunroof = 2132019112;

    public static final int mycar_doors_and_windows_title = 2132019114;

    public static final int mycar_doors_and_windows_trunk = 2132019115;

    public static final int mycar_doors_and_windows_unknown = 2132019116;

    public static final int mycar_doors_and_windows_unlocked = 2132019117;

    public static final int mycar_doors_and_windows_windows = 2132019123;

    public static final int mycar_driver_access_removed = 2132019124;

    public static final int mycar_driver_deleted = 2132019125;

    public static final int mycar_empty_car_explore_description = 2132019126;

    public static final int mycar_empty_car_explore_our_offer = 2132019127;

    public static final int mycar_empty_car_explore_the_car = 2132019128;

    public static final int mycar_empty_car_explore_title = 2132019129;

    public static final int mycar_error_try_again = 2132019132;

    public static final int mycar_fuel_and_battery_average_fuel_consumption = 2132019133;

    public static final int mycar_fuel_and_battery_average_fuel_unit = 2132019135;

    public static final int mycar_fuel_and_battery_battery = 2132019136;

    public static final int mycar_fuel_and_battery_charging = 2132019137;

    public static final int mycar_fuel_and_battery_fuel = 2132019138;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_compressed_gas = 2132019139;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_diesel = 2132019140;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_ev = 2132019141;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_hydrogen_fuel_cell_ev = 2132019142;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_liquefied_propane_gas = 2132019143;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_mild_hybrid = 2132019144;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_petrol = 2132019145;

    public static final int mycar_fuel_and_battery_fuel_fuel_type_pm_2_5 = 2132019146;

    public static final int mycar_fuel_and_battery_fuel_state = 2132019147;

    public static final int mycar_fuel_and_battery_fully_charged = 2132019148;

    public static final int mycar_fuel_and_battery_info_body = 2132019149;

    public static final int mycar_fuel_and_battery_info_fuel_body = 2132019150;

    public static final int mycar_fuel_and_battery_info_fuel_title = 2132019151;

    public static final int mycar_fuel_and_battery_info_title = 2132019152;

    public static final int mycar_fuel_and_battery_left = 2132019153;

    public static final int mycar_fuel_and_battery_n_a = 2132019155;

    public static final int mycar_fuel_and_battery_not_plugged_in = 2132019156;

    public static final int mycar_fuel_and_battery_plugged = 2132019157;

    public static final int mycar_fuel_and_battery_plugged_in_not_charging = 2132019158;

    public static final int mycar_fuel_and_battery_range = 2132019159;

    public static final int mycar_fuel_and_battery_status_unknown = 2132019160;

    public static final int mycar_fuel_and_battery_time_to_fully_charged = 2132019161;

    public static final int mycar_fuel_and_battery_title = 2132019162;

    public static final int mycar_information_title = 2132019163;

    public static final int mycar_learn_more_in_car_guide = 2132019164;

    public static final int mycar_my_car_contact_support = 2132019166;

    public static final int mycar_my_car_delegated_driver = 2132019167;

    public static final int mycar_my_car_details = 2132019168;

    public static final int mycar_my_car_engage_cen_agent = 2132019171;

    public static final int mycar_my_car_n_a = 2132019173;

    public static final int mycar_my_car_owner = 2132019174;

    public static final int mycar_my_car_pre_del_main_user = 2132019175;

    public static final int mycar_my_car_pud_driver = 2132019176;

    public static final int mycar_my_car_self = 2132019177;

    public static final int mycar_my_car_something_is_not_right = 2132019178;

    public static final int mycar_my_car_test_portal_admin = 2132019179;

    public static final int mycar_my_car_title = 2132019180;

    public static final int mycar_my_car_tprsa_agent = 2132019181;

    public static final int mycar_my_car_workshop_personnel = 2132019183;

    public static final int mycar_not_available = 2132019184;

    public static final int mycar_open = 2132019185;

    public static final int mycar_ota_all_up_to_date = 2132019186;

    public static final int mycar_ota_cancel_update = 2132019187;

    public static final int mycar_ota_car_software = 2132019188;

    public static final int mycar_ota_completed = 2132019189;

    public static final int mycar_ota_could_not_complete_update = 2132019190;

    public static final int mycar_ota_duration = 2132019191;

    public static final int mycar_ota_failed = 2132019192;

    public static final int mycar_ota_learn_about_this_updated = 2132019193;

    public static final int mycar_ota_looking_good = 2132019194;

    public static final int mycar_ota_minutes = 2132019195;

    public static final int mycar_ota_no_warnings = 2132019196;

    public static final int mycar_ota_ongoing = 2132019197;

    public static final int mycar_ota_ongoing_software_installation = 2132019198;

    public static final int mycar_ota_read_more_about_car_software = 2132019199;

    public static final int mycar_ota_save_changes = 2132019200;

    public static final int mycar_ota_scheduled = 2132019201;

    public static final int mycar_ota_scheduled_for = 2132019202;

    public static final int mycar_ota_scheduled_time = 2132019203;

    public static final int mycar_ota_software_update = 2132019204;

    public static final int mycar_ota_software_update_failed = 2132019205;

    public static final int mycar_ota_software_update_running = 2132019206;

    public static final int mycar_ota_software_version = 2132019207;

    public static final int mycar_ota_the_update_will_take_approximately = 2132019208;

    public static final int mycar_ota_unable_to_use_car_while_updating = 2132019210;

    public static final int mycar_ota_unknown = 2132019211;

    public static final int mycar_ota_update_finished = 2132019212;

    public static final int mycar_ota_update_ongoing = 2132019213;

    public static final int mycar_ota_update_started = 2132019214;

    public static final int mycar_ota_update_you_have_to_reschedule = 2132019215;

    public static final int mycar_ota_updated = 2132019216;

    public static final int mycar_ota_updated_ended_time = 2132019217;

    public static final int mycar_ota_updated_schedule_for = 2132019218;

    public static final int mycar_ota_updated_started_time = 2132019219;

    public static final int mycar_ota_you_are_running_version = 2132019220;

    public static final int mycar_pak_setting_up = 2132019221;

    public static final int mycar_remove = 2132019222;

    public static final int mycar_remove_car = 2132019223;

    public static final int mycar_remove_car_error = 2132019224;

    public static final int mycar_remove_car_from_app = 2132019225;

    public static final int mycar_remove_device_error = 2132019226;

    public static final int mycar_remove_driver = 2132019227;

    public static final int mycar_remove_driver_error = 2132019228;

    public static final int mycar_remove_key = 2132019229;

    public static final int mycar_removing_car = 2132019230;

    public static final int mycar_removing_device = 2132019231;

    public static final int mycar_removing_driver = 2132019232;

    public static final int mycar_self_access_removed = 2132019233;

    public static final int mycar_snackbar_sending_to_car = 2132019234;

    public static final int mycar_time_today = 2132019236;

    public static final int mycar_time_yesterday = 2132019237;

    public static final int mycar_waiting_for_response = 2132019238;

    public static final int mycar_warnings_activated = 2132019239;

    public static final int mycar_warnings_all_good = 2132019240;

    public static final int mycar_warnings_almost_time_for_service = 2132019241;

    public static final int mycar_warnings_brake_fluid_level = 2132019242;

    public static final int mycar_warnings_bulbs = 2132019243;

    public static final int mycar_warnings_day_running_bulb_faulty = 2132019244;

    public static final int mycar_warnings_disabled = 2132019245;

    public static final int mycar_warnings_engine_coolant_level = 2132019246;

    public static final int mycar_warnings_engine_oil_level = 2132019247;

    public static final int mycar_warnings_fog_front_bulb_faulty = 2132019248;

    public static final int mycar_warnings_fog_rear_bulb_faulty = 2132019249;

    public static final int mycar_warnings_front_left_tire_pressure_warning = 2132019250;

    public static final int mycar_warnings_front_right_tire_pressure_warning = 2132019251;

    public static final int mycar_warnings_high = 2132019252;

    public static final int mycar_warnings_high_beam_bulb_faulty = 2132019253;

    public static final int mycar_warnings_high_beam_left_bulb_faulty = 2132019254;

    public static final int mycar_warnings_high_beam_right_bulb_faulty = 2132019255;

    public static final int mycar_warnings_left_turn_bulb_faulty = 2132019256;

    public static final int mycar_warnings_looking_good = 2132019257;

    public static final int mycar_warnings_low = 2132019258;

    public static final int mycar_warnings_low_beam_bulb_faulty = 2132019259;

    public static final int mycar_warnings_low_beam_left_bulb_faulty = 2132019260;

    public static final int mycar_warnings_low_beam_right_bulb_faulty = 2132019261;

    public static final int mycar_warnings_multiple_bulbs_faulty = 2132019262;

    public static final int mycar_warnings_multiple_warnings = 2132019263;

    public static final int mycar_warnings_no_warnings = 2132019264;

    public static final int mycar_warnings_not_available = 2132019265;

    public static final int mycar_warnings_oil_pressure = 2132019266;

    public static final int mycar_warnings_oil_service = 2132019267;

    public static final int mycar_warnings_overdue_for_service = 2132019268;

    public static final int mycar_warnings_position_bulb_faulty = 2132019269;

    public static final int mycar_warnings_rear_left_tire_pressure_warning = 2132019270;

    public static final int mycar_warnings_rear_right_tire_pressure_warning = 2132019271;

    public static final int mycar_warnings_right_turn_bulb_faulty = 2132019272;

    public static final int mycar_warnings_service_status = 2132019273;

    public static final int mycar_warnings_status_and_warnings = 2132019274;

    public static final int mycar_warnings_stop_bulb_faulty = 2132019275;

    public static final int mycar_warnings_theft_alarm = 2132019276;

    public static final int mycar_warnings_time_for_service = 2132019277;

    public static final int mycar_warnings_tire_pressure = 2132019278;

    public static final int mycar_warnings_title = 2132019280;

    public static final int mycar_warnings_trailer_electricity_failure = 2132019281;

    public static final int mycar_warnings_trailer_stop_bulb_faulty = 2132019282;

    public static final int mycar_warnings_trailer_turn_bulb_faulty = 2132019283;

    public static final int mycar_warnings_trailer_turn_left_bulb_faulty = 2132019284;

    public static final int mycar_warnings_trailer_turn_right_bulb_faulty = 2132019285;

    public static final int mycar_warnings_unknown = 2132019286;

    public static final int mycar_warnings_very_high = 2132019287;

    public static final int mycar_warnings_very_low = 2132019288;

    public static final int mycar_warnings_warnings = 2132019289;

    public static final int mycar_warnings_washer_fluid_level = 2132019290;

    public static final int shortcuts_commands_climate_off = 2132020372;

    public static final int shortcuts_commands_climate_on = 2132020373;

    public static final int shortcuts_commands_flash_command = 2132020375;

    public static final int shortcuts_commands_flash_command_active = 2132020376;

    public static final int shortcuts_commands_flash_error = 2132020377;

    public static final int shortcuts_commands_flash_start = 2132020378;

    public static final int shortcuts_commands_flash_success = 2132020379;

    public static final int shortcuts_commands_honk_command = 2132020380;

    public static final int shortcuts_commands_honk_command_active = 2132020381;

    public static final int shortcuts_commands_honk_error = 2132020382;

    public static final int shortcuts_commands_honk_start = 2132020383;

    public static final int shortcuts_commands_honk_success = 2132020384;

    public static final int shortcuts_commands_locked = 2132020386;

    public static final int shortcuts_commands_unlocked = 2132020387;

    public static final int shortcuts_info_sharing_off = 2132020392;

    public static final int shortcuts_info_sharing_on = 2132020393;

    public static final int shortcuts_loading = 2132020397;

    public static final int shortcuts_non_car_book = 2132020399;

    public static final int shortcuts_non_car_borrow = 2132020400;

    public static final int shortcuts_non_car_explore = 2132020401;

    public static final int shortcuts_non_car_subtitle = 2132020402;

    public static final int shortcuts_non_car_title = 2132020403;

    public static final int shortcuts_unknown = 2132020404;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2132082701;

    public static final int Shortcuts_Card_Text = 2132083701;

    public static final int Shortcuts_Card_Title = 2132083702;

    public static final int Shortcuts_RemoteAction_Label = 2132083703;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] lynk = { 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620,
            2130968621, 2130968622, 2130968969, 2130968977, 2130968978, 2130968979, 2130969361 };

    public static final int lynk_activate_anim = 0;

    public static final int lynk_active_anim = 1;

    public static final int lynk_active_card_color = 2;

    public static final int lynk_active_disabled_card_color = 3;

    public static final int lynk_active_disabled_icon_color = 4;

    public static final int lynk_active_drawable = 5;

    public static final int lynk_active_icon_color = 6;

    public static final int lynk_active_message_id = 7;

    public static final int lynk_deactivate_anim = 8;

    public static final int lynk_default_card_color = 9;

    public static final int lynk_default_drawable = 10;

    public static final int lynk_default_message_id = 11;

    public static final int lynk_loading_drawable = 12;
  }
}
