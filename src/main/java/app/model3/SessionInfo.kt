/*
 * Holds a Vehicle named token together with a UserProfile, both fixed at construction.
 */
package app.model3

import app.user.UserProfile
import eu.normelio.model.connectivity.carsharing.Vehicle

internal class SessionInfo(
    val token: Vehicle,
    val user: UserProfile
)
