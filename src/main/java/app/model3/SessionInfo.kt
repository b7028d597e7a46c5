package app.model3

import entity.UserProfile
import entity.Vehicle

/**
 * Pairs a token with its user profile. Neither can be null.
 */
internal class SessionInfo(
    val token: Vehicle,
    val user: UserProfile
)
