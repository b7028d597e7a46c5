/*
 * Pairs each card variant with the drawable id CarCard paints: one loading placeholder plus
 * borrower and owner versions of HEV and PHEV cars in black or blue.
 */
package eu.normelio.module.design.compositions.carcard


enum class CarCardType(val resource: Int) {
    LOADING(R.drawable.car_loading),
    BORROWER_HEV_BLACK(R.drawable.borrower_hev_black),
    BORROWER_HEV_BLUE(R.drawable.borrower_hev_blue),
    BORROWER_PHEV_BLACK(R.drawable.borrower_phev_black),
    BORROWER_PHEV_BLUE(R.drawable.borrower_phev_blue),
    /**
     * Owner entries use the drawables named carholder.
     */
    OWNER_HEV_BLACK(R.drawable.carholder_hev_black),
    OWNER_HEV_BLUE(R.drawable.carholder_hev_blue),
    OWNER_PHEV_BLACK(R.drawable.carholder_phev_black),
    OWNER_PHEV_BLUE(R.drawable.carholder_phev_blue),
}
