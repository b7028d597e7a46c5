package eu.normelio.module.journeycamera;

public final class R {
    private R() { }

    public static final class id {
        private id() { }

        public static final int cancel_text = 2131362111;
        public static final int close_button = 2131362190;
        public static final int cloud_prompt_fragment = 2131362193;
        public static final int dataText = 2131362261;
        public static final int data_state_view = 2131362262;
        public static final int download_all_text = 2131362344;
        public static final int downloading_status_text = 2131362345;
        public static final int duration_text = 2131362365;
        public static final int duration_view = 2131362366;
        public static final int empty_state_view = 2131362395;
        public static final int expiring_files = 2131362483;
        public static final int files_available_text = 2131362497;
        public static final int gallery_recycler = 2131362549;
        public static final int header = 2131362590;
        public static final int image_delete = 2131362653;
        public static final int image_share = 2131362654;
        public static final int image_view = 2131362655;
        public static final int info_button = 2131362686;
        public static final int instruction_text = 2131362693;
        public static final int item_image_view = 2131362701;
        public static final int item_video_tumbline = 2131362703;
        public static final int item_video_view = 2131362704;
        public static final int item_video_view_tumbline_group = 2131362705;
        public static final int item_view_close = 2131362706;
        public static final int item_view_delete = 2131362707;
        public static final int item_view_share = 2131362708;
        public static final int item_view_title = 2131362709;
        public static final int journeyCameraFragment = 2131362761;
        public static final int journeyCameraNavHost = 2131362762;
        public static final int kebab_button = 2131362766;
        public static final int launch_on_boarding_button = 2131362776;
        public static final int launch_settings_button = 2131362777;
        public static final int mediaFileDetailFragment = 2131362910;
        public static final int mute = 2131362980;
        public static final int name = 2131362990;
        public static final int new_file_icon = 2131363018;
        public static final int new_file_view = 2131363019;
        public static final int no_files_text = 2131363034;
        public static final int permission_heading_text = 2131363109;
        public static final int permission_instruction_text = 2131363110;
        public static final int play_videos = 2131363139;
        public static final int progress_spinner = 2131363218;
        public static final int root_card = 2131363282;
        public static final int text_file_count = 2131363630;
        public static final int title = 2131363663;
        public static final int toggle_card = 2131363674;
        public static final int toolbar = 2131363675;
        public static final int tvStickyHeader = 2131363736;
        public static final int unmute = 2131363778;
        public static final int video_cam_icon = 2131363838;
        public static final int viewpager = 2131363853;
        public static final int action_journeyCameraFragment_to_permissionFragment = 2131361873;

        //CHECKSTYLE_OFF: JavadocVariableCheck|MagicNumberCheck
        public static final int exo_play = 2131362457;
        public static final int exo_pause = 2131362456;
        public static final int player_controllers_layout = 2131363140;
        //CHECKSTYLE_ON: JavadocVariableCheck|MagicNumberCheck
        public static final int select_toggle_button  = 2131363358;
        public static final int guideline =  2131362574;
        public static final int selection_footer = 2131363371;
        public static final int main_layout = 2131362866;

        public static final int journey_camera_navigation = 2131362763;
        public static final int item_card = 2131362700;
        public static final int divider = 2131362321;
        public static final int permissionFragment = 2131363107;
    }

    public static final class navigation {
        private navigation() { }

        public static final int journey_camera_navigation = 2131820544;
    }

    public static final class color {
        private color() { }

        public static final int exo_progress_played_color = 2131099824;
        public static final int exo_progress_un_played_color = 2131099825;
        public static final int new_border_color = 2131100380;
        public static final int selected_border_color = 2131100883;
        public static final int selecting_border_color = 2131100884;
        public static final int transparent = 2131100912;
        public static final int item_view_header_background = 2131099843;

    }

    public static final class style {
        private style() { }

        public static final int Lynk_Body_Large = 2132083231;
        public static final int Lynk_Body_Medium = 2132083232;
        public static final int Lynk_Body_Small_SubTitle = 2132083239;
        public static final int Lynk_Body_Medium_Title = 2132083235;
        public static final int Lynk_Body_Medium_Header = 2132083233;

    }

    public static final class string {
        private string() { }

