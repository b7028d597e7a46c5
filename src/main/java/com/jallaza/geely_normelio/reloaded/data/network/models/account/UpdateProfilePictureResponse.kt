/*
 * Reply to a profile picture update; each property's @RemoteName repeats its own name, and only
 * photoLink is nullable.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

import json.RemoteName

data class UpdateProfilePictureResponse(
    @RemoteName("statusCode")
    val statusCode: Int,
    @RemoteName("message")
    val message: String,
    @RemoteName("operationId")
    val operationId: String,
    @RemoteName("photoLink")
    val photoLink: String?
)
