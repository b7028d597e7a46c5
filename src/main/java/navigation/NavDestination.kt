package navigation

/**
 * Where MainActivity shows the user: the sign-in screen, a consent step, or the tabs.
 */
enum class NavDestination { LOGIN, CONSENT, HOME }
