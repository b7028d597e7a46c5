/*
 * Holds three fixed property entries for warnings: no warnings, warnings disabled and data
 * unavailable.
 */
@file:JvmName("WarningsModelKt")

package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.translation.getTs

/**
 * getTs runs once, when these top-level values are initialised, not on each read.
 */
val allGoodInfo = PropertyInfo(
    title = R.string.mycar_warnings_no_warnings.getTs(),
    desc = R.string.mycar_warnings_looking_good.getTs(),
    iconId = eu.normelio.module.lynkcotheme.R.drawable.thumb_up,
    iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey,
    tintOn = eu.normelio.module.lynkcotheme.R.color.white,
)
/**
 * Shares the thumb-up icon and colours with allGoodInfo; only the title and description differ.
 */
val disabledInfo = PropertyInfo(
    title = R.string.mycar_warnings_title.getTs(),
    desc = R.string.mycar_warnings_disabled.getTs(),
    iconId = eu.normelio.module.lynkcotheme.R.drawable.thumb_up,
    iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey,
    tintOn = eu.normelio.module.lynkcotheme.R.color.white,
)
/**
 * Unlike the others, this entry is clickable, shows the warning icon and sets no tintOn.
 */
val missingInfo = PropertyInfo(
    title = R.string.mycar_warnings_title.getTs(),
    desc = R.string.mycar_not_available.getTs(),
    iconId = eu.normelio.module.lynkcotheme.R.drawable.warning,
    iconColorId = eu.normelio.module.lynkcotheme.R.color.medium_grey,
    clickable = true,
)
