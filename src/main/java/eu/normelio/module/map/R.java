package eu.normelio.module.map;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int greenBarModal = 2131362568;

    public static final int modal1 = 2131362936;

    public static final int modal2 = 2131362937;

    public static final int modal3 = 2131362938;

    public static final int top_view = 2131363685;

    public static final int main_map = 2131362867;

    public static final int layout_search = 2131362790;

    public static final int btnCloseModal = 2131362056;

    public static final int timeStampBar = 2131363659;

    public static final int bottom_view_vehicle = 2131362033;

    public static final int bottom_view_destination = 2131362032;

    public static final int mapView = 2131362871;

    public static final int map_search_list = 2131362881;

    public static final int map_text_input = 2131362882;

    public static final int map_edit_text = 2131362877;

    public static final int modalGradient = 2131362939;

    public static final int titleContainer = 2131363664;

    public static final int map_locator = 2131362878;

    public static final int map_destination_flash = 2131362872;

    public static final int map_destination_send_to_car = 2131362874;

    public static final int map_destination_image = 2131362873;

    public static final int map_destination_title = 2131362876;

    public static final int map_destination_subtitle = 2131362875;

    public static final int img_destination = 2131362668;

    public static final int fragmentContainer = 2131362532;

    public static final int vehicle_status_image = 2131363795;

    public static final int vehicle_status_title = 2131363797;

    public static final int vehicle_status_subtitle = 2131363796;

    public static final int vehicle_status_action_button = 2131363794;

    public static final int bottom_view_container = 2131362031;

    public static final int textTitle = 2131363613;

    public static final int lottie_anim = 2131362837;

    public static final int txt_address = 2131363765;

    public static final int lynkMapFramelayout = 2131362854;

    public static final int open_in_maps = 2131363061;

    public static final int finding_route_label = 2131362506;

    public static final int lottie_routes = 2131362839;

    public static final int finding_route_progress = 2131362507;

    public static final int txt_distance = 2131363766;

    public static final int defaultGradient = 2131362280;

    public static final int txt_name = 2131363767;

    public static final int lynkLastMileFramelayout = 2131362844;

    public static final int frag_open_in_map = 2131362530;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_map = 2131558445;

    public static final int map_vehicle_bottom_view = 2131558636;

    public static final int map_destination_bottom_view = 2131558629;

    public static final int fragment_map = 2131558559;

    public static final int top_gradient = 2131558946;

    public static final int activity_lynk_routing_map = 2131558439;

    public static final int searchview_item = 2131558937;

    public static final int map_top_view = 2131558635;

    public static final int activity_search = 2131558457;

    public static final int activity_lynk_routing_last_mile = 2131558438;

    private layout() {
    }
  }

  public static final class anim {
    public static final int slide_in_fragment = 2130772042;

    public static final int slide_out_fragment = 2130772044;

    private anim() {
    }
  }

  public static final class string {
    public static final int map_pending = 2132018775;

    public static final int home_car_location_title = 2132018444;

    public static final int map_today_timestamp = 2132018800;

    public static final int map_title = 2132018799;

    public static final int map_location_permission = 2132018771;

    public static final int map_search_placeholder = 2132018779;

    public static final int map_allow = 2132018753;

    public static final int map_yesterday_timestamp = 2132018804;

    public static final int map_send_to_car = 2132018790;

    public static final int map_set_destination = 2132018795;

    public static final int map_send_flash_lights_success = 2132018789;

    public static final int map_search_charging_stations = 2132018777;

    public static final int map_open_in_native_maps = 2132018774;

    public static final int map_destination_from_car_title = 2132018762;

    public static final int map_search_charging_stations_error = 2132018778;

    public static final int map_send_to_car_error = 2132018791;

    public static final int map_get_route_error = 2132018768;

    public static final int map_yes = 2132018803;

    public static final int map_error = 2132018766;

    public static final int map_sent_from_phone = 2132018794;

    public static final int map_destination_from_car_description = 2132018761;

    public static final int map_send_to_car_loading = 2132018792;

    public static final int map_car_status_cant_locate = 2132018755;

    public static final int map_no_network_connection = 2132018773;

    public static final int map_send_flash_lights_start = 2132018788;

    public static final int map_no = 2132018772;

    public static final int map_car_status_not_available = 2132018756;

    public static final int map_success = 2132018797;

    public static final int map_loading = 2132018769;

    public static final int map_dismiss = 2132018763;

    public static final int map_location_not_available = 2132018770;

    public static final int map_workshop_location = 2132018802;

    public static final int map_send_flash_lights_error = 2132018787;

    public static final int map_send_to_car_success = 2132018793;

    public static final int map_delivery_location = 2132018759;

    public static final int map_search_previous_destination = 2132018780;

    public static final int map_unknown_address = 2132018801;

    public static final int map_search_previous_destination_distance_yd = 2132018784;

    public static final int map_car_status_timestamp = 2132018757;

    public static final int map_search_previous_destination_distance_mi = 2132018783;

    public static final int map_drop_off_location = 2132018764;

    public static final int map_end_location = 2132018765;

    public static final int map_search_previous_destination_distance = 2132018781;

    public static final int map_search_title = 2132018785;

    public static final int map_charging_station = 2132018758;

    public static final int map_search_use_current_position = 2132018786;

    public static final int map_finding_route = 2132018767;

    public static final int map_test_drive_location = 2132018798;

    public static final int map_start_location = 2132018796;

    public static final int map_pick_up_location = 2132018776;

    public static final int map_denied = 2132018760;

    public static final int map_car_return_location = 2132018754;

    public static final int map_search_previous_destination_distance_km = 2132018782;

    private string() {
    }
  }

  public static final class style {
    public static final int Map_Lynk_EditText = 2132083295;

    public static final int Map_Normelio_EditText_With_Icon = 2132083297;

    public static final int Map_Normelio_EditText_Active = 2132083296;

    private style() {
    }
  }

  public static final class color {
    public static final int input_box_stroke = 2131099841;

    public static final int input_box_stroke_active = 2131099842;

    private color() {
    }
  }
}
