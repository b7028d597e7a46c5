package eu.normelio.module.design.compositions.map;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int icon_car_active = 2131231285;

    public static final int icon_car_disabled = 2131231286;

    public static final int icon_car_inactive = 2131231287;

    public static final int icon_destination_active = 2131231297;

    public static final int icon_destination_disabled = 2131231298;

    public static final int icon_destination_inactive = 2131231299;

    public static final int icon_user_location = 2131231354;

    public static final int icon_workshop_active = 2131231357;

    public static final int icon_workshop_disabled = 2131231358;

    public static final int icon_workshop_inactive = 2131231359;

    private drawable() {
    }
  }

  public static final class raw {
    public static final int normelio_compose_map_style = 2131951626;

    private raw() {
    }
  }
}
