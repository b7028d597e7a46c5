package eu.normelio.module.design.compositions.carcard;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int borrower_hev_black = 2131230879;

    public static final int borrower_hev_blue = 2131230880;

    public static final int borrower_phev_black = 2131230881;

    public static final int borrower_phev_blue = 2131230882;

    public static final int car_loading = 2131230940;

    public static final int carholder_hev_black = 2131230946;

    public static final int carholder_hev_blue = 2131230947;

    public static final int carholder_phev_black = 2131230948;

    public static final int carholder_phev_blue = 2131230949;

    private drawable() {
    }
  }
}
