package eu.normelio.module.carsharing;

public final class R {
  private R() {}

  public static final class anim {
    public static final int no_change = 2130772032;

    public static final int slide_out_down = 2130772043;

    public static final int slide_up_in = 2130772045;

    private anim() {}
  }

  public static final class array {
    public static final int spinnerEntries = 2130903042;

    private array() {}
  }

  public static final class attr {
    public static final int backgroundColor = 2130968667;

    public static final int buttonPosition = 2130968741;

    public static final int buttonText = 2130968745;

    public static final int circleStrokeWidth = 2130968813;

    public static final int contentText = 2130968914;

    public static final int contentTextColor = 2130968915;

    public static final int knobRadius = 2130969249;

    public static final int mode = 2130969464;

    public static final int placeButtonText = 2130969594;

    public static final int placeShowButton = 2130969595;

    public static final int placeShowDivider = 2130969596;

    public static final int placeSubTitle = 2130969597;

    public static final int placeTitle = 2130969598;

    public static final int primaryColor = 2130969626;

    public static final int secondaryColor = 2130970080;

    public static final int showButton = 2130970122;

    public static final int showDivider = 2130970124;

    public static final int smallButton = 2130970152;

    public static final int subTitle = 2130970202;

    public static final int subTitleBold = 2130970203;

    public static final int title = 2130970351;

    public static final int titleExtraLarge = 2130970355;

    public static final int titleLarge = 2130970356;

    private attr() {}
  }

  public static final class color {
    public static final int calendar_range_point = 2131099717;

    public static final int colorLightTransparent = 2131099726;

    public static final int colorSpinnerBackground = 2131099729;

    public static final int darkGray = 2131099762;

    public static final int darkOverlay = 2131099763;

    public static final int details_info_input_stroke = 2131099803;

    public static final int slider_tick_color = 2131100895;

    public static final int start_icon_color = 2131100896;

    public static final int text_input_layout_box_stroke = 2131100907;

    public static final int text_input_layout_box_stroke_active = 2131100908;

    public static final int text_input_layout_box_stroke_reg_nr = 2131100909;

    public static final int transparentBlack = 2131100913;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_vertical_margin = 2131165266;

    public static final int appbar_padding = 2131165267;

    public static final int appbar_padding_top = 2131165268;

    public static final int box_inset_layout_padding = 2131165282;

    public static final int button_height = 2131165289;

    public static final int button_width = 2131165290;

    public static final int checkbox_padding = 2131165294;

    public static final int checkbox_text_size = 2131165295;

    public static final int detail_info_editText_border_width = 2131165357;

    public static final int detail_info_text_size_medium = 2131165358;

    public static final int detail_info_text_size_small = 2131165359;

    public static final int detail_input_height = 2131165360;

    public static final int fab_margin = 2131165449;

    public static final int inner_frame_layout_padding = 2131165476;

    public static final int lynk_button_height = 2131165484;

    public static final int lynk_button_padding = 2131165485;

    public static final int lynk_button_text_size = 2131165486;

    public static final int lynk_button_width = 2131165487;

    public static final int margin_average = 2131165786;

    public static final int margin_fragment_bottom = 2131165787;

    public static final int margin_small = 2131165790;

    public static final int margin_smallest = 2131165791;

    public static final int option_button_padding = 2131166310;

    public static final int option_button_text_size = 2131166311;

    public static final int paddingHorizontal = 2131166312;

    public static final int padding_close = 2131166313;

    public static final int share_button_margin_top = 2131166502;

    public static final int share_button_stroke_width = 2131166503;

    public static final int share_car_image_padding = 2131166504;

    public static final int share_layout_padding = 2131166505;

    public static final int share_options_layout_margin_top = 2131166506;

    public static final int share_subtitle_text_size = 2131166507;

    public static final int share_title_text_size = 2131166508;

    public static final int subheader_margin = 2131166522;

    public static final int text_margin = 2131166537;

    public static final int time_spinner_button_height = 2131166541;

    public static final int time_spinner_button_margin = 2131166542;

    public static final int time_spinner_button_width = 2131166543;

    public static final int time_spinner_circle_stroke_width = 2131166544;

    public static final int time_spinner_date_text_height = 2131166545;

    public static final int time_spinner_date_text_size = 2131166546;

    public static final int time_spinner_date_text_size_mobile = 2131166547;

    public static final int time_spinner_extend_time_date_label_text_size_mobile = 2131166548;

    public static final int time_spinner_extend_time_date_label_top_margin_mobile = 2131166549;

    public static final int time_spinner_extend_time_date_top_margin_mobile = 2131166550;

    public static final int time_spinner_extend_time_end_margin = 2131166551;

    public static final int time_spinner_extend_time_plus_text_size = 2131166552;

    public static final int time_spinner_extend_time_plus_text_size_mobile = 2131166553;

    public static final int time_spinner_extend_time_text_size = 2131166554;

    public static final int time_spinner_extend_time_text_size_mobile = 2131166555;

    public static final int time_spinner_knob_radius = 2131166556;

    public static final int time_spinner_knob_radius_mobile = 2131166557;

    public static final int time_spinner_knob_shadow_radius = 2131166558;

    public static final int time_spinner_label_text_size = 2131166559;

    public static final int time_spinner_minimized_label_text_size = 2131166560;

    public static final int time_spinner_minimized_time_text_size = 2131166561;

    public static final int time_spinner_padding_mobile = 2131166562;

    public static final int time_spinner_shared_text_margin = 2131166563;

    public static final int time_spinner_shared_text_padding = 2131166564;

    public static final int time_spinner_shared_text_size = 2131166565;

    public static final int time_spinner_shared_text_size_mobile = 2131166566;

    public static final int time_spinner_time_label_text_size = 2131166567;

    public static final int time_spinner_time_label_top_margin = 2131166568;

    public static final int time_spinner_time_text_size = 2131166569;

    public static final int time_spinner_time_text_size_mobile = 2131166570;

    public static final int time_spinner_time_top_margin = 2131166571;

    private dimen() {}
  }

  public static final class drawable {
    public static final int black_fade_middle = 2131230866;

    public static final int blocked = 2131230871;

    public static final int booking_bg = 2131230875;

    public static final int booking_detail_top_black = 2131230877;

    public static final int booking_detail_top_blue = 2131230878;

    public static final int button_bg = 2131230905;

    public static final int calendar_range_end = 2131230921;

    public static final int calendar_range_start = 2131230922;

    public static final int calendar_selected_date = 2131230923;

    public static final int calendar_selected_date_default = 2131230924;

    public static final int calendar_selected_date_pressed = 2131230925;

    public static final int calendar_selected_date_secondary = 2131230926;

    public static final int car_outlined = 2131230941;

    public static final int circle = 2131230958;

    public static final int circle_pink = 2131230961;

    public static final int dot_default = 2131231007;

