/*
 * Ties each home climate state to a string resource describing it. The active state is split into
 * PHEV and HEV variants.
 */
package app.home

import androidx.annotation.StringRes
import com.normelio.prod.normelio_app_android.R

enum class HomeClimateState(@StringRes val descriptionResId: Int) {
    ACTIVE_PHEV(R.string.home_climate_description_active_phev),
    ACTIVE_HEV(R.string.home_climate_description_active_hev),
    UNAVAILABLE(R.string.home_climate_description_unavailable),
    INACTIVE(R.string.home_climate_description_inactive)
}
