@file:JvmName("WarningsModelKt")

package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.translation.getTs

/**
 * Shown when there are no warnings; thumb-up image with both tints.
 */
val allGoodInfo = PropertyInfo(
    titleTs = R.string.mycar_warnings_no_warnings.getTs(),
    subtitleTs = R.string.mycar_warnings_looking_good.getTs(),
    image = eu.normelio.module.lynkcotheme.R.drawable.thumb_up,
    tintOff = eu.normelio.module.lynkcotheme.R.color.medium_grey,
    tintOn = eu.normelio.module.lynkcotheme.R.color.white,
)
/**
 * Shown when warnings are disabled; reuses the thumb-up image with a different title and subtitle.
 */
val disabledInfo = PropertyInfo(
    titleTs = R.string.mycar_warnings_title.getTs(),
    subtitleTs = R.string.mycar_warnings_disabled.getTs(),
    image = eu.normelio.module.lynkcotheme.R.drawable.thumb_up,
    tintOff = eu.normelio.module.lynkcotheme.R.color.medium_grey,
    tintOn = eu.normelio.module.lynkcotheme.R.color.white,
)
/**
 * Shown when warning data is unavailable; the only one that sets clickable, and it sets no tintOn.
 */
val missingInfo = PropertyInfo(
    titleTs = R.string.mycar_warnings_title.getTs(),
    subtitleTs = R.string.mycar_not_available.getTs(),
    image = eu.normelio.module.lynkcotheme.R.drawable.warning,
    tintOff = eu.normelio.module.lynkcotheme.R.color.medium_grey,
    clickable = true,
)