    public static final int dot_selected = 2131231008;

    public static final int dot_selector = 2131231009;

    public static final int equipment_bg = 2131231022;

    public static final int get_to_know_01 = 2131231117;

    public static final int how_borrowing_works = 2131231128;

    public static final int how_lending_works = 2131231129;

    public static final int ic_add_24 = 2131231131;

    public static final int ic_arrow_back_24 = 2131231135;

    public static final int ic_arrow_forward_24 = 2131231138;

    public static final int ic_arrow_right_48 = 2131231140;

    public static final int ic_circle_3 = 2131231160;

    public static final int ic_close_24 = 2131231165;

    public static final int ic_filter_24 = 2131231191;

    public static final int ic_lightning_24 = 2131231203;

    public static final int ic_line = 2131231204;

    public static final int ic_location_24 = 2131231206;

    public static final int ic_pin_destination_24 = 2131231234;

    public static final int ic_remove_24 = 2131231239;

    public static final int ic_settings_24px = 2131231246;

    public static final int ic_star_empty = 2131231254;

    public static final int ic_star_fill = 2131231255;

    public static final int ic_star_large = 2131231256;

    public static final int ic_star_large_filled = 2131231257;

    public static final int ic_star_outline = 2131231258;

    public static final int ic_warning = 2131231273;

    public static final int loading = 2131231376;

    public static final int lynk_spinner = 2131231393;

    public static final int map_marker = 2131231410;

    public static final int map_marker_item_bg_selected = 2131231411;

    public static final int map_marker_item_bg_unselected = 2131231412;

    public static final int map_marker_not_selected = 2131231413;

    public static final int rating = 2131231657;

    public static final int rating_bg = 2131231658;

    public static final int rating_empty = 2131231659;

    public static final int rating_fill = 2131231660;

    public static final int rating_large = 2131231661;

    public static final int rating_large_empty = 2131231662;

    public static final int rating_large_fill = 2131231663;

    public static final int rating_no_rating = 2131231664;

    public static final int rating_outline = 2131231665;

    public static final int rounded_box = 2131231676;

    public static final int rounded_dark_grey_box = 2131231682;

    public static final int rounded_outline = 2131231683;

    public static final int selector_buttonbg = 2131231775;

    private drawable() {}
  }

  public static final class id {
    public static final int ALIGN_SUBTITLE = 2131361792;

    public static final int ALIGN_TITLE = 2131361793;

    public static final int acceptExtension = 2131361810;

    public static final int addLocation = 2131361905;

    public static final int appBar = 2131361934;

    public static final int applyFilterButton = 2131361943;

    public static final int avatar = 2131361954;

    public static final int barrier_name = 2131361961;

    public static final int base = 2131361962;

    public static final int bgImage = 2131361967;

    public static final int bookingDetailBatteryTextView = 2131361971;

    public static final int bookingDetailDays = 2131361972;

    public static final int bookingDetailDaysText = 2131361973;

    public static final int bookingDetailDelegatedDriverMessage = 2131361974;

    public static final int bookingDetailEndTime = 2131361975;

    public static final int bookingDetailFuelCombustionContainer = 2131361976;

    public static final int bookingDetailFuelContainer = 2131361977;

    public static final int bookingDetailFuelElectricContainer = 2131361978;

    public static final int bookingDetailFuelTextView = 2131361979;

    public static final int bookingDetailGuidelineEndVertical = 2131361980;

    public static final int bookingDetailGuidelineEndVertical2 = 2131361981;

    public static final int bookingDetailGuidelineMiddleVertical = 2131361982;

    public static final int bookingDetailGuidelineStartVertical = 2131361983;

    public static final int bookingDetailGuidelineStartVertical2 = 2131361984;

    public static final int bookingDetailHours = 2131361985;

    public static final int bookingDetailHoursText = 2131361986;

    public static final int bookingDetailMainView = 2131361987;

    public static final int bookingDetailMapBottomContainer = 2131361988;

    public static final int bookingDetailMinutes = 2131361989;

    public static final int bookingDetailMinutesText = 2131361990;

    public static final int bookingDetailPriceText = 2131361991;

    public static final int bookingDetailPrimaryButton = 2131361992;

    public static final int bookingDetailScrollView = 2131361993;

    public static final int bookingDetailSecondaryButton = 2131361994;

    public static final int bookingDetailStartTextView = 2131361995;

    public static final int bookingDetailStartTime = 2131361996;

    public static final int bookingDetailStatusText = 2131361997;

    public static final int bookingDetailStatusTitle = 2131361998;

    public static final int bookingDetailStatusView = 2131361999;

    public static final int bookingDetailSwipeRefresh = 2131362000;

    public static final int bookingDetailTimeContainer = 2131362001;

    public static final int bookingDetailTopImage = 2131362002;

    public static final int bookingDetailTopSection = 2131362003;

    public static final int bookingItemCarName = 2131362005;

    public static final int bookingItemUserImageView = 2131362012;

    public static final int bookingItemUserName = 2131362013;

    public static final int bookingItemUserPicture = 2131362014;

    public static final int booking_detail_car_group = 2131362016;

    public static final int borrowGuidelineEndVertical = 2131362017;

    public static final int borrowGuidelineMiddleVertical = 2131362018;

    public static final int borrowGuidelineStartVertical = 2131362019;

    public static final int borrowerExtensionAdditionalPrice = 2131362023;

    public static final int bottomContainer = 2131362025;

    public static final int btnLeft = 2131362064;

    public static final int btnRight = 2131362066;

    public static final int button = 2131362077;

    public static final int buttonAddNew = 2131362078;

    public static final int buttonClose = 2131362081;

    public static final int buttonGotIt = 2131362085;

    public static final int buttonSelectPayment = 2131362089;

    public static final int buttonSettings = 2131362090;

    public static final int buttonSetupBankAccount = 2131362091;

    public static final int buttonView = 2131362094;

    public static final int calendarDayText = 2131362104;

    public static final int calendarView = 2131362105;

    public static final int carEquipmentInfoText = 2131362115;

    public static final int carEquipmentList = 2131362116;

    public static final int carEquipmentText = 2131362117;

    public static final int carEquipmentTitle = 2131362118;

    public static final int carImageView = 2131362120;

    public static final int carInfoTile = 2131362122;

    public static final int carName = 2131362123;

    public static final int carRegNrInfoText = 2131362125;

    public static final int carRegNrText = 2131362126;

    public static final int carSharingContainer = 2131362128;

    public static final int carViewLicenseContainer = 2131362129;

    public static final int carViewLicensePlate = 2131362130;

    public static final int carViewPager = 2131362131;

    public static final int carViewPagerIndicators = 2131362132;

    public static final int carViewSharing = 2131362133;

    public static final int carViewSharingOff = 2131362134;

    public static final int carViewSharingOn = 2131362135;

