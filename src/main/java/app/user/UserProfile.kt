/*
 * Holds a user's account and contact fields behind the core profile interface; each defaults to
 * null, and userVins to a fresh empty list.
 */
package app.user

import app.core.UserProfile as UserDetails

/**
 * A representation of the user profile. [toString] shows only the
 * length of the ID token.
 */
data class UserProfile(
    override val accountId: String? = null,
    override val idToken: String? = null,
    override val firstName: String? = null,
    override val lastName: String? = null,
    override val email: String? = null,
    val profilePicture: String? = null,
    override val userVins: MutableList<String> = mutableListOf(),
) : UserDetails {

    override val accessToken: String?
        get() = profilePicture

    override fun toString(): String {
        // Joins userVins under the list's own monitor, so writers that lock that list can't change
        // it mid-join.
        return "UserProfile(accountId='$accountId'idToken='${idToken?.length}'firstName='$firstName'" +
            "lastName='$lastName'email='$email'profilePicture='$profilePicture'" +
            "userVins=${synchronized(userVins) { userVins.joinToString(",") }})"
    }
}
