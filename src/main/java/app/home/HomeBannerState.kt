/*
 * Maps each known home banner message to the string resource shown as its title. The enum carries
 * no logic, only this one resource for each entry.
 */
package app.home

import androidx.annotation.StringRes
import com.normelio.prod.normelio_app_android.R

/**
 * List of known banner display messages
 */
enum class HomeBannerState(@StringRes val titleResId: Int) {
    LOADING_CAR_DATA(R.string.home_loading_message),
    NO_PAK_ACTIVATED(R.string.home_digital_key_create_banner_title),
    BLUETOOTH_NOT_ON(R.string.home_bluetooth_off),
    BLUETOOTH_CONNECTION_ERROR(R.string.home_bluetooth_error),
    CAR_BLOCKED(R.string.home_car_blocked),
    UPDATED_FROM_CAR(R.string.status_last_updated)
}