    public static final int closeBtn = 2131362187;

    public static final int common_end = 2131362199;

    public static final int common_start = 2131362200;

    public static final int compose_view = 2131362203;

    public static final int contactSupportBtn = 2131362216;

    public static final int container = 2131362217;

    public static final int containerDelegatedDriver = 2131362219;

    public static final int containerSetupSharing = 2131362225;

    public static final int containerSharingNotAvailable = 2131362226;

    public static final int content = 2131362230;

    public static final int day1 = 2131362268;

    public static final int day2 = 2131362269;

    public static final int day3 = 2131362270;

    public static final int day4 = 2131362271;

    public static final int day5 = 2131362272;

    public static final int day6 = 2131362273;

    public static final int day7 = 2131362274;

    public static final int declineExtension = 2131362278;

    public static final int delegatedDriverSettingsMessage = 2131362284;

    public static final int delegatedGuidelineEndVertical = 2131362286;

    public static final int delegatedGuidelineStartVertical = 2131362287;

    public static final int deleteButton = 2131362289;

    public static final int detailsDescription = 2131362301;

    public static final int detailsEditText = 2131362302;

    public static final int detailsExtraDescription = 2131362303;

    public static final int detailsInfoMainView = 2131362304;

    public static final int detailsInput = 2131362305;

    public static final int detailsInputLayout = 2131362306;

    public static final int distanceSaldoWarning = 2131362320;

    public static final int divider = 2131362321;

    public static final int dividerFuelCosts = 2131362326;

    public static final int dividerGradient = 2131362327;

    public static final int dividerGradient2 = 2131362328;

    public static final int dividerGradient3 = 2131362329;

    public static final int dividerGradientDetails = 2131362330;

    public static final int dividerMessageLender = 2131362331;

    public static final int doneButton = 2131362340;

    public static final int editText = 2131362375;

    public static final int editTimeMotion = 2131362376;

    public static final int emptyStateButton = 2131362391;

    public static final int emptyStateContainer = 2131362392;

    public static final int end = 2131362397;

    public static final int endTime = 2131362402;

    public static final int endTitle = 2131362403;

    public static final int equipmentCheckBox = 2131362417;

    public static final int equipmentName = 2131362418;

    public static final int equipmentSwitch = 2131362419;

    public static final int equipmentTile = 2131362420;

    public static final int exactLocationMsg = 2131362426;

    public static final int exitButton = 2131362427;

    public static final int expand_b2b = 2131362479;

    public static final int expand_p2p_with_chat = 2131362480;

    public static final int expand_p2p_without_chat = 2131362481;

    public static final int extendTime = 2131362485;

    public static final int extensionAdditionalPrice = 2131362486;

    public static final int extensionDate = 2131362487;

    public static final int extensionRequestUser = 2131362488;

    public static final int filterBtn = 2131362505;

    public static final int fragment_container_view = 2131362537;

    public static final int frame1 = 2131362539;

    public static final int frame2 = 2131362540;

    public static final int goToBorrowBtn = 2131362554;

    public static final int goToCarsharingNotAvailable = 2131362555;

    public static final int goToCustom = 2131362556;

    public static final int goToEvreZa = 2131362557;

    public static final int goToMyBookings = 2131362558;

    public static final int goToShareBtn = 2131362559;

    public static final int guideline = 2131362574;

    public static final int guideline3 = 2131362575;

    public static final int guidelineEndVertical = 2131362577;

    public static final int guidelineMiddleVertical = 2131362578;

    public static final int guidelineStartVertical = 2131362580;

    public static final int headerView = 2131362592;

    public static final int header_container = 2131362593;

    public static final int helpSupportBtn = 2131362595;

    public static final int historyEndTime = 2131362598;

    public static final int historyEndTimeInput = 2131362599;

    public static final int historyExpandBtn = 2131362600;

    public static final int historyList = 2131362601;

    public static final int historyLoading = 2131362602;

    public static final int historyStartTime = 2131362603;

    public static final int historyStartTimeInput = 2131362604;

    public static final int historySubtitle = 2131362605;

    public static final int historyTextView = 2131362606;

    public static final int historyTime = 2131362607;

    public static final int horizontalGuideRecyclerViewTop = 2131362613;

    public static final int horizontalGuideTitleTop = 2131362614;

    public static final int horizontalGuideTop = 2131362615;

    public static final int howItWorksGuideLineEndVertical = 2131362618;

    public static final int howItWorksGuideLineStartVertical = 2131362619;

    public static final int icon = 2131362628;

    public static final int imageBubble = 2131362644;

    public static final int imageView2 = 2131362650;

    public static final int imageView3 = 2131362651;

    public static final int imageView4 = 2131362652;

    public static final int in_range = 2131362670;

    public static final int infoBox = 2131362675;

    public static final int infoBoxListTileEquipment = 2131362676;

    public static final int infoBoxListTileLocation = 2131362677;

    public static final int infoBoxListTileModel = 2131362678;

    public static final int infoBoxListTilePayment = 2131362679;

    public static final int infoBoxListTilePrice = 2131362680;

    public static final int infoBoxListTileReceipt = 2131362681;

    public static final int infoBoxListTileRules = 2131362682;

    public static final int infoBoxTextViewDetails = 2131362683;

    public static final int layoutButton = 2131362779;

    public static final int layoutFilterButton = 2131362782;

    public static final int layoutLoading = 2131362783;

    public static final int layoutSharing = 2131362785;

    public static final int layout_breakdown_content = 2131362787;

    public static final int legend = 2131362803;

    public static final int list = 2131362813;

    public static final int list_tile_parent = 2131362818;

    public static final int loadingText = 2131362827;

    public static final int locationDetailsTile = 2131362830;

    public static final int locationInput = 2131362831;

    public static final int locationList = 2131362832;

    public static final int locationTile = 2131362833;

    public static final int locationsContainer = 2131362834;

    public static final int mapOverlay = 2131362870;

    public static final int mapView = 2131362871;

    public static final int map_marker_small_image = 2131362880;

    public static final int messageLender = 2131362929;

    public static final int month_divider = 2131362941;

    public static final int month_label = 2131362943;

    public static final int motionContainer = 2131362949;

    public static final int nameInput = 2131362991;

    public static final int nameInputLayout = 2131362992;

    public static final int next_month = 2131363021;

    public static final int noCarsSubtitle = 2131363029;

    public static final int noCarsTitle = 2131363030;

    public static final int parkingInfo = 2131363085;

    public static final int parkingInfoContainer = 2131363086;

    public static final int paymentBreakdown = 2131363093;

    public static final int paymentBreakdownDividerGradient = 2131363094;

    public static final int paymentBreakdownTitle = 2131363095;

    public static final int paymentMethodTextView = 2131363096;

    public static final int paymentMethodTile = 2131363097;

