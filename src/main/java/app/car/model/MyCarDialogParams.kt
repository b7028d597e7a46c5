/*
 * Pairs a car guide URL with an Android string-resource id for the title.
 */
package app.car.model

import androidx.annotation.StringRes

data class MyCarDialogParams(
    val carGuideUrl: String,
    @StringRes val titleResId: Int
)
