/*
 * Holds the token from the session-token call, with an optional expiry string.
 */
package eu.normelio.module.common.chat.data.remote.models

data class CreateUserSessionTokenResponse(
    val token: String,
    val expiresAt: String?
)