    public static final int perDayPriceInput = 2131363101;

    public static final int perDayPriceLayout = 2131363102;

    public static final int perHourInput = 2131363103;

    public static final int perHourLayout = 2131363104;

    public static final int placesSearchHeader = 2131363119;

    public static final int prev_month = 2131363182;

    public static final int price = 2131363185;

    public static final int priceBreakdownTitle = 2131363186;

    public static final int priceContent = 2131363187;

    public static final int priceDescriptionText = 2131363188;

    public static final int priceInfoText = 2131363189;

    public static final int priceText = 2131363190;

    public static final int priceTitle = 2131363191;

    public static final int price_b2b = 2131363192;

    public static final int primaryTextView = 2131363196;

    public static final int progressBar = 2131363207;

    public static final int range_end = 2131363224;

    public static final int range_start = 2131363225;

    public static final int rateContainer = 2131363226;

    public static final int rateThanksMessage = 2131363227;

    public static final int rateUserEditText = 2131363228;

    public static final int rateUserText = 2131363229;

    public static final int ratingBar = 2131363230;

    public static final int ratingBarNoRating = 2131363231;

    public static final int ratingUserAvatar = 2131363232;

    public static final int ratingUserAvatarCard = 2131363233;

    public static final int regNrInput = 2131363247;

    public static final int regNrLayout = 2131363248;

    public static final int requestBooking = 2131363254;

    public static final int rulesTile = 2131363288;

    public static final int saveBtn = 2131363299;

    public static final int saveButton = 2131363300;

    public static final int saveDetails = 2131363301;

    public static final int saveSettingsBtn = 2131363302;

    public static final int scrollView = 2131363321;

    public static final int secondaryTextView = 2131363354;

    public static final int selected = 2131363359;

    public static final int selectedCarBase = 2131363360;

    public static final int selectedCarBaseB2b = 2131363361;

    public static final int selectedCarEndTime = 2131363362;

    public static final int selectedCarExpanded = 2131363363;

    public static final int selectedCarExpandedB2b = 2131363364;

    public static final int selectedCarExpandedWithChat = 2131363365;

    public static final int selectedCarExpandedWithoutChat = 2131363366;

    public static final int selectedCarMotionContainer = 2131363367;

    public static final int selectedCarStartTime = 2131363368;

    public static final int selectedCarView = 2131363369;

    public static final int selectionRecyclerView = 2131363370;

    public static final int setupSharingBtn = 2131363379;

    public static final int shareAppBarLayout = 2131363380;

    public static final int shareContainer = 2131363381;

    public static final int shareFragmentDistanceSaldo = 2131363382;

    public static final int shareGuidelineEndVertical = 2131363383;

    public static final int shareGuidelineMiddleVertical = 2131363384;

    public static final int shareGuidelineStartVertical = 2131363385;

    public static final int sharingGroupDropdown = 2131363388;

    public static final int sharingGroupInput = 2131363389;

    public static final int sharingGroupText = 2131363390;

    public static final int sharingInfoAppBar = 2131363391;

    public static final int sharingInfoDividerGradient = 2131363392;

    public static final int sharingInfoFirstItem = 2131363393;

    public static final int sharingInfoFirstItemIcon = 2131363394;

    public static final int sharingInfoFirstItemSubtitle = 2131363395;

    public static final int sharingInfoFirstItemTitle = 2131363396;

    public static final int sharingInfoRecyclerView = 2131363397;

    public static final int sharingInfoSecondItem = 2131363398;

    public static final int sharingInfoSecondItemIcon = 2131363399;

    public static final int sharingInfoSecondItemSubtitle = 2131363400;

    public static final int sharingInfoSecondItemTitle = 2131363401;

    public static final int sharingInfoTopGradient = 2131363402;

    public static final int sharingItemBgView = 2131363403;

    public static final int spinnerInsideView = 2131363455;

    public static final int startNowBtn = 2131363472;

    public static final int startSharingBtn = 2131363473;

    public static final int startTime = 2131363474;

    public static final int startTitle = 2131363475;

    public static final int stopSharingBtn = 2131363493;

    public static final int sub_price_b2b = 2131363496;

    public static final int submitRating = 2131363499;

    public static final int subtitle = 2131363501;

    public static final int subtitleContainer = 2131363502;

    public static final int suggestedPriceBtn = 2131363506;

    public static final int suggestedPriceBtnFirstText = 2131363507;

    public static final int suggestedPriceBtnSecondText = 2131363508;

    public static final int swipeRefresh = 2131363515;

    public static final int tabs = 2131363520;

    public static final int termsText = 2131363536;

    public static final int textBlockedDescription = 2131363544;

    public static final int textBookingGoverned = 2131363546;

    public static final int textBookingRequestTerms = 2131363549;

    public static final int textBookingsCount = 2131363550;

    public static final int textCardMethod = 2131363554;

    public static final int textCardNumber = 2131363555;

    public static final int textDetail = 2131363565;

    public static final int textEndTime = 2131363573;

    public static final int textFilter = 2131363574;

    public static final int textFindingCars = 2131363575;

    public static final int textFreeCancellation = 2131363577;

    public static final int textFuelCosts = 2131363579;

    public static final int textFuelCostsDescription = 2131363580;

    public static final int textFuelInfo = 2131363581;

    public static final int textHeader = 2131363582;

    public static final int textHelpLink = 2131363583;

    public static final int textInputLayout = 2131363585;

    public static final int textLearnMoreMarket = 2131363588;

    public static final int textNoBookings = 2131363591;

    public static final int textPaymentMethod = 2131363594;

    public static final int textPaymentMethodExpanded = 2131363595;

    public static final int textRemember = 2131363600;

    public static final int textSharingNotAvailable = 2131363602;

    public static final int textTitle = 2131363613;

    public static final int textView = 2131363619;

    public static final int textView2 = 2131363620;

    public static final int textWelcome = 2131363629;

    public static final int text_share = 2131363634;

    public static final int tileExtra = 2131363652;

    public static final int tileSubTitle = 2131363653;

    public static final int tileSubTitleEnd = 2131363654;

    public static final int tileTitle = 2131363655;

    public static final int timeSpinner = 2131363658;

    public static final int title = 2131363663;

    public static final int today_indicator = 2131363672;

    public static final int topBarContainer = 2131363679;

    public static final int totalPrice = 2131363686;

    public static final int tvDate = 2131363705;

    public static final int tvTime = 2131363740;

    public static final int twentyPercentFromTopGuideline = 2131363755;

    public static final int useCarIcon = 2131363782;

    public static final int useCarText = 2131363783;

    public static final int useCurrentIcon = 2131363784;

    public static final int useCurrentText = 2131363785;

    public static final int userName = 2131363791;

    public static final int vericalGuideEnd = 2131363798;

    public static final int verticalGuideEnd = 2131363805;

