/*
 * Navigation destinations as a sealed hierarchy of singletons, each holding its path string.
 */
package eu.normelio.module.common.navigation

sealed class NavRoute(val path: String) {
    // ----------------
    // Top level routes
    // ----------------
    object Settings : NavRoute("settings")
    object MyPages : NavRoute("my_pages")
    object Borrow : NavRoute("borrow")
    object Share : NavRoute("share")

    // ---------------------
    // "My car" nested routes
    // ---------------------
    sealed class MyCar(destination: String) : NavRoute("my_car/$destination") {
        object Root : MyCar("")
        object Battery : MyCar("battery")
        object Fuel : MyCar("fuel")
        object About : MyCar("about")
    }
}
