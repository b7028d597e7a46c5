package navigation

/** The screens the main activity shows before or instead of its tabs. */
enum class Destination {
    HOME,
    LOGIN,
    CONSENT,
}

/** The main activity's screens, under the name its content collector uses. */
typealias NavDestination = Destination

/** A request to show [stage], with what that screen needs ([payload], such as the consent state). */
data class NavigationRequest(val stage: Destination, val payload: Any?)