    public static final int verticalGuideRecyclerViewEnd = 2131363806;

    public static final int verticalGuideRecyclerViewStart = 2131363807;

    public static final int verticalGuideStart = 2131363808;

    public static final int videoView = 2131363837;

    public static final int view = 2131363840;

    public static final int viewDivider = 2131363841;

    public static final int view_pager = 2131363847;

    public static final int warningIcon = 2131363860;

    private id() {}
  }

  public static final class integer {
    public static final int additional_info_cap = 2131427330;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_blocked = 2131558430;

    public static final int activity_booking_detail = 2131558431;

    public static final int activity_edit_saved_location = 2131558432;

    public static final int activity_how_it_works = 2131558433;

    public static final int activity_location_details = 2131558434;

    public static final int activity_my_bookings = 2131558447;

    public static final int activity_navigation = 2131558449;

    public static final int activity_places_search = 2131558452;

    public static final int activity_places_search_car_location = 2131558453;

    public static final int activity_places_search_current_location = 2131558454;

    public static final int activity_places_search_item = 2131558455;

    public static final int activity_places_search_subheader = 2131558456;

    public static final int activity_settings = 2131558458;

    public static final int activity_share_expanded = 2131558459;

    public static final int activity_sharing_information = 2131558460;

    public static final int activity_stub = 2131558463;

    public static final int booking_list_item_wrapper = 2131558470;

    public static final int calendar_day = 2131558474;

    public static final int calendar_month_header = 2131558475;

    public static final int dialog_booking_ended_footer = 2131558495;

    public static final int dialog_edit_date = 2131558499;

    public static final int dialog_edit_time = 2131558500;

    public static final int dialog_payment_breakdown = 2131558502;

    public static final int fragment_booking_detail = 2131558523;

    public static final int fragment_booking_recycler = 2131558524;

    public static final int fragment_booking_recycler_empty = 2131558525;

    public static final int fragment_booking_recycler_subheader = 2131558526;

    public static final int fragment_borrow = 2131558527;

    public static final int fragment_borrow_expanded = 2131558528;

    public static final int fragment_car_view_pager = 2131558534;

    public static final int fragment_end_booking_bottom_sheet = 2131558549;

    public static final int fragment_filter = 2131558550;

    public static final int fragment_main_borrow = 2131558555;

    public static final int fragment_main_share = 2131558557;

    public static final int fragment_rating = 2131558570;

    public static final int fragment_share = 2131558572;

    public static final int fragment_share_expanded = 2131558573;

    public static final int fragment_sharing_info_recycler_item = 2131558574;

    public static final int fragment_sharing_settings = 2131558576;

    public static final int item_dialog_payment_breakdown = 2131558596;

    public static final int item_payment = 2131558598;

    public static final int layout_lender_bookings_tab = 2131558604;

    public static final int list_item_car_equipment = 2131558606;

    public static final int map_cluster_marker = 2131558628;

    public static final int map_marker_item = 2131558630;

    public static final int map_marker_item_not_selected = 2131558631;

    public static final int map_marker_item_small = 2131558632;

    public static final int map_multi_car_marker_item = 2131558633;

    public static final int map_parking_item = 2131558634;

    public static final int progress_spinner = 2131558808;

    public static final int rating_bar = 2131558823;

    public static final int selection_dialog = 2131558942;

    public static final int time_spinner_end_time_embedded_mobile = 2131558945;

    public static final int view_distance_saldo_warning = 2131558955;

    public static final int view_lender_extension_request = 2131558956;

    public static final int view_list_place_button = 2131558957;

    public static final int view_list_tile_button = 2131558958;

    public static final int view_location_input = 2131558959;

    public static final int view_payment_breakdown = 2131558961;

    public static final int view_selected_car = 2131558962;

    private layout() {}
  }

  public static final class mipmap {
    public static final int dummy_avatar = 2131755009;

    private mipmap() {}
  }

  public static final class plurals {
    public static final int car_sharing_days_count_text = 2131886080;

    private plurals() {}
  }

  public static final class raw {
    public static final int map_style_dark = 2131951628;

    public static final int tick = 2131951643;

    private raw() {}
  }

  public static final class string {
    public static final int add_new = 2132017208;

    public static final int bluetooth_enabled = 2132017274;

    public static final int bluetooth_restart = 2132017275;

    public static final int bluetooth_restarting = 2132017276;

    public static final int bluetooth_try_restart = 2132017277;

    public static final int booking_request_not_available = 2132017280;

    public static final int car_sharing_accept = 2132017392;

    public static final int car_sharing_accepting_request = 2132017393;

    public static final int car_sharing_account_blocked = 2132017394;

    public static final int car_sharing_active = 2132017396;

    public static final int car_sharing_add = 2132017397;

    public static final int car_sharing_add_location = 2132017398;

    public static final int car_sharing_add_payment = 2132017399;

    public static final int car_sharing_additional_comment = 2132017400;

    public static final int car_sharing_additional_info = 2132017401;

    public static final int car_sharing_additional_info_title = 2132017402;

    public static final int car_sharing_additional_price = 2132017403;

    public static final int car_sharing_adjust_price_slider = 2132017405;

    public static final int car_sharing_amount_charged = 2132017406;

    public static final int car_sharing_apply_filter = 2132017408;

    public static final int car_sharing_base_fare = 2132017409;

    public static final int car_sharing_beta = 2132017410;

    public static final int car_sharing_beta_description = 2132017411;

    public static final int car_sharing_bluetooth_cancelled = 2132017413;

    public static final int car_sharing_bluetooth_failure = 2132017414;

    public static final int car_sharing_bluetooth_searching = 2132017415;

    public static final int car_sharing_bluetooth_success = 2132017416;

    public static final int car_sharing_booking = 2132017417;

    public static final int car_sharing_booking_accepted = 2132017418;

    public static final int car_sharing_booking_cancelled = 2132017419;

    public static final int car_sharing_booking_cancelled_by_lender_timeout_as_borrower = 2132017420;

    public static final int car_sharing_booking_cancelled_by_lender_timeout_as_lender = 2132017421;

    public static final int car_sharing_booking_cancelled_by_lynk = 2132017422;

    public static final int car_sharing_booking_cancelled_by_other_person = 2132017423;

    public static final int car_sharing_booking_cancelled_by_payment_error = 2132017424;

    public static final int car_sharing_booking_cancelled_by_technical_error = 2132017425;

    public static final int car_sharing_booking_cancelled_by_you = 2132017426;

    public static final int car_sharing_booking_declined = 2132017427;

    public static final int car_sharing_booking_detail_delegated_driver_message = 2132017428;

    public static final int car_sharing_booking_details = 2132017429;

    public static final int car_sharing_booking_ended = 2132017430;

    public static final int car_sharing_booking_legal_governed = 2132017432;

    public static final int car_sharing_booking_ongoing = 2132017433;

