package navigation

/**
 * A request to show a destination; CONSENT carries the AccountState.ShowConsent to show as
 * payload.
 */
data class NavigationRequest(val stage: NavDestination, val payload: Any?)