        public static final int journey_camera_title = 2132018609;
        public static final int journey_camera_Download_button = 2132018568;
        public static final int journey_camera_progress_failed = 2132018602;
        public static final int journey_camera_error_subtitle = 2132018591;
        public static final int journey_camera_error_title = 2132018592;
        public static final int journey_camera_expiring_files = 2132018593;
        public static final int journey_camera_mb = 2132018598;
        public static final int journey_camera_transfer_title = 2132018611;
        public static final int journey_camera_transfer_subtitle = 2132018610;
        public static final int journey_camera_success_subtitle = 2132018607;
        public static final int journey_camera_success_title = 2132018608;
        public static final int journey_camera_empty_state_subtitle = 2132018589;
        public static final int journey_camera_empty_state_title = 2132018590;
        public static final int journey_camera_select_button = 2132018604;
        public static final int journey_camera_delete_button = 2132018577;
        public static final int journey_camera_cancel_title = 2132018575;
        public static final int journey_camera_rationale_storage = 2132018603;
        public static final int journey_camera_delete_remote_files = 2132018583;
        public static final int journey_camera_delete_remote_files_confirm = 2132018584;
        public static final int journey_camera_cancel_button = 2132018574;
        public static final int journey_camera_subtitle = 2132018606;
        public static final int journey_camera_available_files = 2132018571;
        public static final int journey_camera_available_file = 2132018570;
        public static final int journey_camera_no_credential_token = 2132018599;
        public static final int journey_camera_something_failed = 2132018605;
        public static final int journey_camera_delete_failed = 2132018578;
        public static final int journey_camera_download_cellular = 2132018585;
        public static final int journey_camera_download_progress = 2132018586;
        public static final int journey_camera_allow_access_button = 2132018569;
        public static final int journey_camera_onboarding_button = 2132018601;
        public static final int journey_camera_blocked_subtitle = 2132018572;
        public static final int journey_camera_blocked_title = 2132018573;
        public static final int journey_camera_no_internet = 2132018600;
        public static final int journey_camera_check_network = 2132018576;
        public static final int journey_camera_try_again = 2132018612;
        public static final int journey_camera_log_out_and_in_again = 2132018597;
        public static final int journey_camera_download_size_warning = 2132018587;
        public static final int journey_camera_download_size_warning_description = 2132018588;

    }

    public static final class layout {
        private layout() { }

        public static final int cloud_prompt_fragment = 2131558476;
        public static final int gallery_list_header_view = 2131558590;
        public static final int gallery_list_view_item = 2131558591;
        public static final int item_view_media_file = 2131558600;
        public static final int item_viewer_fragment = 2131558601;

        //CHECKSTYLE_OFF: JavadocVariableCheck|MagicNumberCheck
        public static final int exo_playback_control_view = 2131558509;
        //CHECKSTYLE_ON: JavadocVariableCheck|MagicNumberCheck
        public static final int journeycamera_activity = 2131558602;
        public static final int journeycamera_fragment = 2131558603;
        public static final int media_file_detail_fragment = 2131558652;
        public static final int permission_fragment = 2131558799;
        public static final int view_sticky_header = 2131558963;
    }

    public static final class dimen {
        private dimen() { }

        public static final int gallery_recycler_margin_start = 2131165457;
        public static final int gallery_recycler_margin_top = 2131165458;
        public static final int gallery_recycler_margin_end = 2131165456;

        public static final int grid_column_spacing = 2131165459;
        public static final int instruction_text_margin_top = 2131165477;
        public static final int title_margin_top = 2131166572;
        public static final int header_name_margin_top = 2131165460;

        public static final int thumbnail_image_width = 2131166540;
        public static final int thumbnail_image_height = 2131166539;

        public static final int video_cam_icon_width = 2131166604;
        public static final int video_cam_icon_height = 2131166603;

        public static final int permission_instruction_margin_start = 2131166315;
        public static final int image_detail_title_text_size = 2131165475;
        //CHECKSTYLE_OFF: JavadocVariableCheck|MagicNumberCheck
        public static final int margin_medium = 2131165789;
        public static final int margin_large = 2131165788;
        public static final int margin_tiny = 2131165792;

        public static final int large_text_size = 2131165481;
        public static final int small_text_size = 2131166512;
        //CHECKSTYLE_ON: JavadocVariableCheck|MagicNumberCheck

        public static final int duration_view_margin_start = 2131165413;
        public static final int duration_view_margin_bottom = 2131165412;
        public static final int duration_text_margin_start = 2131165411;
        public static final int select_margin_top = 2131166501;
        public static final int files_margin_start = 2131165453;

        public static final int files_margin_top = 2131165454;
        public static final int gallery_item_border_width = 2131165455;

        public static final int button_height =  2131165289;
        //CHECKSTYLE_OFF: JavadocVariableCheck|MagicNumberCheck
        public static final int xlarge_text_size = 2131166606;
        public static final int xXlarge_text_size = 2131166605;
        //CHECKSTYLE_ON: JavadocVariableCheck|MagicNumberCheck
        public static final int cloud_banner_height =  2131165299;
        public static final int image_detail_header_height =  2131165474;
        public static final int image_detail_footer_height =  2131165473;
        public static final int medium_text_size = 2131165830;

    }

    public static final class drawable {
        private drawable() { }

        public static final int ic_delete = 2131231170;
        public static final int ic_share = 2131231248;
        public static final int ic_close = 2131231164;
        public static final int ic_play = 2131231236;
        public static final int ic_videocam = 2131231269;
        public static final int ic_pause = 2131231226;
        public static final int ic_wb_sunny_24px = 2131231274;

        public static final int ic_round_button_background = 2131231244;
        public static final int ic_green_line = 2131231193;
        public static final int ic_information = 2131231197;
        public static final int ic_baseline_more_horiz_24 = 2131231141;
        public static final int gradient_background =2131231122;
        public static final int loading_placeholder = 2131231377;
        public static final int jc_bg_gradient = 2131231366;
        public static final int ic_sound_mute = 2131231252;
        public static final int ic_sound_on = 2131231253;
        public static final int inverse_gradient_background = 2131231364;

    }

    public static final class plurals {
        private plurals() { }

        public static final int journey_camera_files_selected = 2131886085;
        public static final int journey_camera_delete_files_subtitle = 2131886083;
        public static final int journey_camera_delete_files_title = 2131886084;
    }

}