    public static final int car_sharing_booking_request = 2132017434;

    public static final int car_sharing_booking_request_new_end_time = 2132017435;

    public static final int car_sharing_booking_sharing_insurance = 2132017437;

    public static final int car_sharing_booking_started = 2132017438;

    public static final int car_sharing_booking_status_cancelled = 2132017439;

    public static final int car_sharing_booking_status_rejected = 2132017440;

    public static final int car_sharing_bookings = 2132017441;

    public static final int car_sharing_borrow = 2132017442;

    public static final int car_sharing_borrow_car = 2132017443;

    public static final int car_sharing_borrow_from = 2132017444;

    public static final int car_sharing_borrow_until = 2132017445;

    public static final int car_sharing_borrower_legal_terms = 2132017446;

    public static final int car_sharing_borrower_reserve = 2132017447;

    public static final int car_sharing_bring_your_stuff = 2132017448;

    public static final int car_sharing_business_booking = 2132017449;

    public static final int car_sharing_business_borrow_private = 2132017450;

    public static final int car_sharing_business_sharing = 2132017451;

    public static final int car_sharing_cancel = 2132017453;

    public static final int car_sharing_cancel_booking = 2132017454;

    public static final int car_sharing_cancel_booking_question = 2132017455;

    public static final int car_sharing_cancellation_policy = 2132017459;

    public static final int car_sharing_cancelling_booking = 2132017460;

    public static final int car_sharing_cannot_end_booking = 2132017464;

    public static final int car_sharing_car_equipment = 2132017466;

    public static final int car_sharing_car_info = 2132017467;

    public static final int car_sharing_car_model = 2132017470;

    public static final int car_sharing_change_date_time_zoom = 2132017471;

    public static final int car_sharing_change_location = 2132017472;

    public static final int car_sharing_check_your_network = 2132017474;

    public static final int car_sharing_checking_car_location = 2132017475;

    public static final int car_sharing_child_seat = 2132017476;

    public static final int car_sharing_close = 2132017477;

    public static final int car_sharing_compiled_quesitons = 2132017478;

    public static final int car_sharing_confirmed = 2132017481;

    public static final int car_sharing_confirmed_bookings = 2132017482;

    public static final int car_sharing_contact_admin = 2132017484;

    public static final int car_sharing_contact_support = 2132017485;

    public static final int car_sharing_contact_us = 2132017486;

    public static final int car_sharing_contract = 2132017487;

    public static final int car_sharing_could_not_allocate_cost = 2132017490;

    public static final int car_sharing_could_not_extend_contact_support = 2132017496;

    public static final int car_sharing_could_not_fetch_car_location = 2132017497;

    public static final int car_sharing_could_not_send_request = 2132017498;

    public static final int car_sharing_days = 2132017503;

    public static final int car_sharing_decline = 2132017506;

    public static final int car_sharing_declining_request = 2132017507;

    public static final int car_sharing_delegated_driver_share = 2132017508;

    public static final int car_sharing_delete = 2132017509;

    public static final int car_sharing_details = 2132017510;

    public static final int car_sharing_dismiss = 2132017511;

    public static final int car_sharing_dont_show_again = 2132017512;

    public static final int car_sharing_earning = 2132017513;

    public static final int car_sharing_earnings_breakdown = 2132017514;

    public static final int car_sharing_edit = 2132017515;

    public static final int car_sharing_edit_location = 2132017516;

    public static final int car_sharing_end = 2132017518;

    public static final int car_sharing_end_booking = 2132017519;

    public static final int car_sharing_end_location = 2132017536;

    public static final int car_sharing_end_location_info = 2132017537;

    public static final int car_sharing_ended = 2132017538;

    public static final int car_sharing_ending_booking = 2132017539;

    public static final int car_sharing_ends_in = 2132017540;

    public static final int car_sharing_equipment = 2132017541;

    public static final int car_sharing_error_could_not_save_settings = 2132017544;

    public static final int car_sharing_error_invalid_price = 2132017545;

    public static final int car_sharing_extension_accepted = 2132017552;

    public static final int car_sharing_extension_declined = 2132017553;

    public static final int car_sharing_extension_extend_until = 2132017554;

    public static final int car_sharing_extension_request_earning = 2132017555;

    public static final int car_sharing_extension_send_request = 2132017556;

    public static final int car_sharing_extension_user = 2132017558;

    public static final int car_sharing_extra_equipment = 2132017559;

    public static final int car_sharing_filter = 2132017561;

    public static final int car_sharing_find_cancellation_policy = 2132017565;

    public static final int car_sharing_finding_cars = 2132017566;

    public static final int car_sharing_free = 2132017572;

    public static final int car_sharing_free_cancellation = 2132017573;

    public static final int car_sharing_from = 2132017574;

    public static final int car_sharing_fuel = 2132017575;

    public static final int car_sharing_fuel_costs = 2132017576;

    public static final int car_sharing_fuel_info_description = 2132017579;

    public static final int car_sharing_get_going = 2132017581;

    public static final int car_sharing_got_problem_question = 2132017583;

    public static final int car_sharing_guide_01 = 2132017584;

    public static final int car_sharing_help_support = 2132017585;

    public static final int car_sharing_history = 2132017586;

    public static final int car_sharing_hours = 2132017587;

    public static final int car_sharing_hours_minutes_count_text = 2132017588;

    public static final int car_sharing_how_borrowing_a_car_works = 2132017589;

    public static final int car_sharing_how_borrowing_works = 2132017590;

    public static final int car_sharing_how_lending_works = 2132017591;

    public static final int car_sharing_important_info = 2132017592;

    public static final int car_sharing_increase_rate_recommendation = 2132017593;

    public static final int car_sharing_info = 2132017594;

    public static final int car_sharing_insurance = 2132017595;

    public static final int car_sharing_issue_reported = 2132017596;

    public static final int car_sharing_issue_reported_information = 2132017597;

    public static final int car_sharing_key_tag_got_it = 2132017598;

    public static final int car_sharing_key_tag_instruction_detail = 2132017599;

    public static final int car_sharing_key_tag_instruction_header = 2132017600;

    public static final int car_sharing_key_tag_remember = 2132017602;

    public static final int car_sharing_know_01 = 2132017604;

    public static final int car_sharing_learn_01 = 2132017606;

    public static final int car_sharing_learn_more = 2132017607;

    public static final int car_sharing_lender_lending_terms = 2132017608;

    public static final int car_sharing_less_fuel_description = 2132017609;

    public static final int car_sharing_less_fuel_return = 2132017610;

    public static final int car_sharing_liter = 2132017611;

    public static final int car_sharing_location = 2132017612;

    public static final int car_sharing_location_available_when_ended = 2132017613;

    public static final int car_sharing_location_details = 2132017614;

    public static final int car_sharing_location_input_placeholder = 2132017616;

