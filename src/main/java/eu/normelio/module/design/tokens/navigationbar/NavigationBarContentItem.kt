/*
 * Holds one tab's label, icon resource, route and optional badge count.
 */
package eu.normelio.module.design.tokens.navigationbar

data class NavigationBarContentItem(
    val title: String,
    val icon: Int,
    val navigationPath: String,
    val notificationCount: Int? = null
)
