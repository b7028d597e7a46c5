/*
 * Carries a user's profile details as parsed by Moshi, whose aliased Json annotation maps
 * snake_case keys onto camelCase properties.
 */
package eu.normelio.model.connectivity.userlifecycle

import com.squareup.moshi.Json as JsonFieldName

/**
 * No property is nullable or has a default.
 */
data class UserDetailsResponse(
    val birthday: Long,
    @JsonFieldName(name = "display_name")
    val displayName: String,
    @JsonFieldName(name = "external_user_id")
    val externalUserId: String,
    @JsonFieldName(name = "first_name")
    val firstName: String,
    @JsonFieldName(name = "last_name")
    val lastName: String,
    @JsonFieldName(name = "image_path")
    val imagePath: String,
)