    public static final int car_sharing_location_name = 2132017617;

    public static final int car_sharing_lock_operation_locking = 2132017620;

    public static final int car_sharing_lock_operation_locking_error = 2132017621;

    public static final int car_sharing_lock_operation_unlocking = 2132017622;

    public static final int car_sharing_lock_operation_unlocking_error = 2132017623;

    public static final int car_sharing_lock_the_car = 2132017624;

    public static final int car_sharing_locked = 2132017625;

    public static final int car_sharing_logout_confirm = 2132017626;

    public static final int car_sharing_logout_yes = 2132017627;

    public static final int car_sharing_low_saldo = 2132017628;

    public static final int car_sharing_low_saldo_title = 2132017629;

    public static final int car_sharing_minutes = 2132017633;

    public static final int car_sharing_minutes_count_text = 2132017634;

    public static final int car_sharing_more_fuel_description = 2132017635;

    public static final int car_sharing_more_fuel_return = 2132017636;

    public static final int car_sharing_more_info = 2132017637;

    public static final int car_sharing_more_time_requested = 2132017638;

    public static final int car_sharing_na = 2132017639;

    public static final int car_sharing_never = 2132017640;

    public static final int car_sharing_new_requests = 2132017641;

    public static final int car_sharing_no = 2132017642;

    public static final int car_sharing_no_bluetooth_connection = 2132017643;

    public static final int car_sharing_no_bookings = 2132017644;

    public static final int car_sharing_no_cars = 2132017645;

    public static final int car_sharing_no_end_time = 2132017646;

    public static final int car_sharing_no_historic_bookings = 2132017647;

    public static final int car_sharing_no_info = 2132017648;

    public static final int car_sharing_no_internet_connection = 2132017649;

    public static final int car_sharing_no_sent_requests = 2132017652;

    public static final int car_sharing_no_smoking = 2132017655;

    public static final int car_sharing_now = 2132017657;

    public static final int car_sharing_off = 2132017658;

    public static final int car_sharing_on = 2132017659;

    public static final int car_sharing_only_share_in_registered_market = 2132017660;

    public static final int car_sharing_park_car_in_end_location = 2132017662;

    public static final int car_sharing_park_car_in_end_location_warning_help_text = 2132017663;

    public static final int car_sharing_park_car_in_end_location_warning_text = 2132017664;

    public static final int car_sharing_park_car_in_end_location_warning_title = 2132017665;

    public static final int car_sharing_park_car_in_start_location = 2132017666;

    public static final int car_sharing_parking_info = 2132017667;

    public static final int car_sharing_parking_info_sharing_notice = 2132017669;

    public static final int car_sharing_payment_authorization = 2132017675;

    public static final int car_sharing_payment_breakdown_information = 2132017676;

    public static final int car_sharing_payment_buffer_information = 2132017677;

    public static final int car_sharing_payment_error = 2132017679;

    public static final int car_sharing_payment_error_information = 2132017680;

    public static final int car_sharing_payment_method = 2132017681;

    public static final int car_sharing_payout_account = 2132017683;

    public static final int car_sharing_price = 2132017685;

    public static final int car_sharing_price_breakdown = 2132017686;

    public static final int car_sharing_price_desc = 2132017687;

    public static final int car_sharing_price_per_day = 2132017689;

    public static final int car_sharing_price_per_hour = 2132017690;

    public static final int car_sharing_private_car = 2132017691;

    public static final int car_sharing_rate = 2132017692;

    public static final int car_sharing_rate_experience = 2132017693;

    public static final int car_sharing_rates = 2132017694;

    public static final int car_sharing_rating_of = 2132017695;

    public static final int car_sharing_ready_to_end = 2132017696;

    public static final int car_sharing_receipt = 2132017697;

    public static final int car_sharing_received_payment = 2132017698;

    public static final int car_sharing_redirect_url = 2132017699;

    public static final int car_sharing_registration_number = 2132017700;

    public static final int car_sharing_request_sent = 2132017702;

    public static final int car_sharing_roof_rack = 2132017704;

    public static final int car_sharing_rules = 2132017705;

    public static final int car_sharing_save = 2132017706;

    public static final int car_sharing_save_settings = 2132017707;

    public static final int car_sharing_saved_locations = 2132017708;

    public static final int car_sharing_saving_settings = 2132017709;

    public static final int car_sharing_select_key = 2132017713;

    public static final int car_sharing_select_payment_method = 2132017714;

    public static final int car_sharing_send_request = 2132017715;

    public static final int car_sharing_sending_request = 2132017716;

    public static final int car_sharing_sending_request_extension = 2132017717;

    public static final int car_sharing_sent_requests = 2132017718;

    public static final int car_sharing_sent_to = 2132017719;

    public static final int car_sharing_service_fee = 2132017720;

    public static final int car_sharing_set_end_time = 2132017721;

    public static final int car_sharing_set_start_time = 2132017722;

    public static final int car_sharing_set_up_payout_account = 2132017723;

    public static final int car_sharing_setup_sharing = 2132017727;

    public static final int car_sharing_share = 2132017728;

    public static final int car_sharing_share_from = 2132017729;

    public static final int car_sharing_share_settings = 2132017731;

    public static final int car_sharing_share_until = 2132017733;

    public static final int car_sharing_share_with = 2132017734;

    public static final int car_sharing_shared_info = 2132017735;

    public static final int car_sharing_shared_with_borrowers = 2132017736;

    public static final int car_sharing_sharing = 2132017737;

    public static final int car_sharing_sharing_faq = 2132017738;

    public static final int car_sharing_sharing_group = 2132017739;

    public static final int car_sharing_sharing_groups = 2132017740;

    public static final int car_sharing_sharing_info = 2132017741;

    public static final int car_sharing_sharing_not_available = 2132017742;

    public static final int car_sharing_sharing_not_available_in_your_market = 2132017743;

    public static final int car_sharing_sharing_settings = 2132017744;

    public static final int car_sharing_sharing_settings_fuel_and_insurance_info = 2132017745;

    public static final int car_sharing_sharing_settings_insurance_info = 2132017746;

    public static final int car_sharing_simple_explanation = 2132017747;

    public static final int car_sharing_start = 2132017748;

    public static final int car_sharing_start_booking = 2132017749;

    public static final int car_sharing_start_end_location = 2132017752;

    public static final int car_sharing_start_from_now = 2132017753;

    public static final int car_sharing_start_location = 2132017754;

    public static final int car_sharing_start_location_info = 2132017755;

    public static final int car_sharing_start_sharing = 2132017756;

    public static final int car_sharing_starting_booking = 2132017757;

    public static final int car_sharing_starting_price = 2132017758;

    public static final int car_sharing_starts_in = 2132017759;

    public static final int car_sharing_status = 2132017760;

