/*
 * Links each marker kind to its drawables. defaultRes is always set, and the active and disabled
 * variants are null for a kind that has none.
 */
package eu.normelio.module.design.compositions.map

import androidx.annotation.DrawableRes

enum class MarkerResources(
    @DrawableRes val defaultRes: Int,
    @DrawableRes val activeRes: Int? = null,
    @DrawableRes val disabledRes: Int? = null
) {
    USER(R.drawable.icon_user_location),
    WORKSHOP_LOCATOR(R.drawable.icon_workshop_inactive, R.drawable.icon_workshop_active, R.drawable.icon_workshop_disabled)
}
