/*
 * Request body carrying one nullable image string for a profile picture update.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

data class UpdateProfilePictureRequest(
    val image: String?
)