    public static final int car_sharing_stop_sharing = 2132017761;

    public static final int car_sharing_submit = 2132017762;

    public static final int car_sharing_suggested_price = 2132017763;

    public static final int car_sharing_suggestions = 2132017764;

    public static final int car_sharing_switch_private_account = 2132017765;

    public static final int car_sharing_tell_us = 2132017766;

    public static final int car_sharing_terms = 2132017767;

    public static final int car_sharing_thanks_for_borrowing = 2132017768;

    public static final int car_sharing_thanks_for_lending = 2132017769;

    public static final int car_sharing_time_up = 2132017771;

    public static final int car_sharing_to = 2132017772;

    public static final int car_sharing_total = 2132017773;

    public static final int car_sharing_total_price = 2132017774;

    public static final int car_sharing_tow_hook = 2132017776;

    public static final int car_sharing_try_again = 2132017777;

    public static final int car_sharing_try_again_contact_admin = 2132017778;

    public static final int car_sharing_trying_to_save_settings = 2132017779;

    public static final int car_sharing_turn_on_bluetooth = 2132017781;

    public static final int car_sharing_unlocked = 2132017783;

    public static final int car_sharing_use_car_location = 2132017784;

    public static final int car_sharing_use_current_location = 2132017785;

    public static final int car_sharing_user_filter = 2132017786;

    public static final int car_sharing_waiting_confirmation_borrower = 2132017789;

    public static final int car_sharing_we_could_not_end_booking = 2132017791;

    public static final int car_sharing_we_could_not_send_request = 2132017792;

    public static final int car_sharing_what_about_fuel = 2132017793;

    public static final int car_sharing_yes = 2132017794;

    public static final int car_sharing_your_rating = 2132017795;

    public static final int car_snaring_cancel_booking_question = 2132017796;

    public static final int mycar_car_locking_disabled = 2132018991;

    public static final int overlay_loading_title = 2132019836;

    public static final int today = 2132020531;

    private string() {}
  }

  public static final class style {
    public static final int BookingDetail = 2132082984;

    public static final int BookingDetail_LockText = 2132082985;

    public static final int BookingDetail_Status_Time_Number = 2132082986;

    public static final int BookingDetail_Status_Time_Text = 2132082987;

    public static final int BookingDetail_Status_Title = 2132082988;

    public static final int BookingDetail_Status_Title_Error = 2132082989;

    public static final int BookingDetail_Status_Title_Grey = 2132082990;

    public static final int BookingDetail_Time = 2132082991;

    public static final int BookingDetail_Time_Active = 2132082992;

    public static final int BookingDetail_Time_Error = 2132082993;

    public static final int BookingDetail_UserName = 2132082994;

    public static final int CalenderLegend = 2132082996;

    public static final int CalenderViewDateCustomText = 2132082997;

    public static final int CalenderViewWeekCustomText = 2132082998;

    public static final int CustomCalendarMonth = 2132083174;

    public static final int CustomRatingBarStyle = 2132083175;

    public static final int CustomRatingBarStyleLarge = 2132083177;

    public static final int CustomRatingBarStyle_Empty = 2132083176;

    public static final int DetailsInfoInput = 2132083180;

    public static final int ListPlaceSubTitle = 2132083220;

    public static final int ListPlaceSubTitleEnd = 2132083221;

    public static final int ListPlaceSubTitleExtra = 2132083222;

    public static final int ListPlaceTitle = 2132083223;

    public static final int ListTileBase = 2132083224;

    public static final int ListTileSubTitle = 2132083225;

    public static final int ListTileSubTitleBold = 2132083226;

    public static final int ListTileTitle = 2132083227;

    public static final int ListTileTitleExtraLarge = 2132083228;

    public static final int ListTileTitleLarge = 2132083229;

    public static final int Normelio_AppBarOverlay = 2132083286;

    public static final int Normelio_DropDown = 2132083287;

    public static final int Normelio_EditText = 2132083288;

    public static final int Normelio_EditText_Active = 2132083289;

    public static final int Normelio_EditText_RegNr = 2132083290;

    public static final int Normelio_EditText_Time = 2132083291;

    public static final int Normelio_EditText_With_Icon = 2132083292;

    public static final int Normelio_TabLayout = 2132083293;

    public static final int Normelio_TabTextAppearance = 2132083294;

    public static final int PaymentBreakdownInline_Content_Text = 2132083432;

    public static final int PaymentBreakdown_Content_Text = 2132083429;

    public static final int PaymentBreakdown_PriceBreakDown_Text = 2132083431;

    public static final int PaymentBreakdown_Price_Text = 2132083430;

    public static final int ShareTab = 2132083700;

    public static final int Widget_AppTheme_Button_IconButton = 2132084129;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ButtonListTile = new int[]{2130968741, 2130968745, 2130970122, 2130970124, 2130970152, 2130970202, 2130970203, 2130970351, 2130970355, 2130970356};

    public static final int ButtonListTile_buttonPosition = 0;

    public static final int ButtonListTile_buttonText = 1;

    public static final int ButtonListTile_showButton = 2;

    public static final int ButtonListTile_showDivider = 3;

    public static final int ButtonListTile_smallButton = 4;

    public static final int ButtonListTile_subTitle = 5;

    public static final int ButtonListTile_subTitleBold = 6;

    public static final int ButtonListTile_title = 7;

    public static final int ButtonListTile_titleExtraLarge = 8;

    public static final int ButtonListTile_titleLarge = 9;

    public static final int[] ButtonPlaceTile = new int[]{2130969594, 2130969595, 2130969596, 2130969597, 2130969598};

    public static final int ButtonPlaceTile_placeButtonText = 0;

    public static final int ButtonPlaceTile_placeShowButton = 1;

    public static final int ButtonPlaceTile_placeShowDivider = 2;

    public static final int ButtonPlaceTile_placeSubTitle = 3;

    public static final int ButtonPlaceTile_placeTitle = 4;

    public static final int[] DistanceSaldoWarningTextView = new int[]{2130968914, 2130968915};

    public static final int DistanceSaldoWarningTextView_contentText = 0;

    public static final int DistanceSaldoWarningTextView_contentTextColor = 1;

    public static final int[] TimeSpinner = new int[]{2130968667, 2130968813, 2130969249, 2130969464, 2130969626, 2130970080};

    public static final int TimeSpinner_backgroundColor = 0;

    public static final int TimeSpinner_circleStrokeWidth = 1;

    public static final int TimeSpinner_knobRadius = 2;

    public static final int TimeSpinner_mode = 3;

    public static final int TimeSpinner_primaryColor = 4;

    public static final int TimeSpinner_secondaryColor = 5;

    private styleable() {}
  }

  public static final class xml {
    public static final int view_selected_car_scene = 2132213767;

    public static final int view_time_spinner_motion_scene = 2132213768;

    private xml() {}
  }
}
