/*
 * Describes a screen's app bar: its title, optional description, a right icon whose action gets a
 * possibly null coordinator, and its background color.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern

data class AppBarInfo(
    val title: String,
    val description: String? = null,
    val rightIcon: Int? = null,
    val rightAction: ((CoordinatorPattern?) -> Unit)? = null,
    val defaultBackground: Int? = R.color.background_almost_black,
)
