/*
 * Immutable display description of a model property: texts, links, icon and color resource ids,
 * visibility and clickability flags; numeric fields default to -1, texts to empty or null.
 */
package eu.normelio.module.myvehicle.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class PropertyInfo(
    val title: CharSequence = "",
    val desc: CharSequence? = null,
    val details: CharSequence? = null,
    val links:String?=null,
    @DrawableRes val iconId: Int = -1,
    @ColorRes  val iconColorId: Int = -1,
    val titleTextColor: Int = -1,
    val subtitleTextColor: Int = -1,
    val missingCriticalInfo: Boolean = false,
    val hide: Boolean = false,
    @ColorRes val backgroundColorId: Int = -1,
    @ColorRes val tintOn: Int = -1,
    val clickable: Boolean = false
)
